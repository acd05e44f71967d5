/*
 * Each test builds a fresh settings screen, clicks a row, and inspects the result. That result is
 * read from the shadow's next started intent, the latest toast or dialog, or a shadowed system
 * service. State the screen reads at start, such as PhoneShadow.deviceId, the active network, and
 * the installed versionCode, is changed before a new screen is built. The device id is put back in
 * finally so other tests see the default.
 */
package tsou.lib.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import tsou.jingcaizhangshangtongxiang.activity.R;
import tsou.lib.AppTestCase;
import tsou.lib.PhoneShadow;

public class MainSettingActivityTest extends AppTestCase {
    private final Context mApp = RuntimeEnvironment.getApplication();

    private MainSettingActivity start() {
        return Robolectric.buildActivity(MainSettingActivity.class).setup().get();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the intent the click started, or null if it started none. Each call consumes that
     * intent, so a later tap reads only its own.
     */
    private static Intent tap(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void showsVersionAndDeviceId() {
        MainSettingActivity a = start();
        assertEquals("新版本检测(V1.0)", text(a, R.id.main_setting_version_name));
        // The default id 860000000012345 shows as 12345, its last five characters. A shorter id
        // such as 8600 is shown whole, and a null id leaves only the label and its two spaces.
        assertEquals("安装序号  12345", text(a, R.id.tvxuhao));
        String id = PhoneShadow.deviceId;
        try {
            PhoneShadow.deviceId = "8600";
            assertEquals("安装序号  8600", text(start(), R.id.tvxuhao));
            PhoneShadow.deviceId = null;
            assertEquals("安装序号  ", text(start(), R.id.tvxuhao));
        } finally {
            PhoneShadow.deviceId = id;
        }
    }

    @Test
    public void helpRowsOpenHelpPages() throws Exception {
        MainSettingActivity a = start();
        // The screen opens a loading dialog while it fetches help content. The help row's label is
        // checked only after that dialog closes.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("新手帮助", text(a, R.id.newHandHelp));
        Intent i = tap(a, R.id.personal_about_layout);
        assertEquals(WebViewShow.class.getName(), i.getComponent().getClassName());
        // About opens WebViewShow with the help page address and title in extras. The help row
        // reuses the same target with its own title.
        assertEquals("http://appserver.example/MobiSoft/Help_Page?id=1", i.getStringExtra("ExtraWebUrl"));
        assertEquals("关于我们", i.getStringExtra("ExtraTitle"));
        assertEquals("新手帮助", tap(a, R.id.personal_help_layout).getStringExtra("ExtraTitle"));
    }

    @Test
    public void failedHelpLoadClosesTheDialog() throws Exception {
        // Pointing the HTTP proxy at port 1 makes the help request fail. The test passes only if
        // the loading dialog still closes after that failure.
        System.setProperty("http.proxyPort", "1");
        start();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void offlineShowsNoNetworkAndRowsDoNothing() {
        // A null active network counts as offline. The screen toasts at start, and neither help
        // row starts anything, so tap returns null.
        shadowOf((ConnectivityManager) mApp.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainSettingActivity a = start();
        assertEquals("网络连接失败，请检查网络设置", ShadowToast.getTextOfLatestToast());
        assertNull(tap(a, R.id.personal_about_layout));
        assertNull(tap(a, R.id.personal_help_layout));
    }

    @Test
    public void updateOffersNewerVersionAndDownloadsIt() throws Exception {
        MainSettingActivity a = start();
        a.findViewById(R.id.personal_update_layout).performClick();
        // The title only appears once the server's version answer arrives. The positive button
        // then queues exactly one download of the address that answer carries.
        waitFor(() -> "发现新版本2.0".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowDownloadManager dm = shadowOf((DownloadManager) mApp.getSystemService(Context.DOWNLOAD_SERVICE));
        waitFor(() -> dm.getRequestCount() == 1);
        assertEquals("http://appserver.example/MobiSoft/Download?tag=N65Gdv", shadowOf(dm.getRequest(0)).getUri().toString());

        // Raising the installed versionCode to 2 means the same server answer is no longer newer.
        // The second check therefore toasts that the app is current.
        shadowOf(mApp.getPackageManager()).getInternalMutablePackageInfo(mApp.getPackageName()).versionCode = 2;
        a.findViewById(R.id.personal_update_layout).performClick();
        waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void feedbackIsSentAndEmptyRefused() throws Exception {
        Intent i = tap(start(), R.id.personal_feedback_layout);
        // The feedback intent carries TASK_FEEDBACK under Extra. Passing that same intent to
        // EditBBSReport builds the form the way the settings row launches it.
        assertEquals(EditBBSReport.TASK_FEEDBACK, i.getIntExtra("Extra", 0));
        EditBBSReport e = Robolectric.buildActivity(EditBBSReport.class, i).setup().get();
        // An empty send is refused with a toast. After text is entered, the form finishes once the
        // success toast appears.
        e.findViewById(R.id.edit_send).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) e.findViewById(R.id.edit_content)).setText("很好用");
        e.findViewById(R.id.edit_send).performClick();
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(e.isFinishing());
    }

    @Test
    public void shareOpensChooserWithNameAndLink() {
        Intent i = tap(start(), R.id.personal_share_layout);
        assertEquals(Intent.ACTION_CHOOSER, i.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, so subject and text are read
        // from that inner intent. The text must contain the app name and end with a link built
        // from the package name.
        Intent send = i.getParcelableExtra(Intent.EXTRA_INTENT);
        String name = mApp.getString(R.string.app_name);
        assertEquals(name, send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(name));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("pkgname=" + mApp.getPackageName() + "&g_f=993666"));
    }

    @Test
    public void tempRowOpensTempPage() {
        // The intent from the temp row is fed straight into a new TempActivity. That screen shows
        // a title, a back image and no right button, and loads its page into the web view.
        TempActivity t = Robolectric.buildActivity(TempActivity.class, tap(start(), R.id.temp_layout)).setup().get();
        assertEquals("招商电话", text(t, R.id.main_title_tv));
        assertEquals(View.VISIBLE, t.findViewById(R.id.main_left_img).getVisibility());
        assertEquals(View.GONE, t.findViewById(R.id.main_right_btn).getVisibility());
        WebView w = (WebView) t.findViewById(R.id.webview);
        assertEquals("http://appserver.example/MobiSoft/Temp_Page", shadowOf(w).getLastLoadedUrl());
    }

    @Test
    public void pushToggleRegistersAndIsSaved() {
        MainSettingActivity a = start();
        // The toggle starts switched on. One click turns push off and unregisters, and the choice
        // is saved, so a new screen opens unchecked and the next click registers again.
        a.findViewById(R.id.toggle_tuisong).performClick();
        assertEquals("推送已关闭...", ShadowToast.getTextOfLatestToast());
        assertFalse(XGPushManager.registered);
        a = start();
        assertFalse(((ToggleButton) a.findViewById(R.id.toggle_tuisong)).isChecked());
        a.findViewById(R.id.toggle_tuisong).performClick();
        assertEquals("推送已打开...", ShadowToast.getTextOfLatestToast());
        assertTrue(XGPushManager.registered);
    }

    @Test
    public void backFinishes() {
        MainSettingActivity a = start();
        a.findViewById(R.id.main_left_img).performClick();
        assertTrue(a.isFinishing());
    }
}
