/*
 * Home module view whose initView is empty, so it shows nothing.
 */
package tsou.lib.view;

import android.content.Context;

/**
 * 首页模块, 当前配置的首页未使用
 */
public class LineView extends BaseView {
    public LineView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
    }
}
