/*
 * Shows news rows with image, title and summary. It also provides the shared bindRow used by most
 * adapters here, which fills the list_item layout and hides the image when there is no logo.
 */
package tsou.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tsou.jingcaizhangshangtongxiang.activity.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.NewsListBean;
import tsou.widget.XImageView;

/**
 * 新闻列表: 图片, 标题, 简介
 */
public class NewsListAdapter extends TsouAdapter<NewsListBean> {
    public NewsListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsListBean bean = mData.get(position);
        return bindRow(mContext, convertView, bean.getLogo(), bean.getTitle(), bean.getDes());
    }

    /** list_item 行: 没有图片时隐藏图片 */
    static View bindRow(Context context, View convertView, String logo, String title, String des) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_item, null);
        }
        XImageView image = (XImageView) convertView.findViewById(R.id.item_image);
        // The old drawable is cleared first so a recycled row never briefly shows the previous
        // item's picture.
        image.setImageDrawable(null);
        // The image hides on null, empty or "0.gif". For example, a logo of "0.gif" gives a
        // text-only row.
        image.setVisibility(logo == null || logo.length() == 0 || "0.gif".equals(logo) ? View.GONE : View.VISIBLE);
        // The URL is still passed on even when the image is hidden.
        image.setImageURL(logo);
        ((TextView) convertView.findViewById(R.id.item_title)).setText(title);
        ((TextView) convertView.findViewById(R.id.item_describe)).setText(des);
        return convertView;
    }
}
