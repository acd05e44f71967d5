/*
 * Text-only list adapter for pinned ImageListBean entries. Rows are drawn by
 * NewsListAdapter.bindRow with a null logo and a numbered title.
 */
package tsou.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ImageListBean;

/**
 * 文字列表(置顶), 带序号
 */
public class TxtTopAdapter extends TsouAdapter<ImageListBean> {
    public TxtTopAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageListBean bean = mData.get(position);
        // Numbering starts at 1, so position 0 shows as "1. " followed by the title.
        return NewsListAdapter.bindRow(mContext, convertView, null, (position + 1) + ". " + bean.getTitle(), bean.getDes());
    }
}
