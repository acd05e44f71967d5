/*
 * ListView with a text footer that loads the next page when tapped, or when scrolling stops with
 * the last row visible. setPullLoadEnable adds or removes the footer. loadMore calls the listener
 * only while loading is enabled and the end has not been marked. The caller reports each load's
 * outcome with stopLoadMore or stopLoadMoreEnd, which set the footer text and the end flag.
 */
package tsou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 底部"加载更多"的列表: 滚动到底或点击底部时加载下一页
 */
public class XListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {
    private IXListViewListener mListener;
    private TextView mFooterView;
    /**
     * mEnable gates loading; mEnd is set once the caller reports that no more pages remain.
     */
    private boolean mEnable;
    private boolean mEnd;

    public interface IXListViewListener {
        void onLoadMore();
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setPadding(0, 20, 0, 20);
        mFooterView.setOnClickListener(this);
        setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        mEnable = enable;
        // The footer count check keeps a repeated enable from adding a second footer.
        if (enable && getFooterViewsCount() == 0) {
            // Not selectable as a list item, so a tap reaches the footer's own click listener.
            addFooterView(mFooterView, null, false);
            mFooterView.setText("查看更多");
        } else if (!enable) {
            removeFooterView(mFooterView);
        }
    }

    public void stopLoadMore() {
        mEnd = false;
        mFooterView.setText("查看更多");
    }

    /** 没有更多数据 */
    public void stopLoadMoreEnd() {
        mEnd = true;
        mFooterView.setText("已全部加载");
    }

    private void loadMore() {
        if (mEnable && !mEnd && mListener != null) {
            mFooterView.setText("加载中...");
            mListener.onLoadMore();
        }
    }

    @Override
    public void onClick(View v) {
        loadMore();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the footer, so this fires when the footer row is on screen; e.g. 10
        // items plus the footer give a count of 11 and a last position of 10.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
