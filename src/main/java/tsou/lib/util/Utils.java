/*
 * Network state check, a single shared loading dialog, and the installed version code.
 */
package tsou.lib.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils {
    private static ProgressDialog sDialog;

    public static boolean isConnect(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives false rather than an exception.
        return info != null && info.isConnected();
    }

    /** 加载中对话框 */
    public static void onCreateDialog(Activity activity) {
        // Dismisses any dialog still showing, so sDialog only ever refers to one dialog.
        onfinishDialog();
        // Indeterminate and cancelable, so back can dismiss it; sDialog keeps referring to it
        // until onfinishDialog runs.
        sDialog = ProgressDialog.show(activity, null, "数据加载中...", true, true);
    }

    public static void onfinishDialog() {
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }
        // Cleared even when the dialog was already hidden, so repeated calls do nothing.
        sDialog = null;
    }

    /** 当前的versionCode, 读取失败为0 */
    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
