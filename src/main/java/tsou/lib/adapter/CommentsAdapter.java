/*
 * Shows the user's comments using NewsListAdapter.bindRow, with no image.
 */
package tsou.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.MyCommentsBean;

/**
 * 评论列表: 内容, 所属内容的标题, 时间
 */
public class CommentsAdapter extends TsouAdapter<MyCommentsBean> {
    public CommentsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyCommentsBean bean = mData.get(position);
        // The comment text is the headline; the owning item's title and the time form the second
        // line.
        return NewsListAdapter.bindRow(mContext, convertView, null, bean.getContent(), bean.getTitle() + "  " + bean.getRegtime());
    }
}
