/*
 * Shows a web page from the "ExtraWebUrl" extra with JavaScript on. The title bar's right button
 * collects the current content, or sends the user to log in first.
 */
package tsou.lib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ViewSwitcher;

import tsou.jingcaizhangshangtongxiang.activity.R;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.common.CallClient;

/**
 * 网页内容, 右边按钮收藏该条内容
 */
public class WebViewShow extends TsouProtocolActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_show);
        String title = getIntent().getStringExtra("ExtraTitle");
        // "ExtraTitle" wins; "TITLE" is used only when it is absent.
        mMainTitleView.setText(title != null ? title : getIntent().getStringExtra("TITLE"));
        mMainRightView.setText("收藏");
        mMainRightView.setOnClickListener(this);
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new CallClient(this, (ViewSwitcher) findViewById(R.id.viewSwitcherWebLayout)));
        webView.loadUrl(getIntent().getStringExtra("ExtraWebUrl"));
    }

    @Override
    public void onClick(View v) {
        if (isUserLogin()) {
            // The collect request takes the global content sign and this page's "ID" extra, with
            // no result listener.
            mCommonAsyncTask.taskCollection(AppShareData.contentSign, getIntent().getStringExtra("ID"), null);
        } else {
            // TASK_FINISH makes the login page just close, so the user returns here and must tap
            // collect again.
            startActivity(new Intent(this, LoadOrRegister.class).putExtra("Extra", LoadOrRegister.TASK_FINISH));
        }
    }
}
