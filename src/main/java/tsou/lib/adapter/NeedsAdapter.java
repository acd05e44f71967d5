/*
 * Shows supply/demand listings using NewsListAdapter.bindRow and marks each row by its own type
 * field.
 */
package tsou.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.NeedsBean;

/**
 * 供求列表, 每行按其自身的分类(1 供应, 2 求购)标注
 */
public class NeedsAdapter extends TsouAdapter<NeedsBean> {

    public NeedsAdapter(Context context) {
        super(context);
    }

    /** 服务器已按分类返回, 行的标注取自各条数据 */
    public void setNeedsType(String needsType) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NeedsBean bean = mData.get(position);
        // Only "1" gives the supply label; any other value, null included, gives the demand label.
        String tag = "1".equals(bean.getType()) ? "[供应] " : "[求购] ";
        return NewsListAdapter.bindRow(mContext, convertView, null, tag + bean.getTitle(), bean.getRegtime() + "  " + bean.getDes());
    }
}
