/*
 * Lets the user type one text and submit it either as feedback or as a forum post, depending on
 * the int extra "Extra". Both the title and the submit path read that extra; when it is absent,
 * both default to TASK_FEEDBACK.
 */
package tsou.lib.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import tsou.jingcaizhangshangtongxiang.activity.R;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.config.NetworkConstant;
import tsou.lib.util.ServersPort;

/**
 * 意见反馈 / 论坛发帖
 */
public class EditBBSReport extends TsouProtocolActivity implements View.OnClickListener {
    public static final int TASK_FEEDBACK = 1;
    public static final int TASK_BBSREPORT = 2;

    private EditText mContentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_report);
        // Any value other than TASK_FEEDBACK, not only TASK_BBSREPORT, gives the post title.
        mMainTitleView.setText(getIntent().getIntExtra("Extra", TASK_FEEDBACK) == TASK_FEEDBACK ? "意见反馈" : "发帖");
        mContentView = (EditText) findViewById(R.id.edit_content);
        findViewById(R.id.edit_send).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String text = mContentView.getText().toString().trim();
        // The text is trimmed first, so input made only of spaces counts as empty and nothing is
        // sent.
        if (text.length() == 0) {
            mToastShow.show("请输入内容");
        } else if (getIntent().getIntExtra("Extra", TASK_FEEDBACK) == TASK_FEEDBACK) {
            sendForm(mServersPort.Feedback_Add(text));
        } else {
            // The post URL is built here by hand: the channel id from "ExtraChid", the global user
            // id and the text are each passed through ServersPort.enc before being appended.
            sendForm(NetworkConstant.NewsDis_Add + "chid=" + ServersPort.enc(getIntent().getStringExtra("ExtraChid"))
                    + "&uid=" + ServersPort.enc(AppShareData.userId) + "&content=" + ServersPort.enc(text));
        }
    }
}
