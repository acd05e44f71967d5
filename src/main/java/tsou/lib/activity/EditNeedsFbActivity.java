/*
 * Collects a title, a body and a supply/demand type, then submits them as a listing under the
 * channel id given in the "ExtraChid" extra.
 */
package tsou.lib.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import tsou.jingcaizhangshangtongxiang.activity.R;
import tsou.lib.base.TsouProtocolActivity;

/**
 * 发布供求
 */
public class EditNeedsFbActivity extends TsouProtocolActivity implements View.OnClickListener {
    private EditText mTitleView;
    private EditText mContentView;
    private RadioGroup mTypeGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_needs);
        mTitleView = (EditText) findViewById(R.id.edit_title);
        mContentView = (EditText) findViewById(R.id.edit_content);
        mTypeGroup = (RadioGroup) findViewById(R.id.needs_type);
        findViewById(R.id.edit_send).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String title = mTitleView.getText().toString().trim();
        String content = mContentView.getText().toString().trim();
        // Both fields are required after trimming; one toast covers either one being empty.
        if (title.length() == 0 || content.length() == 0) {
            mToastShow.show("请输入标题和内容");
            return;
        }
        // The type is not read from the radio button id. It is the String tag of the checked
        // button, so every button in needs_type needs a String tag.
        String type = (String) findViewById(mTypeGroup.getCheckedRadioButtonId()).getTag();
        sendForm(mServersPort.Needs_Add(getIntent().getStringExtra("ExtraChid"), type, title, content));
    }
}
