/*
 * Exercises list adapters through a real ListView hosted in a Robolectric activity. list() fills
 * an adapter from Gson-parsed JSON, attaches it and idles the main looper so the rows are laid
 * out. Tests then read row texts with text() and capture started activities with tap(). The last
 * test checks that an XImageView drops a picture load once a later URL has replaced it.
 */
package tsou.lib.adapter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

import tsou.jingcaizhangshangtongxiang.activity.R;
import tsou.lib.AppTestCase;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.NewsListBean;
import tsou.widget.XImageView;

/** The adapters a caller hands data to, shown through a ListView. */
public class AdaptersTest extends AppTestCase {
    /**
     * A single activity per test instance hosts the ListView and is also where tap() reads started
     * intents.
     */
    private final Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * There are four items. Only the first two carry price2 ('0.0' and '12'), so both a formatted
     * price and a missing price appear. One test strips item 4 to get an odd count of three.
     */
    private static final String IMAGES = "[{id:'1',title:'甲',price2:'0.0'},{id:'2',title:'乙',price2:'12'},{id:'3',title:'丙'},"
            + "{id:'4',title:'丁'}]";

    private <T extends tsou.lib.base.TsouBean> ListView list(TsouAdapter<T> adapter, String json, Class<T[]> type) {
        ListView lv = new ListView(mActivity);
        mActivity.setContentView(lv);
        // Every adapter here gets type "image" with type id "0" before its data arrives.
        adapter.setType("image", "0");
        adapter.refresh(Arrays.asList(new Gson().fromJson(json, type)));
        lv.setAdapter(adapter);
        // Idling the main looper lets the ListView lay out its children, so getChildAt returns
        // rows and not null.
        shadowOf(Looper.getMainLooper()).idle();
        return lv;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private Intent tap(View row, int id) {
        row.findViewById(id).performClick();
        // Returns null when the click started no activity.
        return shadowOf(mActivity).getNextStartedActivity();
    }

    @Test
    public void grabbleHoodRanksRows() {
        ListView lv = list(new GrabbleHoodAdapter(mActivity), "[{str:'a',click:'9'},{},{},{str:'d',click:'1'}]",
                NewsListBean[].class);
        // One row per item, so the two empty JSON objects still get rows of their own.
        assertEquals(4, lv.getChildCount());
        View first = lv.getChildAt(0), fourth = lv.getChildAt(3);
        // The number is the 1-based position, so row one reads "1" + "a" + "9" and row four reads
        // "4" + "d" + "1".
        assertEquals("1a9", text(first, R.id.hood_num) + text(first, R.id.hood_str) + text(first, R.id.hood_click));
        assertEquals("4d1", text(fourth, R.id.hood_num) + text(fourth, R.id.hood_str) + text(fourth, R.id.hood_click));
        // The rank marker drawable differs by row: bg_1 on the third row and bg_2 on the fourth.
        assertEquals(R.drawable.bg_1, marker(lv.getChildAt(2)));
        assertEquals(R.drawable.bg_2, marker(fourth));
    }

    private static int marker(View row) {
        // Identifies the marker by the resource id Robolectric recorded when the drawable was
        // created.
        return shadowOf(((ImageView) row.findViewById(R.id.hood_img)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void imageListShowsTwoARowAndOpensItems() {
        // Three items at two per row. Row 0 holds 甲 (price "0.0" shown as 暂无报价) and 乙 (shown as
        // ￥12). Row 1 holds 丙 and an empty right cell.
        ListView lv = list(new ImageListAdapter(mActivity), IMAGES.replace(",{id:'4',title:'丁'}", ""),
                ImageListBean[].class);
        View row = lv.getChildAt(0), last = lv.getChildAt(1);
        assertEquals("甲暂无报价乙￥12", text(row, R.id.textViewList) + text(row, R.id.price) + text(row, R.id.textViewList1)
                + text(row, R.id.price1));
        // The empty cell's container is INVISIBLE rather than GONE, so it still takes up its share
        // of the row.
        assertEquals(View.INVISIBLE, ((View) last.findViewById(R.id.textViewList1).getParent()).getVisibility());
        // Tapping an image starts the item's page with its id and title as extras; the right-hand
        // image of row 0 opens item 2.
        Intent i = tap(last, R.id.item_image);
        assertEquals("3", i.getStringExtra("ID"));
        assertEquals("丙", i.getStringExtra("ExtraTitle"));
        assertEquals("2", tap(row, R.id.imageViewList1).getStringExtra("ID"));
    }

    @Test
    public void imageCompanyShowsThreeARowAndOpensItems() {
        // Four items at three per row give two rows. The last row has only item 4, so its second
        // cell, imageViewList1, is hidden.
        ListView lv = list(new ImageCompanyAdapter(mActivity), IMAGES, ImageListBean[].class);
        assertEquals(2, lv.getChildCount());
        View last = lv.getChildAt(1);
        assertEquals(View.INVISIBLE, last.findViewById(R.id.imageViewList1).getVisibility());
        // The third cell of row 0 (imageViewList2) is item 3, and the first cell of row 1 is item
        // 4.
        assertEquals("3", tap(lv.getChildAt(0), R.id.imageViewList2).getStringExtra("ID"));
        assertEquals("4", tap(last, R.id.item_image).getStringExtra("ID"));
    }

    /** A row view reused for an item without a picture takes none still loading for the last item. */
    @Test
    public void reusedImageTakesOnlyItsLastPicture() throws Exception {
        // Setting "" straight after "red.png" must cancel the pending load, so the view has no
        // drawable once tasks finish. Setting the URL again then loads normally.
        XImageView image = new XImageView(mActivity);
        image.setImageURL("red.png");
        image.setImageURL("");
        waitForTasks();
        assertNull(image.getDrawable());
        image.setImageURL("red.png");
        waitForTasks();
        assertNotNull(image.getDrawable());
    }
}
