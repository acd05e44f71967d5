/*
 * Shows group-buy items with logo, title and group price line using NewsListAdapter.bindRow.
 */
package tsou.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ImageListBean;

/**
 * 团购列表
 */
public class GroupAdapter extends TsouAdapter<ImageListBean> {
    public GroupAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageListBean bean = mData.get(position);
        // The group price comes from getPrice2; no other price is shown.
        return NewsListAdapter.bindRow(mContext, convertView, bean.getLogo(), bean.getTitle(), "团购价：￥" + bean.getPrice2());
    }
}
