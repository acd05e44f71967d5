/*
 * Tests the search screen, which hands a query to an external map app through a view intent. When
 * no such app resolves, it offers a download dialog instead. start registers a matching map
 * activity in the shadow package manager only when asked, so intent resolution can find it. search
 * clicks a control and returns the data Uri of the intent that click started, after checking that
 * the intent targets the map app's package.
 */
package tsou.lib.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import tsou.jingcaizhangshangtongxiang.activity.R;
import tsou.lib.AppTestCase;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;

public class MainSearchActivityTest extends AppTestCase {
    private final Context mApp = RuntimeEnvironment.getApplication();

    private MainSearchActivity start(boolean hasMap) throws Exception {
        // With checkActivities on, starting an intent that no registered activity resolves throws
        // instead of being silently recorded. That is why the map activity has to be added before
        // any search.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        if (hasMap) {
            ComponentName map = new ComponentName("com.baidu.BaiduMap", "com.baidu.BaiduMap.Search");
            shadowOf(mApp.getPackageManager()).addActivityIfNotPresent(map);
            // The filter accepts VIEW intents in the default category with the bdapp scheme. The
            // screen's search intent must have this shape to resolve.
            IntentFilter f = new IntentFilter(Intent.ACTION_VIEW);
            f.addCategory(Intent.CATEGORY_DEFAULT);
            f.addDataScheme("bdapp");
            shadowOf(mApp.getPackageManager()).addIntentFilterForActivity(map, f);
        }
        return Robolectric.buildActivity(MainSearchActivity.class).setup().get();
    }

    private static Uri search(MainSearchActivity a, int id) {
        a.findViewById(id).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", i.getPackage());
        return i.getData();
    }

    @Test
    public void typedQueryStartsNearbySearch() throws Exception {
        MainSearchActivity a = start(true);
        ((EditText) a.findViewById(R.id.grabble_e)).setText(" H&M 店 ");
        Uri u = search(a, R.id.grabble_bt);
        // The query is trimmed at both ends, while inner spaces and the ampersand survive
        // encoding. The location parameter joins the static latitude and longitude with a comma.
        assertEquals("H&M 店", u.getQueryParameter("query"));
        assertEquals(StaticConstant.latitude + "," + StaticConstant.longitude, u.getQueryParameter("location"));
        assertEquals("5000", u.getQueryParameter("radius"));
    }

    @Test
    public void blankQueryIsRefused() throws Exception {
        MainSearchActivity a = start(true);
        ((EditText) a.findViewById(R.id.grabble_e)).setText("  ");
        a.findViewById(R.id.grabble_bt).performClick();
        assertEquals("请输入内容之后再搜索", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void categoryIconsSearchTheirWord() throws Exception {
        MainSearchActivity a = start(true);
        // ids and words are parallel arrays, so clicking the icon at index i must search words[i].
        int[] ids = { R.id.ms_gongjiao, R.id.ms_meishi, R.id.ms_jiudian, R.id.ms_jiayou, R.id.ms_yinhang, R.id.ms_yiyuan };
        String[] words = { "公交站", "美食", "酒店", "加油站", "银行", "医院" };
        for (int i = 0; i < ids.length; i++) {
            assertEquals(words[i], search(a, ids[i]).getQueryParameter("query"));
        }
    }

    @Test
    public void withoutMapAppOffersDownload() throws Exception {
        MainSearchActivity a = start(false);
        // The download manager's shadow is fetched before any click so that its request count can
        // be checked after each button.
        ShadowDownloadManager dm = shadowOf((DownloadManager) mApp.getSystemService(Context.DOWNLOAD_SERVICE));
        a.findViewById(R.id.ms_meishi).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否下载百度地图", shadowOf(d).getMessage());
        // The neutral button only dismisses the dialog. Idling the main looper runs that dismissal
        // before isShowing is checked, and no download request may have been queued.
        d.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
        assertEquals(0, dm.getRequestCount());
        // The positive button queues one download and leaves the static IS_UPDATE false. finally
        // sets it back to true so later tests start from the same value.
        try {
            a.findViewById(R.id.ms_meishi).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("应用正在下载中...稍后将会安装", ShadowToast.getTextOfLatestToast());
            assertFalse(TsouConfig.IS_UPDATE);
            assertEquals(NetworkConstant.DownloadGoogle_ZH_URL, shadowOf(dm.getRequest(0)).getUri().toString());
        } finally {
            TsouConfig.IS_UPDATE = true;
        }
    }
}
