/*
 * Web view client that switches a ViewSwitcher from its first child to the next once a page
 * finishes loading.
 */
package tsou.lib.common;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ViewSwitcher;

/**
 * 页面加载完成后显示内容
 */
public class CallClient extends WebViewClient {
    private Activity mActivity;
    private ViewSwitcher mViewSwitcher;

    public CallClient(Activity activity, ViewSwitcher viewSwitcher) {
        mActivity = activity;
        mViewSwitcher = viewSwitcher;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Switches only from child 0, because showNext wraps around and a later page load would
        // otherwise switch back. A null switcher is ignored.
        if (mViewSwitcher != null && mViewSwitcher.getDisplayedChild() == 0) {
            mViewSwitcher.showNext();
        }
    }
}
