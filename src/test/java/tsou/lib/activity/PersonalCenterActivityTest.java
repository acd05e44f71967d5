/*
 * Checks the personal center's entry buttons. While logged out, a tap opens LoadOrRegister. Once
 * AppShareData.userId is set, each button starts a list screen whose extras carry the list type,
 * the type id and the title.
 */
package tsou.lib.activity;

import static org.junit.Assert.assertEquals;
import static tsou.lib.activity.MainTabhostActivityTest.started;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import tsou.jingcaizhangshangtongxiang.activity.R;
import tsou.lib.AppTestCase;
import tsou.lib.base.AppShareData;

public class PersonalCenterActivityTest extends AppTestCase {

    @Test
    public void opensTheUsersOwnListsOnceLoggedIn() {
        PersonalCenterActivity a = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        a.findViewById(R.id.personal_order).performClick();
        // started() comes from MainTabhostActivityTest. userId is still unset at this point, so
        // the order button goes to LoadOrRegister instead of the order list.
        assertEquals(LoadOrRegister.class.getName(), started().getComponent().getClassName());
        AppShareData.userId = "1";
        // Each case holds a button id, the expected ExtraType and a title string. A null type
        // marks the collection button, which opens MainCollectionActivity rather than
        // TsouListActivity and sends no ExtraTypeID; every other button sends type id "0".
        Object[][] cases = { { R.id.personal_comment, "comment", R.string.my_comment },
                { R.id.personal_share, "share", R.string.my_share },
                { R.id.personal_collection, null, R.string.collection_title },
                { R.id.personal_shopping, "shopping", R.string.shopping_cart },
                { R.id.personal_order, "order", R.string.order }, { R.id.personal_address, "address", R.string.address } };
        for (Object[] c : cases) {
            a.findViewById((Integer) c[0]).performClick();
            Intent intent = started();
            assertEquals((c[1] == null ? MainCollectionActivity.class : TsouListActivity.class).getName(),
                    intent.getComponent().getClassName());
            assertEquals(c[1], intent.getStringExtra("ExtraType"));
            assertEquals(c[1] == null ? null : "0", intent.getStringExtra("ExtraTypeID"));
            assertEquals(a.getString((Integer) c[2]), intent.getStringExtra("ExtraTitle"));
        }
    }
}
