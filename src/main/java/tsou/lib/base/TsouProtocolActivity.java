/*
 * Base screen that wraps every page in a title bar, with a back image, a title and a right button,
 * and puts the page's own layout in a frame below it. onCreate builds the bar and the frame and
 * reads intent extras that set the title and which parts show. The overridden setContentView then
 * routes subclass layouts into the frame. Subclasses also get shared helpers and sendForm, which
 * posts a form and closes the page on success.
 */
package tsou.lib.base;

import android.app.ActivityGroup;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tsou.jingcaizhangshangtongxiang.activity.R;
import tsou.lib.bean.AsyncResult;
import tsou.lib.common.Async;
import tsou.lib.common.CommonAsyncTask;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.HelpClass;
import tsou.lib.util.ServersPort;
import tsou.lib.util.ToastShow;

/**
 * 页面基类: 顶部标题栏(返回, 标题, 右边按钮)在内容之上
 */
public class TsouProtocolActivity extends ActivityGroup {
    protected Context mContext;
    protected TextView mMainTitleView;
    protected ImageView mMainLeftView;
    protected Button mMainRightView;
    protected View mContentView;
    protected ToastShow mToastShow;
    protected ServersPort mServersPort;
    protected Protocol mProtocol;
    protected CommonAsyncTask mCommonAsyncTask;
    private FrameLayout mContentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before any content is set, which is why it precedes super.onCreate and the
        // layout work.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mContext = this;
        mToastShow = ToastShow.getInstance(this);
        mServersPort = ServersPort.getInstance();
        mProtocol = Protocol.getInstance(this);
        mCommonAsyncTask = new CommonAsyncTask(this);

        LinearLayout root = (LinearLayout) View.inflate(this, R.layout.tsou_title_bar, null);
        mMainLeftView = (ImageView) root.findViewById(R.id.main_left_img);
        mMainTitleView = (TextView) root.findViewById(R.id.main_title_tv);
        mMainRightView = (Button) root.findViewById(R.id.main_right_btn);
        mContentLayout = new FrameLayout(this);
        // Height 0 with weight 1 makes the frame take all the space left under the bar.
        root.addView(mContentLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        // Calls the inherited version, because this class's own override would nest root inside
        // its frame.
        super.setContentView(root);

        String title = getIntent().getStringExtra("ExtraTitle");
        mMainTitleView.setText(title == null ? "" : title);
        // By default the bar is visible, the back image works and the right button is hidden.
        if (!getIntent().getBooleanExtra("ExtraTitleBarAble", true)) {
            root.findViewById(R.id.main_title_bar).setVisibility(View.GONE);
        }
        if (getIntent().getBooleanExtra("ExtraHasBack", true)) {
            mMainLeftView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            mMainLeftView.setVisibility(View.GONE);
        }
        mMainRightView.setVisibility(getIntent().getBooleanExtra("ExtraHasRight", false) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(View.inflate(this, layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        // Each call replaces the previous content. mContentLayout only exists after onCreate, so
        // subclasses must call super.onCreate first.
        mContentLayout.removeAllViews();
        mContentLayout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        mContentView = view;
    }

    /** 提交表单: 服务器返回大于0为成功, 成功后关闭页面 */
    protected void sendForm(String url) {
        // Passing the name 提交 makes taskCount show a toast and treat a reply of 0 or less as
        // FAILED. Only a positive reply therefore returns RESULT_OK and closes the page; otherwise
        // the page stays open.
        mCommonAsyncTask.taskCount(url, new Async.TaskStatusListener<AsyncResult<Integer>>() {
            @Override
            public void onResult(AsyncResult.ResultType status, AsyncResult<Integer> result,
                    Async.LoadedFrom loadedFrom) {
                if (status == AsyncResult.ResultType.SUCCESS) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }, "提交");
    }

    public boolean isUserLogin() {
        return !HelpClass.isEmpty(AppShareData.userId);
    }
}
