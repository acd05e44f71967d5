/*
 * Handles login and registration from one form. The two buttons share one click handler, which
 * sends the request on a background task. A non-empty, non-"0" response is taken as the user id
 * and stored globally. onLogin then reads "Extra" to decide whether to close the page or to
 * replace the current main tab with another screen.
 */
package tsou.lib.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import tsou.jingcaizhangshangtongxiang.activity.R;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;
import tsou.lib.util.Skip;
import tsou.lib.util.TabManager;

/**
 * 登录或注册, 成功后按 "Extra" 继续
 */
public class LoadOrRegister extends TsouProtocolActivity implements View.OnClickListener {
    /** 关闭本页 */
    public static final int TASK_FINISH = 0;
    /** 当前栏目换成 "DATA" 指定的页面 */
    public static final int TASK_CHANGE_MAIN_TAB_BY_CLASS = 1;
    /** 当前栏目换成 "ExtraType" 的列表 */
    public static final int TASK_CHANGE_MAIN_BY_TYPE = 2;

    private EditText mNameView;
    private EditText mPassView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.load_register);
        mMainTitleView.setText("登录");
        mNameView = (EditText) findViewById(R.id.login_name);
        mPassView = (EditText) findViewById(R.id.login_pass);
        findViewById(R.id.login_btn).setOnClickListener(this);
        findViewById(R.id.register_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String name = mNameView.getText().toString().trim();
        String pass = mPassView.getText().toString().trim();
        if (HelpClass.isEmpty(name) || HelpClass.isEmpty(pass)) {
            mToastShow.show("请输入用户名和密码");
            return;
        }
        // The id of the clicked view picks the mode; any view other than login_btn is treated as
        // register.
        final boolean isLogin = v.getId() == R.id.login_btn;
        final String url = isLogin ? mServersPort.User_Login(name, pass) : mServersPort.User_Reg(name, pass);
        // The request runs off the UI thread. isLogin and url are final so the anonymous task can
        // capture them.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                try {
                    return mProtocol.getJsonData(url);
                } catch (Exception e) {
                    // Any failure, network or parsing, is turned into null so onPostExecute can
                    // tell it apart from a rejected request.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String uid) {
                // null means the request itself failed, and the generic toast is shown.
                if (uid == null) {
                    mToastShow.show();
                } else if (HelpClass.isEmpty(uid) || "0".equals(uid)) {
                    mToastShow.show(isLogin ? "用户名或密码错误" : "用户名已存在");
                } else {
                    // The raw response body is used directly as the user id for the rest of the
                    // app.
                    AppShareData.userId = uid;
                    onLogin();
                }
            }
        }.execute();
    }

    private void onLogin() {
        TabManager tm = TabManager.instance();
        // With no "Extra", the page simply closes after a successful login.
        switch (getIntent().getIntExtra("Extra", TASK_FINISH)) {
            case TASK_CHANGE_MAIN_TAB_BY_CLASS:
                Class<?> c = (Class<?>) getIntent().getSerializableExtra("DATA");
                // The current tab's spec is swapped for an intent to the Class passed in "DATA",
                // with the back button turned off, and that tab is then restarted. The page itself
                // is not finished here.
                tm.setTabSpac(tm.getCurPosition(), tm.new TabSpac("item", new Intent(this, c).putExtra("ExtraHasBack", false)));
                tm.startTabActivity(tm.getCurPosition());
                break;
            case TASK_CHANGE_MAIN_BY_TYPE:
                String type = getIntent().getStringExtra("ExtraType");
                // Builds the list intent for the "ExtraType" type with ID_0 and empty channel and
                // title, then installs it in the current tab in the same way.
                Intent intent = new Skip(this).getListIntent(type, TypeConstant.ID_0, "", "").putExtra("ExtraHasBack", false);
                tm.setTabSpac(tm.getCurPosition(), tm.new TabSpac("item", intent));
                tm.startTabActivity(tm.getCurPosition());
                break;
            default:
                finish();
                break;
        }
    }
}
