/*
 * Shows the user's shares as title and time rows using NewsListAdapter.bindRow, with no image.
 */
package tsou.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ShareBean;

/**
 * 我的分享
 */
public class MyShareListAdapter extends TsouAdapter<ShareBean> {
    public MyShareListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShareBean bean = mData.get(position);
        return NewsListAdapter.bindRow(mContext, convertView, null, bean.getTitle(), bean.getRegtime());
    }
}
