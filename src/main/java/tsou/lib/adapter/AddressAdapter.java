/*
 * Binds address rows with a radio button and lets one position be marked as checked. The view that
 * owns the adapter sets the position; this adapter only stores it and redraws the radio states on
 * bind.
 */
package tsou.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import tsou.jingcaizhangshangtongxiang.activity.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.AddressBean;

/**
 * 收货地址, 单选; 行的tag为其位置
 */
public class AddressAdapter extends TsouAdapter<AddressBean> {
    /**
     * Starts at 0, so the first address counts as selected until another position is set.
     */
    private int mCheckedPosition = 0;

    public AddressAdapter(Context context) {
        super(context);
    }

    /** 地址只作选择, 不修改列表, 无需刷新 */
    public void setReflushListener(ShoppingAdapter.ReflushListener listener) {
    }

    public void setCheckedPosiiton(int position) {
        // Only stores the index; the radio buttons change on the next bind.
        mCheckedPosition = position;
    }

    public String getCheckedAddressId() {
        // An out-of-range index, such as 0 on an empty list, gives "" instead of throwing.
        return mCheckedPosition < mData.size() ? mData.get(mCheckedPosition).getId() : "";
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.address_item, null);
        }
        AddressBean bean = mData.get(position);
        ((RadioButton) convertView.findViewById(R.id.address_check)).setChecked(position == mCheckedPosition);
        ((TextView) convertView.findViewById(R.id.item_title)).setText(bean.getRealname() + "  " + bean.getTel());
        ((TextView) convertView.findViewById(R.id.item_describe)).setText(bean.getAddress() + "  " + bean.getPostcode());
        // The tag holds the row position so a click handler can read which address was tapped.
        convertView.setTag(position);
        return convertView;
    }
}
