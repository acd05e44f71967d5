/*
 * Shows a fixed server page in a WebView. The CallClient, given the layout's ViewSwitcher, is set
 * as its WebViewClient.
 */
package tsou.lib.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ViewSwitcher;

import tsou.jingcaizhangshangtongxiang.activity.R;
import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.common.CallClient;
import tsou.lib.config.NetworkConstant;

/**
 * 招商电话
 */
public class TempActivity extends TsouProtocolActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_show);
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.setWebViewClient(new CallClient(this, (ViewSwitcher) findViewById(R.id.viewSwitcherWebLayout)));
        // The page URL is the server base from NetworkConstant.sPortServe() with "Temp_Page"
        // appended.
        webView.loadUrl(NetworkConstant.sPortServe() + "Temp_Page");
    }
}
