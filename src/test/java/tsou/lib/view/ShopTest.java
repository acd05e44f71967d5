/*
 * Drives the shopping flow for user "1" through TsouListActivity: the cart total and edits,
 * ordering from an empty or a filled cart, adding an address and ordering with it, and the order
 * list and detail screen. get() calls the server directly to seed orders or read them back.
 * receiveResult hands a started screen's result back to the screen that started it.
 */
package tsou.lib.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.*;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import tsou.jingcaizhangshangtongxiang.activity.R;
import tsou.lib.activity.*;
import tsou.lib.base.AppShareData;
import tsou.lib.bean.OrderBean;
import tsou.lib.config.NetworkConstant;

/** Cart, addresses and orders of user "1" (seed cart: 12.5 x 2 and 3 x 1). */
public class ShopTest extends ListCase {
    @Before
    public void logIn() {
        // Every test starts logged in as "1"; one test switches to a new user and back.
        AppShareData.userId = "1";
    }

    TsouListActivity cart() throws Exception {
        // ExtraHasRight enables the title's right button, which on the cart opens the order list.
        return open(list("shopping", "0", "").putExtra("ExtraHasRight", true));
    }

    String total() {
        return ((TextView) a.findViewById(R.id.tvTotal)).getText().toString();
    }

    void order() {
        a.findViewById(R.id.btnOrder).performClick();
    }

    @Test
    public void cartTotalsItsItemsAndEditsReload() throws Exception {
        cart();
        // Seed cart: 12.5 × 2 + 3 × 1 = 28.00.
        assertEquals("合计：28.00元", total());
        assertTrue(row(0).startsWith("手工茶叶礼盒 ￥12.5 x 2"));
        adapter().getView(0, null, lv).findViewById(R.id.shop_plus).performClick();
        // Plus on row 0 adds one more at 12.5, so 28.00 + 12.50 = 40.50. waitFor is needed because
        // the total changes only after the reload.
        waitFor(() -> total().equals("合计：40.50元"));
        adapter().getView(1, null, lv).findViewById(R.id.shop_delete).performClick();
        // Deleting row 1 (3 × 1) leaves 40.50 − 3.00 = 37.50 and a single row.
        waitFor(() -> total().equals("合计：37.50元") && rows() == 1);
        right();
        assertEquals("order", next().getStringExtra("ExtraType"));
    }

    /** An empty cart shows no total and is not ordered. */
    @Test
    public void orderingAnEmptyCartIsRefusedElseTheAddressesOpen() throws Exception {
        // Registering a new user returns its id, whose cart is empty.
        AppShareData.userId = get(P.User_Reg("new", "1"));
        cart();
        // The footer holding the total is GONE for an empty cart.
        assertEquals(View.GONE, a.findViewById(R.id.shopping_footer).getVisibility());
        order();
        assertEquals("购物车为空", toast());
        AppShareData.userId = "1";
        cart();
        order();
        Intent i = next();
        // A filled cart opens the address list, with its right button enabled.
        assertTrue(i.getStringExtra("ExtraType").equals("address") && i.getBooleanExtra("ExtraHasRight", false));
    }

    @Test
    public void aNewAddressIsCheckedAndTheOrderPlacedWithIt() throws Exception {
        TsouListActivity cart = cart();
        order();
        Intent ai = next();
        // From here a is the address list; the cart activity is kept in cart.
        open(ai);
        right();
        Intent fi = next();
        TsouAddressActivity f = Robolectric.buildActivity(TsouAddressActivity.class, fi).setup().get();
        int[] ids = { R.id.edit_realname, R.id.edit_tel, R.id.edit_postcode, R.id.edit_address };
        // Each tap with a field still empty is refused with the same toast. The field is filled
        // only afterwards, so the fourth tap lacks just the address.
        for (int id : ids) {
            f.findViewById(R.id.main_right_btn).performClick();
            assertEquals("请填写完整的地址信息", toast());
            ((EditText) f.findViewById(id)).setText("李四");
        }
        f.findViewById(R.id.main_right_btn).performClick();
        waitFor(f::isFinishing);
        // RESULT_OK from the form makes the address list reload, and the new address becomes the
        // second row.
        shadowOf(a).receiveResult(fi, Activity.RESULT_OK, null);
        waitFor(() -> rows() == 2);
        // Tapping row 1 checks its radio button, which selects that address for the order.
        tap(1);
        assertTrue(((RadioButton) adapter().getView(1, null, lv).findViewById(R.id.address_check)).isChecked());
        order();
        waitFor(a::isFinishing);
        assertEquals("已成功生成一条订单", toast());
        // After ordering, the address list finishes with result code 100.
        assertEquals(100, shadowOf(a).getResultCode());
        // The new address got id 10000, and the order records it as addr.
        assertTrue(get(P.List_Json("", "order", "0", "", 1)).contains("\"addr\":\"10000\""));
        // Code 100 handed back to the cart makes it open the order list.
        shadowOf(cart).receiveResult(ai, 100, null);
        assertEquals("order", next().getStringExtra("ExtraType"));
    }

    @Test
    public void ordersOpenTheirDetail() throws Exception {
        String num = get(P.Order_Add("1"));
        open(list("order", "0", ""));
        assertTrue(row(0).startsWith("订单号：" + num));
        tap(0);
        Intent i = next();
        assertEquals("orderdetial", i.getStringExtra("ExtraType"));
        // The order list passes the whole bean as a serializable extra.
        assertEquals(num, ((OrderBean) i.getSerializableExtra("ExtraContentBean")).getOrdernum());
    }

    /** The detail of the user's first order as the order list opens it, its fields replaced as r says. */
    View detail(String... r) throws Exception {
        String json = get(P.List_Json("", "order", "0", "", 1));
        // r holds find and replace pairs applied to the raw JSON before parsing, to give the order
        // the fields a test needs.
        for (int k = 0; k < r.length; k += 2) {
            json = json.replace(r[k], r[k + 1]);
        }
        OrderBean b = new Gson().fromJson(json, OrderBean[].class)[0];
        open(list("orderdetial", "0", b.getOrdernum()).putExtra("ExtraContentBean", b).putExtra("ExtraHasRight", true));
        // Position 0 of the wrapped adapter is the header holding the order and address fields.
        return lv.getAdapter().getView(0, null, lv);
    }

    @Test
    public void orderDetailShowsOrderAddressAndItemsAndPaysOrConfirms() throws Exception {
        String num = get(P.Order_Add("1"));
        View h = detail();
        // The address part of the header fills in after its own load, so the test waits for the
        // recipient's name.
        waitFor(() -> texts(h).contains("张三"));
        // Total 28 and quantity 3 (2 + 1) match the seed cart.
        assertTrue(texts(h).matches("订单号： " + num + " 下单时间： 20.* 总价： 28 数量： 3 付款状态： 未付款 付款账号：  发货状态： "
                + "未发货 付款时间：  收货人： 张三 电话： 13800000000 邮编： 314000 地址： 嘉兴市南湖区示例路1号 "));
        assertEquals(2, rows());
        // Item rows in the detail hide their edit controls.
        assertEquals(View.GONE, adapter().getView(0, null, lv).findViewById(R.id.shop_edit).getVisibility());
        right();
        // For an unsent order, the right button opens the Alipay_Send page with the order number.
        assertEquals(NetworkConstant.sPortServe() + "Alipay_Send?str=" + num, next().getStringExtra("ExtraWebUrl"));
        // With sendStatus "1", the right button confirms receipt instead.
        detail("\"sendStatus\":\"0\"", "\"sendStatus\":\"1\"");
        right();
        waitFor(() -> "确认收货成功".equals(toast()));
    }

    @Test
    public void refusedOrderUnknownAddressAndUnknownOrder() throws Exception {
        open(list("address", "0", ""));
        get(P.Order_Add("1"));
        // Ordering from an address list opened with no cart and no address tapped is refused.
        order();
        waitFor(a::isFinishing);
        assertEquals("订单生成失败", toast());
        // The replacements point the order's addr at 9 and change id 10000 to 9. Receipt
        // confirmation then fails, and the address fields stay blank.
        View h = detail("\"addr\":\"1\"", "\"addr\":\"9\"", "\"id\":\"10000\"", "\"id\":\"9\"", "\"sendStatus\":\"0\"", "\"sendStatus\":\"1\"");
        right();
        waitFor(() -> "确认收货失败".equals(toast()));
        assertTrue(texts(h).endsWith("收货人：  电话：  邮编：  地址：  "));
    }
}
