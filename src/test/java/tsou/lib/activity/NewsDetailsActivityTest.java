/*
 * Tests the news detail screen. It opens the item at a POSITION extra within the channel's news
 * list, shows that item's title, picture and content page, and lets the user fling between items,
 * comment, collect and share. Most tests first fill AppShareData.channelList from the server's
 * channel list, then build the activity and keep its controller so lifecycle steps can be
 * replayed. get calls the app's own Protocol directly, both to seed the server with comments and
 * collections and to read back what the screen stored there.
 */
package tsou.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.google.gson.Gson;
import com.umeng.api.sns.UMSnsService;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import tsou.jingcaizhangshangtongxiang.activity.R;
import tsou.lib.AppTestCase;
import tsou.lib.base.AppShareData;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.MyCommentsBean;
import tsou.lib.config.TsouConfig;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;

public class NewsDetailsActivityTest extends AppTestCase {
    /**
     * build overwrites this field, and every helper reads the activity built last. Calling open
     * again therefore moves the helpers to the new screen.
     */
    private NewsDetailsActivity a;
    private ActivityController<NewsDetailsActivity> controller;

    /**
     * Uses the same Protocol client and server as the screen, so data added here is what the
     * screen later fetches.
     */
    private static String get(String url) throws Exception {
        return Protocol.getInstance(RuntimeEnvironment.getApplication()).getJsonData(url);
    }

    /**
     * The detail screen reads its channel from the shared AppShareData.channelList, so the list
     * has to be filled before build.
     */
    private void channels() throws Exception {
        AppShareData.channelList = Arrays.asList(new Gson().fromJson(get(ServersPort.getInstance().Channel_List("548")), ChannelBean[].class));
    }

    private void build(int position) {
        // The position travels in the POSITION extra. The controller is kept so that pause and
        // resume can be replayed later.
        controller = Robolectric.buildActivity(NewsDetailsActivity.class, new Intent().putExtra("POSITION", position)).setup();
        a = controller.get();
    }

    private void open(int position) throws Exception {
        channels();
        build(position);
        // A non-empty title means the item has loaded.
        waitFor(() -> title().length() > 0);
        waitForTasks(); // the counts asked before and after the item is known
    }

    private String title() {
        return text(R.id.content_title);
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
    }

    /** A swipe dispatched to the scroll view, which hands it to the activity's gesture detector. */
    private void fling(float from, float to) {
        View s = a.findViewById(R.id.news_sv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // not a double tap
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // Sends three events 10 ms apart, all at y 50: down at from, move halfway, and up at
            // to. For 500 to 150 the move lands at 325. A leftward swipe goes to the next item,
            // and a rightward one goes back.
            s.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], from + (to - from) * i / 2, 50, 0));
        }
    }

    private void assertLogin() {
        // Checks that the action asked for login with TASK_FINISH under Extra, and consumes that
        // intent so the next check starts clean.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(LoadOrRegister.class.getName(), i.getComponent().getClassName());
        assertEquals(LoadOrRegister.TASK_FINISH, i.getIntExtra("Extra", -1));
    }

    @Test
    public void opensItemWithContentPageAndNoPictureForGif() throws Exception {
        // Item 2's picture is a GIF, so the picture view stays gone. Calling onPageFinished by
        // hand switches the web switcher to child 1.
        open(2);
        assertEquals("城市公园新增健身设施", title());
        assertEquals("新闻资讯", text(R.id.main_title_tv));
        assertEquals(View.GONE, a.findViewById(R.id.content_img).getVisibility());
        WebView web = (WebView) a.findViewById(R.id.webview);
        assertEquals("http://appserver.example/MobiSoft/News_Content?id=1003", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(1, ((ViewSwitcher) a.findViewById(R.id.viewSwitcherWebLayout)).getDisplayedChild());
    }

    @Test
    public void positionPicksPageAndIndexAndShowsPicture() throws Exception {
        // Position 13 selects both a page and an index within it. This item's picture is shown,
        // and its drawable arrives asynchronously.
        open(13);
        assertEquals("城市夜景亮化工程启动", title());
        ImageView img = (ImageView) a.findViewById(R.id.content_img);
        assertEquals(View.VISIBLE, img.getVisibility());
        waitFor(() -> img.getDrawable() != null);
    }

    @Test
    public void failedListLoadOffersRetry() throws Exception {
        channels();
        // channels is loaded before the proxy is broken, so only the screen's own list request
        // fails and leads to the retry text.
        System.setProperty("http.proxyPort", "1");
        build(0);
        waitFor(() -> text(R.id.listHelpText).equals(a.getString(R.string.data_load_try)));
        server.useAsProxy();
        click(R.id.listHelpText);
        waitFor(() -> title().equals("城市道路改造工程全面完工"));
    }

    @Test
    public void channelWithoutNewsSaysLastPage() throws Exception {
        // A channel built from inline JSON yields no news items, so opening position 0 toasts the
        // last-page message.
        AppShareData.channelList = Arrays.asList(new Gson().fromJson("{chid:'1',type:news,typeid:'0'}", ChannelBean.class));
        build(0);
        waitFor(() -> "已经是最后一页了".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void flingsPageThroughItemsAndLoadsNextPage() throws Exception {
        // Flinging from 11 to 12 waits because that step loads the next page. The fling to 13 is
        // immediate, and one more fling toasts the last page and keeps the title. Reopening at 0
        // and flinging right toasts the first page instead.
        open(11);
        assertEquals("老城区改造方案公开征求意见", title());
        fling(500, 150);
        waitFor(() -> title().equals("全民运动会报名开始"));
        fling(500, 150);
        assertEquals("城市夜景亮化工程启动", title());
        fling(500, 150);
        waitFor(() -> "已经是最后一页了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("城市夜景亮化工程启动", title());
        fling(150, 500);
        assertEquals("全民运动会报名开始", title());
        open(0);
        fling(150, 500);
        assertEquals("已经是第一页了", ShadowToast.getTextOfLatestToast());
        assertEquals("城市道路改造工程全面完工", title());
    }

    @Test
    public void rightButtonShowsCountAndOpensCommentList() throws Exception {
        // A comment is added through the server. Pausing and resuming then makes the screen ask
        // for the count again, so the right button reads 1.
        open(0);
        get(ServersPort.getInstance().Comment_Add("1001", "news", "", "好"));
        controller.pause().resume();
        waitFor(() -> text(R.id.main_right_btn).equals("1"));
        click(R.id.main_right_btn);
        Intent i = shadowOf(a).getNextStartedActivity();
        TsouListActivity list = Robolectric.buildActivity(TsouListActivity.class, i).setup().get();
        ListView lv = (ListView) list.findViewById(R.id.xListView);
        // The ListView's count includes header and footer views, so the list only holds data once
        // its count exceeds both.
        waitFor(() -> lv.getCount() > lv.getHeaderViewsCount() + lv.getFooterViewsCount());
        assertEquals("好", ((MyCommentsBean) lv.getItemAtPosition(lv.getHeaderViewsCount())).getContent());
    }

    @Test
    public void sendsComment() throws Exception {
        open(0);
        click(R.id.content_write_comment);
        assertEquals(View.VISIBLE, a.findViewById(R.id.content_comment_layout).getVisibility());
        // With no user id, send asks for login first. After an id is set, empty text is refused,
        // and sent text clears the box and raises the count to 1.
        click(R.id.btn_send);
        assertLogin();
        AppShareData.userId = "1";
        click(R.id.btn_send);
        assertEquals("请输入内容之后再评论", ShadowToast.getTextOfLatestToast());
        EditText et = (EditText) a.findViewById(R.id.et_comments);
        et.setText("不错");
        click(R.id.btn_send);
        waitFor(() -> text(R.id.main_right_btn).equals("1"));
        assertEquals("", et.getText().toString());
    }

    @Test
    public void failedSendKeepsText() throws Exception {
        open(0);
        AppShareData.userId = "1";
        EditText et = (EditText) a.findViewById(R.id.et_comments);
        et.setText("不错");
        // With requests failing, the typed text stays for another try and the count stays at 0.
        System.setProperty("http.proxyPort", "1");
        click(R.id.btn_send);
        waitFor(() -> "评论失败".equals(ShadowToast.getTextOfLatestToast()));
        server.useAsProxy();
        assertEquals("不错", et.getText().toString());
        assertEquals("0", text(R.id.main_right_btn));
    }

    @Test
    public void collectsIntoCollectionList() throws Exception {
        open(0);
        click(R.id.content_collection1);
        assertLogin();
        AppShareData.userId = "1";
        // The collection list's sibling empty text shows until something is collected.
        TextView empty = (TextView) collections().getChildAt(1);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", empty.getText().toString());
        click(R.id.content_collection);
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Twelve more items added through the server, plus the one collected by the click, make
        // 13.
        for (int id = 1002; id <= 1013; id++) {
            get(ServersPort.getInstance().Collection_Add("news", String.valueOf(id)));
        }
        ListView lv = (ListView) collections().getChildAt(0);
        waitFor(() -> lv.getCount() == 13); // more than the server's page of 12
        // The item collected by the click, news 1001, sits last at index 12. Clicking it opens its
        // content page.
        assertEquals("城市道路改造工程全面完工", lv.getItemAtPosition(12));
        lv.performItemClick(null, 12, 12);
        Intent i = shadowOf((MainCollectionActivity) lv.getContext()).getNextStartedActivity();
        assertTrue(i.getStringExtra("ExtraWebUrl").endsWith("Content_Page?type=news&id=1001"));
    }

    /** MainCollectionActivity's list and its empty text, under the title bar. */
    private static ViewGroup collections() {
        // Builds a fresh collection screen on every call. Its list and empty text sit in the first
        // child of the view that follows the title bar.
        MainCollectionActivity c = Robolectric.buildActivity(MainCollectionActivity.class).setup().get();
        ViewGroup root = (ViewGroup) c.findViewById(R.id.main_title_bar).getParent();
        return (ViewGroup) ((ViewGroup) root.getChildAt(1)).getChildAt(0);
    }

    @Test
    public void sharesTitleAndPageUrl() throws Exception {
        // shared is static and records every shared text, so it is cleared first.
        UMSnsService.shared.clear();
        open(0);
        click(R.id.content_share);
        assertLogin();
        AppShareData.userId = "1";
        click(R.id.content_share1);
        String text = "{城市道路改造工程全面完工}http://appserver.example/MobiSoft/News_Page?id=1001";
        assertEquals(Arrays.asList(text), UMSnsService.shared);
        // With DETAIL_SHARE_TYPE 0 the share button shares at once. Both the failed and the
        // updated status still record the text, and finally restores 1.
        TsouConfig.DETAIL_SHARE_TYPE = 0;
        try {
            UMSnsService.nextStatus = UMSnsService.RETURN_STATUS.FAILED;
            click(R.id.content_share);
            UMSnsService.nextStatus = UMSnsService.RETURN_STATUS.UPDATED;
            click(R.id.content_share);
        } finally {
            TsouConfig.DETAIL_SHARE_TYPE = 1;
        }
        assertEquals(Arrays.asList(text, text, text), UMSnsService.shared);
        String url = ServersPort.getInstance().List_Json("", "share", "0", "", 1);
        waitForTasks();
        String shares = get(url);
        // Three shares were recorded, yet the server's share list holds a single entry for 1001.
        assertTrue(shares.contains("1001") && new Gson().fromJson(shares, Object[].class).length == 1);
    }

    @Test
    public void expressionToggleBackAndKeyboardHide() throws Exception {
        open(0);
        // btn_expression's tag tracks the expression panel: 1 while the panel shows, null once it
        // is hidden.
        View box = a.findViewById(R.id.content_comment_layout), cover = a.findViewById(R.id.content_cover_layout);
        click(R.id.content_write_comment);
        click(R.id.btn_expression);
        assertEquals(1, a.findViewById(R.id.btn_expression).getTag());
        click(R.id.btn_expression);
        assertEquals(null, a.findViewById(R.id.btn_expression).getTag());
        click(R.id.btn_expression);
        // Back with the comment box open closes the box and leaves the screen running.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, box.getVisibility());
        assertFalse(a.isFinishing());
        click(R.id.content_write_comment);
        View kl = a.findViewById(R.id.keyboardLayout);
        // Laying the keyboard layout out at 200 and then at 400 pixels tall acts like the soft
        // keyboard opening and closing. Closing it hides the comment box and leaves the cover
        // shown.
        kl.layout(0, 0, 300, 200);
        assertEquals(View.VISIBLE, box.getVisibility());
        kl.layout(0, 0, 300, 400);
        assertEquals(View.GONE, box.getVisibility());
        assertEquals(View.VISIBLE, cover.getVisibility());
    }
}
