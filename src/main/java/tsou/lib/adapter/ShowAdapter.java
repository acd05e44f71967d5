/*
 * Shows ShowBean entries as list rows: each row goes to NewsListAdapter.bindRow with the bean's
 * logo, title and description, and convertView is passed on for reuse.
 */
package tsou.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ShowBean;

/**
 * 展示列表
 */
public class ShowAdapter extends TsouAdapter<ShowBean> {
    public ShowAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShowBean bean = mData.get(position);
        return NewsListAdapter.bindRow(mContext, convertView, bean.getLogo(), bean.getTitle(), bean.getDes());
    }
}
