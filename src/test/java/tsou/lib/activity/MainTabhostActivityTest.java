/*
 * Tests the tab host. It places one radio button per configured bottom type in its radio group and
 * shows the chosen tab's screen as a local activity inside a content frame. Other test classes
 * import the static helpers. cur reads the local activity manager's current activity, and tab
 * indexes the radio group's children. started takes the next intent recorded on the application,
 * which also catches starts made by screens embedded in a tab.
 */
package tsou.lib.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import tsou.jingcaizhangshangtongxiang.activity.R;
import tsou.lib.AppTestCase;
import tsou.lib.base.AppShareData;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.view.OtherView;
import tsou.widget.ADLayout;

public class MainTabhostActivityTest extends AppTestCase {
    static MainTabhostActivity start() {
        return Robolectric.buildActivity(MainTabhostActivity.class).setup().get();
    }

    static Activity cur(MainTabhostActivity a) {
        return a.getLocalActivityManager().getCurrentActivity();
    }

    static RadioButton tab(MainTabhostActivity a, int i) {
        return (RadioButton) ((RadioGroup) a.findViewById(R.id.buttom_radioGroup)).getChildAt(i);
    }

    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void startsWithOneTabPerTypeAndHomeShown() {
        MainTabhostActivity activity = start();
        RadioGroup group = (RadioGroup) activity.findViewById(R.id.buttom_radioGroup);
        // The number of buttons follows TsouConfig.TAB_BOTTOM_TYPE. The first button is checked
        // and tagged HOME.
        assertEquals(TsouConfig.TAB_BOTTOM_TYPE.length, group.getChildCount());
        for (int i = 0; i < group.getChildCount(); i++) {
            assertNotNull(group.getChildAt(i).getBackground());
        }
        assertTrue(((RadioButton) group.getChildAt(0)).isChecked());
        assertEquals(TsouConfig.BottomType.HOME, group.getChildAt(0).getTag());
        FrameLayout content = (FrameLayout) activity.findViewById(R.id.layout_content);
        // The content frame holds only the current tab's view, so a single child means only home
        // has been shown.
        assertEquals(1, content.getChildCount());
        Activity home = cur(activity);
        assertTrue(home instanceof MainHomeActivity);
        // Home is shown inside the tab host with its own title bar and back image hidden.
        assertEquals(View.GONE, home.findViewById(R.id.main_title_bar).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.main_left_img).getVisibility());
    }

    @Test
    public void homeShowsAdNewsWeatherAndGrid() throws Exception {
        Activity home = cur(start());
        waitFor(() -> AppShareData.channelList != null);
        ViewGroup layout = (ViewGroup) home.findViewById(R.id.home_layout);
        // The home layout's children are fixed by position: the ad layout at index 2, an OtherView
        // at 3, then grid rows from 4 onward.
        ADLayout ad = (ADLayout) layout.getChildAt(2);
        TextView news = (TextView) home.findViewById(R.id.home_news);
        TextView weather = (TextView) home.findViewById(R.id.home_weather);
        // The ad, the weather text and the joined news headlines arrive asynchronously, so all
        // three are awaited together.
        waitFor(() -> ad.getVisibility() == View.VISIBLE && weather.length() > 0
                && news.getText().toString().startsWith("城市道路改造工程全面完工    本市举办春季人才招聘会"));
        assertTrue(layout.getChildAt(3) instanceof OtherView);
        assertEquals("嘉兴 晴 18~25℃", weather.getText().toString());
        ViewFlipper flipper = (ViewFlipper) ad.getChildAt(0);
        // Two flipper children mean two ads, and the flipper must already be flipping between
        // them.
        assertEquals(2, flipper.getChildCount());
        assertTrue(flipper.isFlipping());
        // 10 channels from GRID_DATA_START, two to a row
        assertEquals(4 + 5, layout.getChildCount());
        // The first cell of the first grid row shows channel 1, not channel 0. Clicking it starts
        // TsouListActivity with that channel's chid.
        ViewGroup cell = (ViewGroup) ((ViewGroup) layout.getChildAt(4)).getChildAt(0);
        assertEquals(AppShareData.channelList.get(1).getTitle(), ((TextView) cell.findViewById(R.id.item_title)).getText());
        cell.performClick();
        Intent intent = started();
        assertEquals(TsouListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(AppShareData.channelList.get(1).getChid(), intent.getStringExtra("ExtraChid"));
    }

    @Test
    public void failedChannelLoadSaysSoAndCentreWaitsForChannels() throws Exception {
        // Proxy port 1 makes the channel request fail, so home shows the retry text. Until
        // channels load, the centre button only toasts that data is loading.
        System.setProperty("http.proxyPort", "1");
        MainTabhostActivity a = start();
        TextView help = (TextView) cur(a).findViewById(R.id.listHelpText);
        waitFor(() -> help.getText().toString().equals(a.getString(R.string.data_load_try)));
        View centre = a.findViewById(R.id.main_center);
        centre.performClick();
        assertEquals("数据正在加载中。。。", ShadowToast.getTextOfLatestToast());
        // With the proxy pointed back at the test server, tapping the retry text loads the
        // channels and hides it. The centre button then starts a list for chid 18819.
        server.useAsProxy();
        help.performClick();
        waitFor(() -> AppShareData.channelList != null);
        assertEquals(View.GONE, help.getVisibility());
        centre.performClick();
        assertEquals("18819", started().getStringExtra("ExtraChid"));
    }

    @Test
    public void tabsShowTheirScreensAndPersonalAsksForLogin() throws Exception {
        MainTabhostActivity a = start();
        tab(a, 1).performClick();
        assertTrue(cur(a) instanceof MainSearchActivity);
        tab(a, 2).performClick();
        assertTrue(cur(a) instanceof PersonalCenterActivity);
        // Tab 3 is visited last because, with no user id, it shows LoadOrRegister. A successful
        // login swaps in PersonalCenterActivity and destroys the login screen, so a later visit to
        // tab 3 goes straight to the centre.
        tab(a, 4).performClick();
        assertTrue(cur(a) instanceof MainSettingActivity);
        tab(a, 3).performClick();
        Activity login = cur(a);
        assertTrue(login instanceof LoadOrRegister);
        LoadOrRegisterTest.send(login, "test", "123456", R.id.login_btn);
        waitFor(() -> cur(a) instanceof PersonalCenterActivity);
        assertEquals("1", AppShareData.userId);
        assertTrue(login.isDestroyed());
        tab(a, 0).performClick();
        tab(a, 3).performClick();
        assertTrue(cur(a) instanceof PersonalCenterActivity);
    }

    @Test
    public void backReturnsHomeThenAsksToQuit() {
        MainTabhostActivity a = start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        tab(a, 1).performClick();
        // Back on a non-home tab returns to home and checks tab 0. Back on home opens a quit
        // dialog, whose neutral button keeps the app open and whose positive button finishes it.
        a.dispatchKeyEvent(back);
        assertTrue(cur(a) instanceof MainHomeActivity);
        assertTrue(tab(a, 0).isChecked());
        a.dispatchKeyEvent(back);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Idling the main looper lets the button's click handling run before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.isFinishing());
        a.dispatchKeyEvent(back);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void startTakesLastKnownLocation() {
        // simulateLocation makes this the last known location. Starting the host must copy it into
        // StaticConstant, and delta 0 demands exact equality.
        Location l = new Location(LocationManager.PASSIVE_PROVIDER);
        l.setLatitude(30.6);
        l.setLongitude(120.5);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService("location");
        shadowOf(lm).simulateLocation(l);
        start();
        assertEquals(30.6, StaticConstant.latitude, 0);
        assertEquals(120.5, StaticConstant.longitude, 0);
    }
}
