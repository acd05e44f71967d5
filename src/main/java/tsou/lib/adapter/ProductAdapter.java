/*
 * Shows products with logo, title, price and summary using NewsListAdapter.bindRow.
 */
package tsou.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ImageListBean;

/**
 * 商品列表
 */
public class ProductAdapter extends TsouAdapter<ImageListBean> {
    public ProductAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageListBean bean = mData.get(position);
        // The price shown comes from getPrice2, placed before the summary.
        return NewsListAdapter.bindRow(mContext, convertView, bean.getLogo(), bean.getTitle(), "￥" + bean.getPrice2() + "  " + bean.getDes());
    }
}
