/*
 * Launches the main tab activity under Robolectric and waits until the shared channel list is set
 * and queued tasks have run. It then measures and lays out the window's decor view at a fixed
 * pixel size. Every visible text in the tree is printed, and the view is drawn into a bitmap of
 * the same size, which is written as a lossless PNG. Measure and layout come before draw, and the
 * bitmap size matches the layout, so the capture covers the whole laid-out window.
 */
package tsou.lib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import tsou.lib.activity.MainTabhostActivity;
import tsou.lib.base.AppShareData;

/**
 * The start command (README): launches the app under Robolectric against the stand-in server,
 * prints the texts on the screen and saves it as target/screen.png. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        MainTabhostActivity activity = Robolectric.buildActivity(MainTabhostActivity.class).setup().get();
        // Both waits run before the window is measured, so what gets captured is the screen after
        // the channels and their follow-up tasks have filled it.
        waitFor(() -> AppShareData.channelList != null);
        waitForTasks();
        View root = activity.getWindow().getDecorView();
        // 720 by 1280 pixels is the configured 360 by 640 dp screen at xhdpi's density factor of
        // two, so the layout matches the qualifier in @Config.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screen.png");
    }

    /**
     * Walks the tree depth first. A view that is not VISIBLE is skipped together with its whole
     * subtree, and a TextView with empty text prints nothing.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
