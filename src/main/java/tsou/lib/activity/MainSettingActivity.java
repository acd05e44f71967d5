/*
 * Settings screen that shows the installed version name and a trimmed device id. It loads the
 * about and help entries from the server and routes taps to web pages, feedback, sharing, a
 * version check and a push switch. onCreate sets up the views, submits HelpListTask to
 * TaskManager, then creates the share helper and the "tuisong" preferences. The task fills mData
 * and posts HELP_DATA_END to mHandler, whose setView labels two rows and closes the loading
 * dialog. The push state is kept in isOpen and the "ts" preference; onResume copies it back into
 * the toggle.
 */
package tsou.lib.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.api.sns.UMSnsService;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import tsou.jingcaizhangshangtongxiang.activity.R;
import tsou.lib.base.TsouBean;
import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.bean.Ver_AndroidBean;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.task.Task;
import tsou.lib.task.TaskManager;
import tsou.lib.util.CurrentVersion;
import tsou.lib.util.HelpClass;
import tsou.lib.util.ToastShow;
import tsou.lib.util.UpdateSoft;
import tsou.lib.util.Utils;
import tsou.share.UMShareUtil;

/**
 * 设置
 */
public class MainSettingActivity extends TsouProtocolActivity implements
        View.OnClickListener {

    private ImageView title_back_img;
    private TextView top_title_tv;
    private RelativeLayout personal_about_layout;
    private RelativeLayout personal_update_layout;
    private RelativeLayout personal_help_layout;
    private RelativeLayout personal_feedback_layout;
    private RelativeLayout personal_tuisong_layout;

    private TextView About_Us, newHandHelp;
    private TextView xuhao;

    private ToggleButton tuisong;

    /**
     * The private "tuisong" file keeps the push switch under key "ts". Only the toggle branch of
     * onClick writes it.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor prefEditor;

    private String httpUrl;
    /**
     * Server entries: index 0 backs the about row and label, index 1 the help row and label.
     * HelpListTask replaces the contents.
     */
    private List<TsouBean> mData = new ArrayList<TsouBean>();
    private final int NEWSLISTBEAN_DATA_END = 1001;
    private final int HELP_DATA_END = 1003;

    private TextView version;

    private List<Ver_AndroidBean> verList = new ArrayList<Ver_AndroidBean>();
    private UMShareUtil mUmShareUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_setting);

        initView();
        setDataList();

        mUmShareUtil = new UMShareUtil(this, TsouConfig.APP_WX_ID);
        // preferences must be assigned here, because onResume reads it right after onCreate.
        preferences = getSharedPreferences("tuisong", MODE_PRIVATE);
        prefEditor = preferences.edit();

        xuhao = (TextView) findViewById(R.id.tvxuhao);
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // Keeps the characters from index 10 on, so a 15-character id shows its last 5. A
        // shorter id is shown whole, and none (no telephony) as blank.
        String xu = tm.getDeviceId();
        xu = xu == null ? "" : xu.length() > 10 ? xu.substring(10) : xu;
        xuhao.setText("安装序号  " + xu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The default true means a first run shows push as on. isOpen is resynced here, so the
        // next tap flips the stored value.
        isOpen = preferences.getBoolean("ts", true);
        if (isOpen) {
            tuisong.setChecked(true);
        } else {
            tuisong.setChecked(false);
        }
    }

    private void setDataList() {
        // When offline, no dialog opens and no task runs, so both labels keep their layout text.
        if (Utils.isConnect(mContext)) {
            Utils.onCreateDialog(this);
            // HelpListTask keeps httpUrl when it is made, so updateSoftware's later write does
            // not reach it.
            httpUrl = mServersPort.Help_List();
            TaskManager.getInstance().submit(
                    new HelpListTask(Task.TASK_PRIORITY_HEIGHT));
        } else {
            mToastShow.show();
        }
    }

    private boolean isOpen = true;

    private void initView() {
        version = (TextView) findViewById(R.id.main_setting_version_name);
        // Shows the installed version name, e.g. "1.2" gives "新版本检测(V1.2)".
        version.setText("新版本检测(V" + (CurrentVersion.getVerName(this)) + ")");
        title_back_img = (ImageView) findViewById(R.id.main_left_img);
        title_back_img.setOnClickListener(this);

        top_title_tv = (TextView) findViewById(R.id.main_title_tv);
        top_title_tv.setText("设置");
        personal_about_layout = (RelativeLayout) findViewById(R.id.personal_about_layout);
        personal_about_layout.setOnClickListener(this);
        personal_update_layout = (RelativeLayout) findViewById(R.id.personal_update_layout);
        personal_update_layout.setOnClickListener(this);
        personal_help_layout = (RelativeLayout) findViewById(R.id.personal_help_layout);
        personal_help_layout.setOnClickListener(this);
        personal_feedback_layout = (RelativeLayout) findViewById(R.id.personal_feedback_layout);
        personal_feedback_layout.setOnClickListener(this);

        personal_tuisong_layout = (RelativeLayout) findViewById(R.id.personal_tuisong_layout);
        // The row itself takes no taps; only the toggle inside it, wired below, changes the push
        // setting.
        personal_tuisong_layout.setClickable(false);

        findViewById(R.id.temp_layout).setOnClickListener(this);
        findViewById(R.id.personal_share_layout).setOnClickListener(this);

        About_Us = (TextView) findViewById(R.id.About_Us);
        newHandHelp = (TextView) findViewById(R.id.newHandHelp);
        tuisong = (ToggleButton) findViewById(R.id.toggle_tuisong);
        tuisong.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The catch block is empty, so a launch or share that throws ends silently with no
        // message.
        try {
            // Offline, back still finishes; every other tap, the push toggle included, only
            // shows mToastShow.
            if (Utils.isConnect(mContext)) {
                if (v.getId() == R.id.personal_about_layout) {
                    // The size checks stop a tap that comes before the list arrives, or on a
                    // shorter list, from indexing past its end. Such a tap does nothing.
                    if (mData.size() > 0)
                        toOtherActivity(mData.get(0).getId(), mData.get(0).getTitle());
                } else if (v.getId() == R.id.personal_update_layout) {
                    updateSoftware();
                } else if (v.getId() == R.id.personal_help_layout) {
                    if (mData.size() > 1)
                        toOtherActivity(mData.get(1).getId(), mData.get(1).getTitle());
                } else if (v.getId() == R.id.personal_feedback_layout) {
                    Intent intent = new Intent(this, EditBBSReport.class);
                    intent.putExtra("Extra",
                            EditBBSReport.TASK_FEEDBACK);
                    startActivity(intent);
                } else if (v.getId() == R.id.main_left_img) {
                    finish();
                } else if (v.getId() == R.id.personal_share_layout) {
                    // The same promo text, the app name plus this link, goes either to the system
                    // chooser or to a UMeng share path, depending on TsouConfig.
                    String contentStr = "http://a.app.qq.com/o/simple.jsp?pkgname=tsou.jingcaizhangshangtongxiang.activity&g_f=993666";
                    if (TsouConfig.SETTING_SHARE_IN_SYSTEM) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_SUBJECT,
                                getString(R.string.app_name));
                        intent.putExtra(
                                Intent.EXTRA_TEXT,
                                "快来看！一个真正的掌上神器，找吃的，找便宜，找对象，找工作，尽在“"
                                        + getString(R.string.app_name) + "”点击安装 "
                                        + contentStr);
                        startActivity(Intent.createChooser(intent, "分享到"));
                    } else {
                        // Type 1 uses the UMShareUtil built in onCreate with TsouConfig.APP_WX_ID.
                        // Any other value goes through UMSnsService.share.
                        switch (TsouConfig.DETAIL_SHARE_TYPE) {
                            case 1:
                                mUmShareUtil.share("快来看！一个真正的掌上神器，找吃的，找便宜，找对象，找工作，尽在“"
                                        + getString(R.string.app_name) + "”点击安装 "
                                        + contentStr);
                                break;
                            default:
                                UMSnsService
                                        .share(this,
                                                "快来看！一个真正的掌上神器，找吃的，找便宜，找对象，找工作，尽在“"
                                                        + getString(R.string.app_name)
                                                        + "”点击安装 "
                                                        + contentStr, null);
                                break;
                        }
                    }
                } else if (v.getId() == R.id.temp_layout) {
                    Intent intent = new Intent(this, TempActivity.class);
                    intent.putExtra("ExtraTitle", "招商电话");
                    intent.putExtra("ExtraHasBack", true);
                    intent.putExtra("ExtraHasRight", false);
                    startActivity(intent);
                } else if (v.getId() == R.id.toggle_tuisong) {
                    // The new state comes from isOpen, not from the toggle, and is then pushed
                    // back into the toggle. For example, stored false makes isOpen true, which
                    // calls registerPush, shows the opened toast and saves "ts" as true.
                    isOpen = !isOpen;
                    if (isOpen) {
                        tuisong.setChecked(true);
                        XGPushConfig.enableDebug(MainSettingActivity.this, true);
                        XGPushManager.registerPush(MainSettingActivity.this);

                        ToastShow.getInstance(mContext).show("推送已打开...");
                    } else {
                        tuisong.setChecked(false);
                        XGPushConfig.enableDebug(MainSettingActivity.this, true);
                        XGPushManager.unregisterPush(MainSettingActivity.this);
                        ToastShow.getInstance(mContext).show("推送已关闭...");
                    }
                    // The value is saved only after the push call returns. If that call throws,
                    // the preference keeps its old value while isOpen has already flipped.
                    prefEditor.putBoolean("ts", isOpen);
                    prefEditor.commit();
                }
            } else if (v.getId() == R.id.main_left_img) {
                finish();
            } else {
                mToastShow.show();
            }
        } catch (Exception e) {
        }
    }

    private void toOtherActivity(String id, String title) {
        // The page URL is the server base plus the entry id, e.g. id "7" gives the base followed
        // by "Help_Page?id=7". The entry title becomes the web screen's title.
        startActivity(new Intent(
                this,
                WebViewShow.class)
                .putExtra(
                        "ExtraWebUrl",
                        NetworkConstant.sPortServe() + "Help_Page?id=" + id)
                .putExtra("ExtraTitle", title));
    }

    private void updateSoftware() {
        httpUrl = mServersPort.Ver_Android();

        // The version check runs inside UpdateSoft.UpdateSoftware, which is given only this
        // activity.
        new UpdateSoft.UpdateSoftware(this).execute();
    }

    /**
     * The handler is created when the activity is constructed, so handleMessage runs on the main
     * thread. That lets setView touch the labels even though the message comes from the task.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case NEWSLISTBEAN_DATA_END:
                    // The dialog closes if verList is null, or if the local version code is
                    // nonzero and below the fixed 2. For example, local code 1 closes it, while
                    // code 5 or code 0 leaves it open.
                    if (verList != null) {
                        int versionLocal = Utils.getAppVersionCode(mContext);
                        int versionNew = 2;
                        if (versionLocal != 0) {

                            if (versionLocal < versionNew) {
                                Utils.onfinishDialog();
                            }
                        }
                    } else {
                        Utils.onfinishDialog();
                    }
                    break;

                case HELP_DATA_END:
                    setView();
                    break;
            }
        }

    };

    class HelpListTask extends Task {
        /**
         * The URL is copied from httpUrl when the task is constructed. That is the Help_List URL
         * assigned just before submit in setDataList.
         */
        private final String mUrl = httpUrl;

        public HelpListTask(int priority) {
            super(priority);
        }

        @Override
        protected void doTask() {
            try {
                String newsListString = mProtocol.getJsonData(mUrl);
                // An empty reply or "[]" leaves mData as it was.
                if (!HelpClass.isEmpty(newsListString)
                        && !newsListString.equals("[]")) {

                    Type listType = new TypeToken<ArrayList<TsouBean>>() {
                    }.getType();
                    Gson gson = new Gson();
                    // The clear happens only after the reply passes the checks above. fromJson
                    // runs after the clear, so if parsing throws, mData is left empty rather than
                    // unchanged.
                    mData.clear();
                    mData.addAll(gson.fromJson(newsListString, listType));
                }
            } catch (Exception e) {
                // Network or parse failures are only printed.
                e.printStackTrace();
            }
            // Sent whatever the reply, so setView closes the loading dialog.
            mHandler.sendEmptyMessage(HELP_DATA_END);
        }
    }

    /**
     * Only the first two entries are shown. Extra entries are ignored, and a one-entry list leaves
     * the help label as laid out.
     */
    private void setView() {
        if (mData != null) {
            for (int i = 0; i < mData.size(); i++) {
                if (i == 0) {
                    About_Us.setText(mData.get(0).getTitle());
                } else if (i == 1) {
                    newHandHelp.setText(mData.get(1).getTitle());
                }
            }
        }
        // This runs even when mData is empty, so the dialog opened in setDataList always closes
        // once the task reports back.
        Utils.onfinishDialog();

    }

}
