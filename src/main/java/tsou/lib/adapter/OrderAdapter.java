/*
 * Shows orders as order number, time, total and send status using NewsListAdapter.bindRow, with no
 * image.
 */
package tsou.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.OrderBean;

/**
 * 订单列表
 */
public class OrderAdapter extends TsouAdapter<OrderBean> {
    public OrderAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderBean bean = mData.get(position);
        return NewsListAdapter.bindRow(mContext, convertView, null, "订单号：" + bean.getOrdernum(), bean.getRegtime() + "  合计：" + bean.getPrice() + "元  " + bean.getSendStatusString());
    }
}
