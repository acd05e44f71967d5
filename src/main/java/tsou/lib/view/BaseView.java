/*
 * Base for views embedded in a host screen. Subclasses build their content in initView, which runs
 * once, on the first attach to a window. They either add it themselves through inflate or leave it
 * in mContainer to be added afterwards. The class also forwards activity calls to the host
 * Context, which must be an Activity, and an ActivityGroup for getLocalActivityManager. It
 * supplies empty hooks for data, results, clicks and destruction that subclasses override.
 */
package tsou.lib.view;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.common.CommonAsyncTask;

/**
 * 可嵌入页面的视图, 放进窗口时初始化一次
 */
public abstract class BaseView extends FrameLayout implements View.OnClickListener {
    protected Context mContext;
    protected View mContainer;
    protected CommonAsyncTask mCommonAsyncTask;
    protected Button mMainRightView;
    private boolean mInited;

    public BaseView(Context context) {
        super(context);
        mContext = context;
        // Each view gets its own CommonAsyncTask bound to the host context.
        mCommonAsyncTask = new CommonAsyncTask(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // mInited makes a detach followed by a later attach skip building the content a second
        // time.
        if (!mInited) {
            mInited = true;
            initView();
            // Skipped when the container already has a parent, as after inflate, which has already
            // added it; adding a child that has a parent would throw.
            if (mContainer != null && mContainer.getParent() == null) {
                addView(mContainer);
            }
        }
    }

    protected abstract void initView();

    /** 加载布局并放进本视图 */
    public View inflate(int layout, ViewGroup root) {
        View view = View.inflate(mContext, layout, root);
        addView(view);
        return view;
    }

    public LocalActivityManager getLocalActivityManager() {
        // Throws ClassCastException when the context is not an ActivityGroup.
        return ((ActivityGroup) mContext).getLocalActivityManager();
    }

    public void startActivity(Intent intent) {
        mContext.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }

    public void setIntent(Intent intent) {
    }

    public void setMainRightView(Button btn) {
        mMainRightView = btn;
    }

    protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {
    }

    public void setDataSource(AsyncResult<? extends TsouBean> result) {
        try {
            // Exceptions from the subclass hook are printed and swallowed, so they never reach the
            // caller.
            onDataAttached(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy() {
    }

    protected boolean isNeedRefreshed() {
        return false;
    }

    @Override
    public void onClick(View v) {
    }
}
