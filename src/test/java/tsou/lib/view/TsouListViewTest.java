/*
 * Runs TsouListActivity through ListCase for each list type. It covers which adapter a type and
 * type id select, paging, empty and failed loads, the ad banner header, the search bar and search
 * extras, and the search bar and divider driven by the config arrays. It also covers forms that
 * add entries and return, taps that open pages, the dialer or sub-channels, long-press delete or
 * hide, and collecting from WebViewShow. One test changes static TsouConfig arrays, so the @After
 * method resets them.
 */
package tsou.lib.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.view.*;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.*;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import tsou.jingcaizhangshangtongxiang.activity.R;
import tsou.lib.activity.*;
import tsou.lib.base.AppShareData;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.TsouConfig;
import tsou.widget.ADLayout;

public class TsouListViewTest extends ListCase {

    @After
    public void restoreConfig() {
        // Resets the static arrays a test changes back to the values the other tests assume. Left
        // set, they would change which screens get a search bar or a divider.
        TsouConfig.SEARCH_TYPE_ARRAY = null;
        TsouConfig.SEARCH_TYPEID_ARRAY = null;
        TsouConfig.LIST_HAS_DIVIDER_TYPE_ARRAY = new String[0];
        TsouConfig.LIST_HAS_DIVIDER_TYPE_ARRAY_ARRAY = null;
    }

    /** setAdapter's table: type (and type id) to adapter, whose rows show the bean's fields. */
    @Test
    public void eachTypeListsItsItemsWithItsAdapter() throws Exception {
        // Seeds a comment and a share for user "1" so that the comment and share lists have a
        // first row.
        AppShareData.userId = "1";
        get(P.Comment_Add("1001", "news", "", "说得好"));
        get(P.Share_Add("1201", "show", ""));
        // Each entry gives type, type id, channel id, the adapter's name without "Adapter", and
        // the start of row 0's texts. The type id alone changes the adapter for txt (top, 2 or
        // hot) and for menu ("" or 1) on the same channel.
        String[][] t = { { "news", "0", "18819", "NewsList", "城市道路改造工程全面完工 经过" },
                { "show", "0", "18821", "Show", "湖畔风光 湖畔" }, { "blog", "0", "18822", "Blog", "周末去湖边散步 test  2024" },
                { "company", "1", "18823", "Company", "示例科技有限公司 地址：南湖区科技路1号 电话：0573" },
                { "image", "0", "18824", "Image", "春日花海 春天" }, { "group", "0", "18825", "Group", "特色粽子团购 团购价：￥3" },
                { "product", "0", "18826", "Product", "手工茶叶礼盒 ￥12.5  本地" },
                { "comment", "0", "", "Comments", "说得好 城市道路改造工程全面完工  20" },
                { "share", "0", "", "MyShareList", "湖畔风光 20" }, { "needs", "8", "18827", "Needs", "[供应] 供应优质大米 2024" },
                { "txt", "top", "18828", "TxtTop", "1. 户籍办理指南 携带" }, { "txt", "2", "18828", "TxtHot", "户籍办理指南 携带" },
                { "txt", "hot", "18828", "TxtHot", "户籍" }, { "menu", "", "18829", "HomeList", "旅游资讯" },
                { "menu", "1", "18829", "ListColumn", "旅游资讯 进入专栏" } };
        for (String[] r : t) {
            open(list(r[0], r[1], r[2]));
            assertEquals(r[3] + "Adapter", adapter().getClass().getSimpleName());
            // row(0) is the message, so a failure shows the actual text.
            assertTrue(row(0), row(0).startsWith(r[4]));
        }
    }

    @Test
    public void scrollingToTheEndLoadsPagesUntilAnEmptyOne() throws Exception {
        open(list("news", "0", "18819"));
        // The first page has 12 rows, and one footer tap loads 2 more (14). The next page is
        // empty, so the footer reads 已全部加载 and the count stays at 14.
        assertEquals(12, rows());
        footer().performClick();
        waitFor(() -> rows() == 14);
        footer().performClick();
        waitFor(() -> footer().getText().toString().equals("已全部加载"));
        assertEquals(14, rows());
    }

    TextView footer() {
        // The footer is the last view of the wrapped adapter.
        return (TextView) lv.getAdapter().getView(lv.getCount() - 1, null, lv);
    }

    @Test
    public void emptyChannelSaysSoAndAFailedLoadRetriesOnTap() throws Exception {
        // Channel "1" has no items, so the help text shows the empty message.
        open(list("news", "0", "1"));
        assertEquals(a.getString(R.string.data_load_empty), help());
        // Pointing the HTTP proxy at port 1 makes the load fail. useAsProxy restores the server,
        // so tapping the help text retries and gets 12 rows.
        System.setProperty("http.proxyPort", "1");
        open(list("news", "0", "18819"));
        assertEquals(a.getString(R.string.data_load_try), help());
        server.useAsProxy();
        a.findViewById(R.id.listHelpText).performClick();
        waitFor(() -> rows() == 12);
    }

    @Test
    public void channelWithAdsHasTheBannerAsHeader() throws Exception {
        open(list("news", "0", "18819"));
        // The banner is added as a header only after its own load, hence the wait.
        waitFor(() -> lv.getHeaderViewsCount() == 1);
        View banner = lv.getAdapter().getView(0, null, lv);
        assertTrue(banner instanceof ADLayout && banner.getVisibility() == View.VISIBLE
                && texts(banner).contains("城市公园新增健身设施"));
        open(list("news", "0", "18821"));
        // Channel 18821 has no ads. waitForTasks lets any banner load finish before the headers
        // are counted.
        waitForTasks();
        assertEquals(0, lv.getHeaderViewsCount());
    }

    @Test
    public void searchBarListsMatchesOpenedAsTheOriginatingType() throws Exception {
        // Type id "100" gives news a search bar.
        open(list("news", "100", "18820"));
        search("城市");
        waitFor(() -> rows() == 5);
        assertTrue(row(4).startsWith("城市交通出行指南"));
        tap(0);
        // Opening a search result sets contentSign to that result's type.
        assertEquals("news", AppShareData.contentSign);
        assertTrue(next().getStringExtra("ExtraWebUrl").endsWith("type=news&id=1001"));
    }

    /** A channel of type search sends "query||search", a search of the news. */
    @Test
    public void searchChannelListsTheNewsMatchingATypedWord() throws Exception {
        open(list("search", "100", "18832"));
        search("城市");
        waitFor(() -> rows() == 5);
        assertTrue(row(4).startsWith("城市交通出行指南"));
    }

    void search(String word) {
        EditText s = (EditText) a.findViewById(R.id.search_EditText);
        s.setText(word);
        // The search is sent through the IME search action, as the keyboard would send it.
        s.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The search extra "query||type" lists that type with its adapter; a plain query lists news. */
    @Test
    public void searchExtraNamesTheOriginatingType() throws Exception {
        // The part after || names the type; here show picks ShowAdapter.
        open(list("search", "", "").putExtra("Extra", "湖||show"));
        assertEquals(1, rows());
        assertEquals("ShowAdapter", adapter().getClass().getSimpleName());
        tap(0);
        assertEquals("show", AppShareData.contentSign);
        open(list("search", "", "").putExtra("Extra", "交通"));
        assertTrue(row(0).startsWith("城市交通出行指南"));
    }

    @Test
    public void searchBarAndDividerFollowTypeAndConfigArrays() {
        // Pairs of type and type id. The first five pairs (i < 10) get a search bar; news with "0"
        // does not.
        String[] bar = { "news", "100", "news", "8", "needs", "8", "company", "8", "search", "", "news", "0" };
        for (int i = 0; i < bar.length; i += 2) {
            assertEquals(i < 10, hasSearchBar(bar[i], bar[i + 1]));
        }
        TsouConfig.SEARCH_TYPE_ARRAY = new String[] { "show", "blog" };
        // Row 0 of SEARCH_TYPEID_ARRAY belongs to the first type, show, so only show with "5" gets
        // a bar. blog has no row and gets a bar with "0".
        TsouConfig.SEARCH_TYPEID_ARRAY = new String[][] { { "5" } };
        assertTrue(!hasSearchBar("show", "0") && hasSearchBar("show", "5") && hasSearchBar("blog", "0"));
        // Dividers follow the same pair of arrays. The type array alone gives show a line_a
        // divider for "0", while adding the id array limits it to "5".
        TsouConfig.LIST_HAS_DIVIDER_TYPE_ARRAY = TsouConfig.SEARCH_TYPE_ARRAY;
        assertTrue(lineDivider("show", "0"));
        TsouConfig.LIST_HAS_DIVIDER_TYPE_ARRAY_ARRAY = TsouConfig.SEARCH_TYPEID_ARRAY;
        assertTrue(!lineDivider("show", "0") && lineDivider("show", "5") && lineDivider("blog", "0"));
    }

    boolean hasSearchBar(String type, String typeId) {
        // Only the layout matters here, so the list is started without waiting for data.
        return start(list(type, typeId, "1")).findViewById(R.id.search_EditText) != null;
    }

    boolean lineDivider(String type, String typeId) {
        start(list(type, typeId, "1"));
        // The divider is identified by the resource id Robolectric recorded when creating it.
        return shadowOf(lv.getDivider()).getCreatedFromResId() == R.drawable.line_a;
    }

    @Test
    public void needsCategoriesSwitchAndANewEntryIsListedOnReturn() throws Exception {
        open(list("needs", "8", "18827").putExtra("ExtraHasRight", true));
        assertEquals(2, rows());
        ((ViewGroup) ((ViewGroup) lv.getParent()).getChildAt(0)).getChildAt(1).performClick();
        waitFor(() -> row(0).startsWith("[求购] 求购二手电脑") && rows() == 1);
        right();
        Intent i = next();
        EditNeedsFbActivity e = Robolectric.buildActivity(EditNeedsFbActivity.class, i).setup().get();
        // The demand kind is chosen before the title and content are filled in.
        e.findViewById(R.id.needs_demand).performClick();
        ((EditText) e.findViewById(R.id.edit_title)).setText("求购自行车");
        ((EditText) e.findViewById(R.id.edit_content)).setText("九成新");
        send(e, i);
        // After the result comes back, the list reloads with the new entry first and two rows.
        waitFor(() -> row(0).startsWith("[求购] 求购自行车") && rows() == 2);
    }

    /** Sends the form e started by the list with i, and returns its result to the list. */
    void send(Activity e, Intent i) throws Exception {
        e.findViewById(R.id.edit_send).performClick();
        waitFor(e::isFinishing);
        // RESULT_OK goes back through the intent the list started, which makes the list reload.
        shadowOf(a).receiveResult(i, Activity.RESULT_OK, null);
    }

    @Test
    public void blogPostIsRefusedEmptyAndListedOnReturn() throws Exception {
        AppShareData.userId = "1";
        open(list("blog", "0", "18822").putExtra("ExtraHasRight", true));
        right();
        Intent i = next();
        // The right button opens EditBBSReport with TASK_BBSREPORT as its Extra.
        assertEquals(EditBBSReport.TASK_BBSREPORT, i.getIntExtra("Extra", 0));
        EditBBSReport e = Robolectric.buildActivity(EditBBSReport.class, i).setup().get();
        // Sending empty content is refused with a toast, and the form stays open.
        e.findViewById(R.id.edit_send).performClick();
        assertEquals("请输入内容", toast());
        ((EditText) e.findViewById(R.id.edit_content)).setText("新帖内容");
        send(e, i);
        waitFor(() -> row(0).startsWith("新帖内容 test"));
    }

    @Test
    public void tapsOpenTheItemPageSubChannelDialerOrReader() throws Exception {
        open(list("show", "0", "18821"));
        // Channel 18821 has no banner, so p 1 is the second item, id 1202.
        tap(1);
        assertTrue(next().getStringExtra("ExtraWebUrl").endsWith("Content_Page?type=show&id=1202"));
        assertEquals("show", AppShareData.contentSign);
        open(list("menu", "", "18829"));
        tap(1);
        // A menu row opens its sub-channel, passed as ExtraChid.
        assertEquals("18831", next().getStringExtra("ExtraChid"));
        open(list("news", "0", "26428"));
        tap(0);
        // The first item of channel 26428 starts the dialer with its number.
        assertEquals("tel:0573-88888888", next().getDataString());
        open(list("news", "0", "18819"));
        waitFor(() -> lv.getHeaderViewsCount() == 1);
        // With the banner header, p 2 is item 1, which NewsDetailsActivity receives as POSITION 1.
        tap(2);
        Intent i = next();
        assertEquals(NewsDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("POSITION", -1));
    }

    @Test
    public void longPressDeletesMyCommentOrHidesA18833Item() throws Exception {
        AppShareData.userId = "1";
        get(P.Comment_Add("1001", "news", "", "说得好"));
        open(list("comment", "0", ""));
        tap(0);
        assertTrue(next().getStringExtra("ExtraWebUrl").endsWith("id=1001"));
        longPressAndConfirm(0);
        waitFor(() -> "删除成功".equals(toast()));
        // After the delete, the user's comment list on the server is empty.
        assertEquals("[]", get(P.List_Json("", "comment", "0", "", 1)));
        open(list("news", "0", "18833"));
        // In channel 18833, a long press on p 1 hides that row, leaving one. Reopening the channel
        // still shows one row, so the hide survives a restart.
        longPressAndConfirm(1);
        assertTrue(rows() == 1 && row(0).startsWith("停水通知"));
        open(list("news", "0", "18833"));
        assertTrue(rows() == 1 && row(0).startsWith("停水通知"));
    }

    void longPressAndConfirm(int p) throws Exception {
        // Calls the listener directly with a null view, so only position and id reach it.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, p, p);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    @Test
    public void webViewShowLoadsTheItemPageAndCollectsItForTheLoggedInUser() throws Exception {
        open(list("show", "0", "18821"));
        // Item 0 of channel 18821 is id 1201, titled 湖畔风光.
        tap(0);
        WebViewShow w = Robolectric.buildActivity(WebViewShow.class, next()).setup().get();
        assertEquals("湖畔风光", ((TextView) w.findViewById(R.id.main_title_tv)).getText().toString());
        WebView web = (WebView) w.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(NetworkConstant.sPortServe() + "Content_Page?type=show&id=1201", url);
        // Calling onPageFinished by hand switches the ViewSwitcher to child 1.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(1, ((ViewSwitcher) w.findViewById(R.id.viewSwitcherWebLayout)).getDisplayedChild());
        View collect = w.findViewById(R.id.main_right_btn);
        // While logged out, collecting opens LoadOrRegister.
        collect.performClick();
        assertEquals(LoadOrRegister.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
        AppShareData.userId = "1";
        collect.performClick();
        waitFor(() -> "收藏成功".equals(toast()));
        // The collection list now holds the item as id 1201 with type show.
        assertTrue(get(P.Collection_List(1)).contains("{\"id\":\"1201\",\"type\":\"show\""));
    }
}
