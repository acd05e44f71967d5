/*
 * Base for list adapters that load data one page at a time. refresh appends a page and advances
 * the page counter, clear resets both, and the list views read items straight from mData. The
 * adapter also serves as click listener for child views, opening the tapped bean through Skip with
 * the type given to setType.
 */
package tsou.lib.base;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.util.Skip;

/**
 * 列表适配器基类: 按页追加数据
 */
public abstract class TsouAdapter<T extends TsouBean> extends BaseAdapter implements View.OnClickListener {
    protected Context mContext;
    protected List<T> mData = new ArrayList<T>();
    protected String mType;
    protected String mTypeID;
    /** 下一次请求的页码 */
    private int mPageIndex = 1;

    public TsouAdapter(Context context) {
        mContext = context;
    }

    public void setType(String type, String typeId) {
        mType = type;
        mTypeID = typeId;
    }

    /** n 个一行, 最后一行可不满 */
    public int getCountX(int n) {
        // Rounds up: 7 items with n = 3 give (7 + 2) / 3 = 3 rows. n must be positive.
        return (mData.size() + n - 1) / n;
    }

    public boolean isNeedOnItemClick() {
        return true;
    }

    public void clear() {
        mData.clear();
        mPageIndex = 1;
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return mData;
    }

    /** 追加一页 */
    public void refresh(List<T> list) {
        mData.addAll(list);
        // An empty page still advances the counter.
        mPageIndex++;
        notifyDataSetChanged();
    }

    public void refreshNews(List<T> list) {
        refresh(list);
    }

    public int getPageIndex() {
        return mPageIndex;
    }

    public void del(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** 子控件的点击: tag 为数据的下标或数据本身, 打开该条内容 */
    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        T bean = tag instanceof Integer ? mData.get((Integer) tag) : (T) tag;
        // setType must be called before any click, or mType and mTypeID are null here.
        new Skip(mContext).skipToContentActivity(mType, mTypeID, bean);
    }
}
