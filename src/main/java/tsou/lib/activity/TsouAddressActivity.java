/*
 * Collects four address fields and submits them as a new address when the title bar's right button
 * is tapped.
 */
package tsou.lib.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import tsou.jingcaizhangshangtongxiang.activity.R;
import tsou.lib.base.TsouProtocolActivity;

/**
 * 新地址, 右边按钮保存
 */
public class TsouAddressActivity extends TsouProtocolActivity implements View.OnClickListener {
    private EditText[] mFields;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_edit);
        mFields = new EditText[] { (EditText) findViewById(R.id.edit_realname), (EditText) findViewById(R.id.edit_tel),
                (EditText) findViewById(R.id.edit_postcode), (EditText) findViewById(R.id.edit_address) };
        mMainRightView.setText("保存");
        mMainRightView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Values are trimmed. The loop stops at the first empty field, shows one toast and sends
        // nothing.
        String[] values = new String[mFields.length];
        for (int i = 0; i < mFields.length; i++) {
            values[i] = mFields[i].getText().toString().trim();
            if (values[i].length() == 0) {
                mToastShow.show("请填写完整的地址信息");
                return;
            }
        }
        // The argument order follows mFields: real name, phone, postcode, address.
        sendForm(mServersPort.Address_Add(values[0], values[1], values[2], values[3]));
    }
}
