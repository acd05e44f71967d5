/*
 * Checks how CompanyAdapter and ImageAdapter map the type id to a row count and a row layout. With
 * five items, a layout holding one, two or three cells gives 5, 3 or 2 rows. Each built row is
 * compared by tree(), which renders only view classes and ids, against a fresh inflation of the
 * expected layout.
 */
package tsou.lib.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import tsou.jingcaizhangshangtongxiang.activity.R;
import tsou.lib.AppTestCase;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ImageListBean;

/** Rows and row layouts of the two image adapters, by type id, for five items. */
public class CompanyImageAdapterTest extends AppTestCase {
    /**
     * The application context is enough because rows are requested from the adapter directly, with
     * no activity.
     */
    Context c = RuntimeEnvironment.getApplication();

    @Test
    public void companyAdapterRowsByTypeId() {
        TsouAdapter<ImageListBean> ad = filled(new CompanyAdapter(c));
        check(ad, "1", 5, R.layout.company_list_item_1);
        check(ad, "2", 5, R.layout.image_list_item_0);
        // Three cells per row: five items give two rows.
        check(ad, "3", 2, R.layout.image_company_list_item);
        // Two cells per row: five items give ceil(5 / 2) = 3 rows.
        check(ad, "20", 3, R.layout.image_list_item20);
        check(ad, "0", 3, R.layout.image_list_item);
        check(ad, "10", 3, R.layout.image_list_item);
    }

    @Test
    public void imageAdapterRowsByTypeId() {
        TsouAdapter<ImageListBean> ad = filled(new ImageAdapter(c));
        check(ad, "0", 5, R.layout.image_list_item_0);
        // Type id "400" gets the same one-per-row layout as "0".
        check(ad, "400", 5, R.layout.image_list_item_0);
        check(ad, "3", 2, R.layout.image_company_list_item);
        check(ad, "1", 3, R.layout.image_list_item2);
    }

    /** A two-per-row cell recycled for an item without a price shows none. */
    @Test
    public void recycledRowOfItemsWithoutPriceShowsNoPrice() {
        for (TsouAdapter<ImageListBean> ad : java.util.Arrays.asList(new ImageAdapter(c), new ImageListAdapter(c))) {
            // Type id "2" packs two per row. Items 1 and 2, which have prices, fill row 0, and
            // items 3 and 4, which have none, fill row 1.
            filled(ad, "[{id:1,price2:'5'},{id:2,price2:'6'},{id:3},{id:4}]").setType("image", "2");
            // Row 1 is built into the view returned for row 0, so both price views must be hidden
            // again instead of staying visible from the priced items.
            View row = ad.getView(1, ad.getView(0, null, new FrameLayout(c)), new FrameLayout(c));
            assertEquals(View.GONE, row.findViewById(R.id.price).getVisibility());
            assertEquals(View.GONE, row.findViewById(R.id.price1).getVisibility());
        }
    }

    TsouAdapter<ImageListBean> filled(TsouAdapter<ImageListBean> ad) {
        return filled(ad, "[{id:1,title:a},{id:2},{id:3},{id:4},{id:5}]");
    }

    TsouAdapter<ImageListBean> filled(TsouAdapter<ImageListBean> ad, String json) {
        ad.refresh(new Gson().<java.util.List<ImageListBean>>fromJson(json,
                new TypeToken<java.util.List<ImageListBean>>() {}.getType()));
        return ad;
    }

    /** The last row is built from the given layout. */
    void check(TsouAdapter<ImageListBean> ad, String typeId, int rows, int layout) {
        // setType is called before getCount, because the type id decides how many rows the same
        // five items make.
        ad.setType("image", typeId);
        assertEquals(rows, ad.getCount());
        // Asks for the last row, whose cells may be partly empty. Trees are compared rather than
        // views because the adapter inflates its own copy.
        assertEquals(tree(View.inflate(c, layout, null)), tree(ad.getView(rows - 1, null, new FrameLayout(c))));
    }

    static String tree(View v) {
        // Only the class name and id are recorded; text and visibility are left out, so an item's
        // data never changes the result.
        String s = v.getClass().getSimpleName() + v.getId();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s += "(" + tree(((ViewGroup) v).getChildAt(i)) + ")";
        }
        return s;
    }
}
