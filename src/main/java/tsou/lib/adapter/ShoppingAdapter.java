/*
 * Binds cart rows with minus, plus and delete buttons. Each button sends a cart edit request for a
 * precomputed quantity on a background task. A successful edit only notifies the ReflushListener;
 * this adapter never changes mData itself, so the owner must reload the list to show the new
 * quantity. Edit controls can be hidden with enableEdit.
 */
package tsou.lib.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tsou.jingcaizhangshangtongxiang.activity.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ShoppingBean;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;
import tsou.lib.util.ToastShow;
import tsou.widget.XImageView;

/**
 * 购物车: 可修改数量和删除, 修改后通知刷新
 */
public class ShoppingAdapter extends TsouAdapter<ShoppingBean> {
    public interface ReflushListener {
        void reflush();
    }

    /**
     * Optional; when it is null, successful edits change nothing on screen.
     */
    private ReflushListener mReflushListener;
    /**
     * On by default; when off, the edit controls are hidden but still get listeners.
     */
    private boolean mEnableEdit = true;

    public ShoppingAdapter(Context context) {
        super(context);
    }

    public void setReflushListener(ReflushListener listener) {
        mReflushListener = listener;
    }

    public void enableEdit(boolean enable) {
        mEnableEdit = enable;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.shopping_item, null);
        }
        final ShoppingBean bean = mData.get(position);
        ((XImageView) convertView.findViewById(R.id.item_image)).setImageURL(bean.getLogo());
        ((TextView) convertView.findViewById(R.id.item_title)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.item_describe)).setText("￥" + bean.getPrice() + " x " + bean.getNum());
        convertView.findViewById(R.id.shop_edit).setVisibility(mEnableEdit ? View.VISIBLE : View.GONE);
        // The quantity is stored as a string on the bean and parsed on every bind.
        final int num = Integer.parseInt(bean.getNum());
        int[] ids = { R.id.shop_minus, R.id.shop_plus, R.id.shop_delete };
        // Each button's target is fixed at bind time. With num 3 they send 2, 4 and 0; with num 1,
        // minus sends 1, since it never goes below 1. 0 means delete.
        final int[] nums = { Math.max(num - 1, 1), num + 1, 0 };
        for (int i = 0; i < ids.length; i++) {
            // Copied to a final local so each listener captures its own value, not the loop index.
            final int n = nums[i];
            // Listeners are set again on every bind, so a recycled row never edits the item it
            // showed before.
            convertView.findViewById(ids[i]).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    edit(bean.getId(), n);
                }
            });
        }
        return convertView;
    }

    /** 修改数量, 0 为删除 */
    private void edit(final String id, final int num) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    // Only a response of exactly "1" counts as success.
                    return "1".equals(Protocol.getInstance(mContext).getJsonData(ServersPort.getInstance().Cart_Edit(id, num)));
                } catch (Exception e) {
                    // Exceptions become false, so doInBackground never returns null and the
                    // unboxing in onPostExecute holds.
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean ok) {
                // On failure only a toast is shown, and the list is not refreshed.
                if (!ok) {
                    ToastShow.getInstance(mContext).show();
                } else if (mReflushListener != null) {
                    mReflushListener.reflush();
                }
            }
        }.execute();
    }
}
