/*
 * Shows sub-channels as rows with logo, title and a fixed "enter column" hint, using
 * NewsListAdapter.bindRow.
 */
package tsou.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ChannelBean;
import tsou.widget.XListView;

/**
 * 专栏列表: 每行一个子栏目
 */
public class ListColumnAdapter extends TsouAdapter<ChannelBean> {
    public ListColumnAdapter(Context context) {
        super(context);
    }

    /** 专栏之间用间隔分开 */
    public void calc2(XListView listView) {
        // An 8-pixel divider height spaces the rows apart; the list's data is not touched.
        listView.setDividerHeight(8);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelBean bean = mData.get(position);
        return NewsListAdapter.bindRow(mContext, convertView, bean.getLogo(), bean.getTitle(), "进入专栏 >");
    }
}
