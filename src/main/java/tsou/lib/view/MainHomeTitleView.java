/*
 * Home title bar: initView builds a centred white app-name label and leaves it in mContainer, so
 * BaseView adds it on first attach.
 */
package tsou.lib.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import tsou.jingcaizhangshangtongxiang.activity.R;

/**
 * 首页标题栏
 */
public class MainHomeTitleView extends BaseView {
    public MainHomeTitleView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        TextView title = new TextView(mContext);
        title.setText(R.string.app_name);
        title.setTextSize(20);
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(0xff2f6fb5);
        title.setGravity(Gravity.CENTER);
        // Padding is in pixels: 20 above and 20 below.
        title.setPadding(0, 20, 0, 20);
        mContainer = title;
    }
}
