/*
 * Hosts the app's bottom tab bar. At creation it builds one radio button and one tab slot for each
 * configured bottom type, and hands the slots to the shared TabManager, which shows the chosen
 * tab's activity inside the content frame. Checking a button reads the type and position tagged on
 * it, swaps in a login screen or a user-specific page for tabs that need a signed-in user, then
 * starts that tab. Back returns to the home tab, or asks before quitting when already there. Setup
 * also stores the screen width and last known location in shared static fields.
 */
package tsou.lib.activity;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import tsou.jingcaizhangshangtongxiang.activity.R;
import tsou.lib.base.AppShareData;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouConfig.BottomType;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.Skip;
import tsou.lib.util.TabManager;
import tsou.lib.util.ToastShow;

public class MainTabhostActivity extends ActivityGroup implements CompoundButton.OnCheckedChangeListener {
    public static String cityName;
    private RadioGroup mRadioGroup;
    private FrameLayout mContent;
    private ImageView mLineView;
    /**
     * Index of the HOME button, which is also its TabManager slot. It stays 0 if no HOME type is
     * configured, and the last HOME wins if it appears twice.
     */
    private int mHomePosition;

    private ImageView center;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because window features can't be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_tabhost);
        initView();
    }
    /**
     * True once the personal tab's slot holds the logged-in PersonalCenterActivity, so checking it
     * again does not rebuild the slot. It is reset whenever the login screen is installed there
     * instead.
     */
    private boolean isPersonalInit = false;

    private void initView() {
        mLineView = (ImageView) findViewById(R.id.user_defined_line);
        // Filled only at the getMetrics call further down, before the width is read.
        DisplayMetrics metric = new DisplayMetrics();
        findViewById(R.id.layout_maintab).setBackgroundResource(R.drawable.bg_body);

        center = (ImageView) findViewById(R.id.main_center);
        ViewGroup.LayoutParams lp = center.getLayoutParams();
        // Integer maths multiplies before dividing to keep precision. With TAB_HEIGHT 100 and
        // TAB_WIDTH 120 the image becomes 150 high and 90 wide.
        lp.height = TsouConfig.TAB_HEIGHT * 2 * 3 / 4;
        lp.width = TsouConfig.TAB_WIDTH * 3 / 4;
        center.setLayoutParams(lp);
        // setPadding takes raw pixels, so this offset does not scale with screen density.
        center.setPadding(0, 0, 0, -30);

        center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until channel data has loaded, the list is null or empty and only a loading
                // toast is shown. Once loaded, only the first channel is opened.
                if (AppShareData.channelList != null) {
                    if (AppShareData.channelList.size() > 0 && AppShareData.channelList.get(0) != null) {
                        new Skip(MainTabhostActivity.this).skipToListActivity(AppShareData.channelList.get(0));
                    } else
                        ToastShow.getInstance(MainTabhostActivity.this).show("数据正在加载中。。。");
                } else
                    ToastShow.getInstance(MainTabhostActivity.this).show("数据正在加载中。。。");
            }
        });
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Also published in StaticConstant for other screens, and used below to split the bar
        // width evenly.
        int sWidth = StaticConstant.sWidth = metric.widthPixels;// 屏幕宽度
        // 周边搜索用的经纬度: 任一定位方式最后所得的位置
        Location location = ((LocationManager) getSystemService(LOCATION_SERVICE))
                .getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        // Null when no provider holds a cached fix, in which case the shared coordinates keep
        // whatever they held before.
        if (location != null) {
            StaticConstant.latitude = location.getLatitude();
            StaticConstant.longitude = location.getLongitude();
        }

        mContent = (FrameLayout) findViewById(R.id.layout_content);
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) mContent.getLayoutParams();
        // Changes the existing params object in place, leaving the resource's bottom margin in
        // pixels below the content frame.
        p.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.tsou_bottomMargin));
        TabManager tm = TabManager.instance();
        // The host and content frame are set before any slot is filled, since slots are filled and
        // started in the loop below.
        tm.setTabHost(this);
        tm.setContent(mContent);

        // Sized with the same count the loop uses, so each button index i has a matching slot.
        tm.initTabSpac(TsouConfig.TAB_BOTTOM_TYPE.length);
        mRadioGroup = (RadioGroup) findViewById(R.id.buttom_radioGroup);
        for (int i = 0; i < TsouConfig.TAB_BOTTOM_TYPE.length; i++) {
            RadioButton rb = (RadioButton) View.inflate(this, R.layout.main_tabhost_radio, null);
            rb.setBackgroundResource(getBottomImgId(TsouConfig.TAB_BOTTOM_TYPE[i]));
            rb.setOnCheckedChangeListener(this);
            // The plain tag holds the BottomType and the keyed tag holds the index.
            // onCheckedChanged reads both back to pick the slot.
            rb.setTag(TsouConfig.TAB_BOTTOM_TYPE[i]);
            rb.setTag(R.id.buttom_radioGroup, i);
            // Each button gets an equal share of the screen width. The height keeps the image
            // ratio: 1080 px over 5 tabs gives width 216, and with TAB_HEIGHT 100 and TAB_WIDTH
            // 120 the height is 216*100/120 = 180.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(sWidth / TsouConfig.TAB_BOTTOM_TYPE.length, 0);
            params.height = params.width * TsouConfig.TAB_HEIGHT / TsouConfig.TAB_WIDTH;    // 根据宽度和标题按钮图片比例计算标题高度
            mRadioGroup.addView(rb, params);

            // Types that getClassByType does not list, such as TAB, fall back to
            // PersonalCenterActivity.
            Intent intent = new Intent(this, getClassByType(TsouConfig.TAB_BOTTOM_TYPE[i]));        // 设置每个页面的跳转
            if (TsouConfig.TAB_BOTTOM_TYPE[i] == BottomType.HOME)
                intent.putExtra("ExtraTitleBarAble", false);        // 主页面不显示顶部
            intent.putExtra("ExtraHasBack", false);    // tabhost不可以有返回按钮
            // The slot is filled before the button can be checked. Checking fires the listener at
            // once, and the listener starts this slot.
            tm.setTabSpac(i, tm.new TabSpac("item", intent));
            // The listener was attached above, so this check already runs onCheckedChanged and
            // shows the default tab during onCreate.
            if (TsouConfig.TAB_BOTTOM_TYPE[i] == TsouConfig.TAB_DEFAULT_CHECKED) {
                rb.setChecked(true);            // 设置默认选中页面
            }
            if (TsouConfig.TAB_BOTTOM_TYPE[i] == BottomType.HOME)
                mHomePosition = i;
        }
    }

    /**
     * 根据类型加载图片
     */
    private int getBottomImgId(BottomType bottomType) {
        // Types without a case, if any, leave res at 0.
        int res = 0;
        switch (bottomType) {
            case HOME:
                res = R.drawable.bottom_home;
                break;
            case PERSEONAL:
                res = R.drawable.bottom_personal;
                break;
            case COLLECTION:
                res = R.drawable.bottom_collection;
                break;

            case MAP:
                res = R.drawable.bottom_map;
                break;

            case SET:
                res = R.drawable.bottom_set;
                break;

            case MORE:
                res = R.drawable.bottom_more;
                break;

            case SEARCH:
                res = R.drawable.bottom_search;
                break;

            case COMMENT:
                res = R.drawable.bottom_comment;
                break;

            case SHARE:
                res = R.drawable.bottom_share;
                break;
            case SHOPPING:
                res = R.drawable.bottom_shopping;
                break;
            case OTHER:
                res = R.drawable.bottom_other;
                break;
            case TAB:
                // TAB reuses the centre image rather than a bottom_ drawable.
                res = R.drawable.center;
                break;
        }
        return res;
    }

    /**
     * 根据类型返回类别
     */
    private Class<?> getClassByType(BottomType bottomType) {
        // Several types share an activity: COMMENT and SHOPPING both use the list activity, SHARE
        // and OTHER share one, and MORE and SET share one. Any other type, such as TAB, falls to
        // default.
        Class<?> c = null;
        switch (bottomType) {
            case HOME:
                c = MainHomeActivity.class;
                break;
            case PERSEONAL:
                c = PersonalCenterActivity.class;
                break;
            case MAP:
                c = BaiduMapActivity.class;
                break;
            case COMMENT:
                c = TsouListActivity.class;
                break;
            case SHARE:
                c = TypeOtherActivity.class;
                break;
            case SHOPPING:
                c = TsouListActivity.class;
                break;
            case OTHER:
                c = TypeOtherActivity.class;
                break;
            case MORE:
                c = MainSettingActivity.class;
                break;
            case SET:
                c = MainSettingActivity.class;
                break;
            case SEARCH:
                c = MainSearchActivity.class;
                break;
            case COLLECTION:
                c = MainCollectionActivity.class;
                break;
            default:
                c = PersonalCenterActivity.class;
                break;
        }
        return c;
    }

    // 是否已登录
    public boolean isUserLogin() {
        // Login is judged only by userId being non-empty. No session check is made here.
        if (!AppShareData.userId.equals("")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        TabManager tm = TabManager.instance();
        // A RadioGroup fires for both the newly checked and the unchecked button. Only the checked
        // one acts, so each switch starts exactly one tab.
        if (isChecked) {
            BottomType t = (BottomType) buttonView.getTag();
            // The index was stored as an Integer tag, so it is turned into a string and parsed
            // back.
            int position = Integer.parseInt(buttonView.getTag(R.id.buttom_radioGroup).toString());
            // HOME, MAP, SET, MORE and OTHER keep the slot built in initView and only restart it.
            switch (t) {
                case HOME:
                    break;
                case MAP:
                    break;
                case PERSEONAL:
                    if (isUserLogin()) {
                        // While logged in, the slot is rebuilt only on the first check after the
                        // login screen was shown.
                        if (!isPersonalInit) {
                            tm.setTabSpac(position, tm.new TabSpac("item", new Intent(
                                    this, PersonalCenterActivity.class)));
                        }
                        isPersonalInit = true;
                    } else {
                        // When logged out, the tab shows LoadOrRegister with the class task code
                        // under "Extra" and the target activity class under "DATA".
                        Intent intent = new Intent(this, LoadOrRegister.class).putExtra(
                                "Extra", LoadOrRegister.TASK_CHANGE_MAIN_TAB_BY_CLASS).putExtra(
                                "DATA", PersonalCenterActivity.class);
                        tm.setTabSpac(position, tm.new TabSpac("item", intent));
                        isPersonalInit = false;
                    }
                    break;
                case COLLECTION:
                    // Unlike the personal tab, the collection slot is rebuilt on every check, with
                    // the collection title as an extra.
                    if (isUserLogin()) {
                        Intent intent = new Intent(this, MainCollectionActivity.class).putExtra(
                                "ExtraTitle", getString(R.string.collection_title));
                        tm.setTabSpac(position, tm.new TabSpac("item", intent));
                    } else {
                        Intent intent = new Intent(this, LoadOrRegister.class).putExtra(
                                "Extra", LoadOrRegister.TASK_CHANGE_MAIN_TAB_BY_CLASS).putExtra(
                                "DATA", MainCollectionActivity.class);
                        tm.setTabSpac(position, tm.new TabSpac("item", intent));
                    }
                    break;
                case SET:
                    break;
                case MORE:
                    break;
                case COMMENT:
                    if (isUserLogin()) {
                        // Logged-in users get a list Intent from Skip for the COMMENT type with
                        // ID_0 and the comment title. SHARE and SHOPPING below follow the same
                        // pattern.
                        Intent intent = new Skip(this).getListIntent(TypeConstant.COMMENT, TypeConstant.ID_0, "",
                                getString(R.string.my_comment));
                        tm.setTabSpac(position, tm.new TabSpac("item", intent));
                    } else {
                        // For type-based tabs the login screen gets the by-type task code and the
                        // TypeConstant under "ExtraType", not a class.
                        Intent intent = new Intent(this, LoadOrRegister.class).putExtra(
                                "Extra", LoadOrRegister.TASK_CHANGE_MAIN_BY_TYPE)
                                .putExtra("ExtraType", TypeConstant.COMMENT);
                        tm.setTabSpac(position, tm.new TabSpac("item", intent));
                    }

                    break;
                case SHARE:
                    if (isUserLogin()) {

                        Intent intent = new Skip(this).getListIntent(TypeConstant.SHARE, TypeConstant.ID_0, "", getString(R.string.my_share));
                        tm.setTabSpac(position, tm.new TabSpac("item", intent));
                    } else {
                        Intent intent = new Intent(this, LoadOrRegister.class).putExtra(
                                "Extra", LoadOrRegister.TASK_CHANGE_MAIN_BY_TYPE)
                                .putExtra("ExtraType", TypeConstant.SHARE);
                        tm.setTabSpac(position, tm.new TabSpac("item", intent));
                    }

                    break;
                case SHOPPING:
                    if (isUserLogin()) {
                        Intent intent = new Skip(this).getListIntent(TypeConstant.SHOPPING, TypeConstant.ID_0, "", getString(R.string.shopping_cart));
                        tm.setTabSpac(position, tm.new TabSpac("item", intent));
                    } else {
                        Intent intent = new Intent(this, LoadOrRegister.class).putExtra(
                                "Extra", LoadOrRegister.TASK_CHANGE_MAIN_BY_TYPE)
                                .putExtra("ExtraType", TypeConstant.SHOPPING);
                        tm.setTabSpac(position, tm.new TabSpac("item", intent));
                    }
                    break;
                case OTHER:
                    break;
            }
            // Starts after any slot replacement above, so the newest Intent for this position is
            // shown.
            tm.startTabActivity(position);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean res = false;
        // Only the key-down half of Back is handled here. The matching key-up falls through to the
        // default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            TabManager tm = TabManager.instance();
            // From any non-home tab, Back switches to home. Checking the home button keeps the
            // bar's selection in step with the shown tab.
            if (tm.getCurPosition() != mHomePosition) {
                tm.startTabActivity(mHomePosition);
                ((RadioButton) mRadioGroup.getChildAt(mHomePosition)).setChecked(true);
            } else {
                // "Yes" dismisses the dialog and finishes the whole tab host, while the neutral
                // "no" button only dismisses it.
                AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(getString(R.string.quit)).setMessage(getString(R.string.isQuit));
                builder.setPositiveButton(getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.cancel();
                                MainTabhostActivity.this.finish();
                            }
                        }).setNeutralButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                }).show();
            }
            // Consuming the Back down event stops the default handling from finishing the activity
            // without the dialog.
            res = true;
        } else {
            // Every key other than a Back press goes through normal dispatch to the embedded
            // activities.
            res = super.dispatchKeyEvent(event);
        }
        return res;
    }

}
