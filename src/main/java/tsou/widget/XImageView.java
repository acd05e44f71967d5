/*
 * ImageView that loads its picture from the network in a TaskManager background task and sets it
 * on the main thread. A name starting with "http" is used as the full URL; any other name is
 * appended to NetworkConstant.url_image. mUrl records the latest request, so a reused view shows
 * only the picture it last asked for.
 */
package tsou.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import tsou.lib.config.NetworkConstant;
import tsou.lib.task.Task;
import tsou.lib.task.TaskManager;

/**
 * 网络图片, 名称相对于 NetworkConstant.url_image
 */
public class XImageView extends ImageView {
    private String mUrl;

    public XImageView(Context context) {
        super(context);
    }

    public XImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageURL(String name) {
        setImageURL(name, false);
    }

    /** adjustBounds 为 true 时按图片比例调整高度 */
    public void setImageURL(String name, boolean adjustBounds) {
        setAdjustViewBounds(adjustBounds);
        if (name == null || name.length() == 0) {
            mUrl = null; // a reused view takes no picture still loading for its last item
            setImageDrawable(null);
            return;
        }
        // e.g. "a.jpg" becomes url_image + "a.jpg".
        final String url = name.startsWith("http") ? name : NetworkConstant.url_image + name;
        mUrl = url;
        // The bitmap is decoded on a worker thread, but views may only change on the main thread,
        // so the result is posted through this handler.
        final Handler handler = new Handler(Looper.getMainLooper());
        TaskManager.getInstance().submit(new Task(Task.TASK_PRIORITY_NORMAL) {
            @Override
            protected void doTask() {
                try {
                    InputStream in = new URL(url).openStream();
                    // decodeStream returns null for data it cannot decode; the null check below
                    // skips it.
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    // mUrl is read here on the main thread, the same thread where setImageURL
                    // writes it.
                    handler.post(new Runnable() {
                        public void run() {
                            // 列表复用时只显示最后一次设置的图片
                            if (bitmap != null && url.equals(mUrl)) {
                                setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Failures are only printed; the view keeps whatever it showed before.
                    e.printStackTrace();
                }
            }
        });
    }
}
