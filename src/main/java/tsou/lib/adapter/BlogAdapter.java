/*
 * Shows forum posts using NewsListAdapter.bindRow, with no image.
 */
package tsou.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.BlogBean;

/**
 * 论坛帖子: 标题, 发帖人, 时间, 内容
 */
public class BlogAdapter extends TsouAdapter<BlogBean> {
    public BlogAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BlogBean bean = mData.get(position);
        // The second line joins user name and time, then a line break, then the post body.
        return NewsListAdapter.bindRow(mContext, convertView, null, bean.getTitle(), bean.getUsername() + "  " + bean.getRegtime() + "\n" + bean.getContent());
    }
}
