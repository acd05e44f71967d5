/*
 * Text-only list adapter for latest or hottest ImageListBean entries. Each row goes through
 * NewsListAdapter.bindRow with a null logo, the title and the description.
 */
package tsou.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ImageListBean;

/**
 * 文字列表(最新, 最热)
 */
public class TxtHotAdapter extends TsouAdapter<ImageListBean> {
    public TxtHotAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageListBean bean = mData.get(position);
        return NewsListAdapter.bindRow(mContext, convertView, null, bean.getTitle(), bean.getDes());
    }
}
