/*
 * Ad carousel: a ViewFlipper of network images under a bottom bar holding the current ad's title
 * and one indicator dot per ad. setData rebuilds images and dots together, so flipper child i, dot
 * i and mData entry i always match. showPoint marks the dot at the displayed index and shows that
 * ad's title. Auto-scroll moves through the overridden showNext, which keeps dots and title in
 * step.
 */
package tsou.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

import tsou.lib.bean.ADBean;

/**
 * 广告轮播: 每条广告一张图片, 底部为标题和导航点
 */
public class ADLayout extends FrameLayout {
    private ViewFlipper mFlipper;
    private TextView mTitleView;
    private LinearLayout mPointsLayout;
    private List<ADBean> mData;
    private int mSelectedRes = android.R.drawable.radiobutton_on_background;
    private int mUnselectedRes = android.R.drawable.radiobutton_off_background;

    public ADLayout(Context context, int layoutResId) {
        super(context);
        // 0 means no extra layout; otherwise the layout is inflated into this frame beneath the
        // flipper and the bar added next.
        if (layoutResId != 0) {
            inflate(context, layoutResId, this);
        }
        mFlipper = new ViewFlipper(context) {
            @Override
            public void showNext() {
                super.showNext();
                // Timed flipping also goes through showNext, so the dots and title follow both
                // timed and manual advances.
                showPoint();
            }
        };
        addView(mFlipper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout bottom = new LinearLayout(context);
        bottom.setBackgroundColor(0x80000000);
        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.WHITE);
        // Zero width with weight 1 gives the title all the space the dots leave.
        bottom.addView(mTitleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mPointsLayout = new LinearLayout(context);
        bottom.addView(mPointsLayout);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setSelectRescource(int selected, int unselected) {
        mSelectedRes = selected;
        mUnselectedRes = unselected;
    }

    public void setData(List<ADBean> data) {
        mData = data;
        mFlipper.removeAllViews();
        mPointsLayout.removeAllViews();
        // data must not be null; an empty list leaves the flipper and the dots empty.
        for (ADBean bean : data) {
            XImageView image = new XImageView(getContext());
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            // Minimum height is a third of the screen width, e.g. 360 px on a screen 1080 px wide.
            image.setMinimumHeight(getResources().getDisplayMetrics().widthPixels / 3);
            image.setImageURL(bean.getLogo());
            mFlipper.addView(image);
            mPointsLayout.addView(new ImageView(getContext()));
        }
        showPoint();
    }

    public void openAutoScroll() {
        mFlipper.setFlipInterval(3000);
        mFlipper.startFlipping();
    }

    private void showPoint() {
        int current = mFlipper.getDisplayedChild();
        for (int i = 0; i < mPointsLayout.getChildCount(); i++) {
            ((ImageView) mPointsLayout.getChildAt(i)).setImageResource(i == current ? mSelectedRes : mUnselectedRes);
        }
        // Guards the title lookup, e.g. when mData is still null.
        if (mData != null && current < mData.size()) {
            mTitleView.setText(mData.get(current).getTitle());
        }
    }
}
