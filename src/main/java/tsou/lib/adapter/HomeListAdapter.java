/*
 * Binds a channel's logo and title into one home grid cell. MainHomeActivity calls getView
 * directly to build its grid rows, not through a list view.
 */
package tsou.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tsou.jingcaizhangshangtongxiang.activity.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ChannelBean;
import tsou.widget.XImageView;

/**
 * 栏目: 图标和标题
 */
public class HomeListAdapter extends TsouAdapter<ChannelBean> {
    public HomeListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With a null convertView, as MainHomeActivity always passes, a new cell is inflated
            // each call.
            convertView = View.inflate(mContext, R.layout.home_grid_item, null);
        }
        ChannelBean bean = mData.get(position);
        ((XImageView) convertView.findViewById(R.id.item_image)).setImageURL(bean.getLogo());
        ((TextView) convertView.findViewById(R.id.item_title)).setText(bean.getTitle());
        return convertView;
    }
}
