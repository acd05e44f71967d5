/*
 * Home module view whose initView is empty, so it shows no content.
 */
package tsou.lib.view;

import android.content.Context;

/**
 * 首页模块, 当前配置的首页未使用
 */
public class SingleRecommendView extends BaseView {
    public SingleRecommendView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
    }
}
