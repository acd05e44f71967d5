/*
 * Shows short toasts through one shared instance that holds the application context, so no
 * caller's Activity is retained.
 */
package tsou.lib.util;

import android.content.Context;
import android.widget.Toast;

public class ToastShow {
    private static ToastShow sInstance;
    private Context mContext;

    private ToastShow(Context context) {
        // Only the first context passed to getInstance is used; the contexts of later calls are
        // ignored.
        mContext = context.getApplicationContext();
    }

    public static ToastShow getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ToastShow(context);
        }
        return sInstance;
    }

    /** 无网络 */
    public void show() {
        show("网络连接失败，请检查网络设置");
    }

    public void show(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }
}
