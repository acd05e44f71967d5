/*
 * Shows NewsListBean entries as a numbered ranking. Each row gives its one-based rank, the bean's
 * text and its click value, and the top three rows get a different marker image.
 */
package tsou.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import tsou.jingcaizhangshangtongxiang.activity.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.NewsListBean;

public class GrabbleHoodAdapter extends TsouAdapter<NewsListBean> {

    class HolderView {
        public TextView hood_num;
        public TextView hood_str;
        public TextView hood_click;
        public ImageView hood_img;
    }

    public GrabbleHoodAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = View.inflate(mContext, R.layout.grabble_hood_item, null);
            holderView.hood_num = (TextView) convertView.findViewById(R.id.hood_num);
            holderView.hood_str = (TextView) convertView.findViewById(R.id.hood_str);
            holderView.hood_click = (TextView) convertView.findViewById(R.id.hood_click);
            holderView.hood_img = (ImageView) convertView.findViewById(R.id.hood_img);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // Ranks start at one, so position 0 shows "1". Adding the empty string turns the sum into
        // text.
        holderView.hood_num.setText(position + 1 + "");
        holderView.hood_str.setText(mData.get(position).getStr());
        holderView.hood_click.setText(mData.get(position).getClick());
        // Positions 0, 1 and 2 (ranks 1 to 3) get bg_1 and every later row gets bg_2. Setting the
        // image on each bind resets reused rows.
        if (position < 3) {
            holderView.hood_img.setImageResource(R.drawable.bg_1);
        } else {
            holderView.hood_img.setImageResource(R.drawable.bg_2);
        }
        return convertView;
    }
}
