/*
 * Base for list-screen tests. list() builds the intent Skip builds for a channel, and start() or
 * open() launches TsouListActivity from it, keeping the activity and its XListView in fields. The
 * helpers read the adapter, rows, help text and toasts, or tap rows. Every helper after start()
 * relies on a and lv having been set by it.
 */
package tsou.lib.view;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.*;
import android.widget.*;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tsou.jingcaizhangshangtongxiang.activity.R;
import tsou.lib.AppTestCase;
import tsou.lib.activity.TsouListActivity;
import tsou.lib.base.TsouAdapter;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;
import tsou.lib.util.Skip;
import tsou.widget.XListView;

/** A channel list started as Skip starts it, and what its screen shows. */
public abstract class ListCase extends AppTestCase {
    static final ServersPort P = ServersPort.getInstance();
    TsouListActivity a;
    XListView lv;

    static Intent list(String type, String typeId, String chid) {
        // The title is always "T"; tests vary only the type, type id and channel id.
        return new Skip(RuntimeEnvironment.getApplication()).getListIntent(type, typeId, chid, "T");
    }

    TsouListActivity start(Intent i) {
        a = Robolectric.buildActivity(TsouListActivity.class, i).setup().get();
        lv = (XListView) a.findViewById(R.id.xListView);
        return a;
    }

    /** Starts the list and waits for its first page. */
    TsouListActivity open(Intent i) throws Exception {
        start(i);
        // The wait ends once rows arrive or the help text leaves its loading message, so empty and
        // failed loads also end it.
        waitFor(() -> rows() > 0 || !help().equals(a.getString(R.string.data_loading)));
        return a;
    }

    TsouAdapter<?> adapter() {
        ListAdapter x = lv.getAdapter();
        // Header and footer views make ListView wrap the adapter. Unwrapping reaches the
        // TsouAdapter that holds the data, whose count excludes them.
        return (TsouAdapter<?>) (x instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) x).getWrappedAdapter() : x);
    }

    int rows() {
        return adapter().getCount();
    }

    String help() {
        return ((TextView) a.findViewById(R.id.listHelpText)).getText().toString();
    }

    /** The texts of the adapter's row i ("" while it has none). */
    String row(int i) {
        // Builds a fresh view from the adapter instead of reading lv's children, so rows that have
        // not been laid out also work.
        return rows() > i ? texts(adapter().getView(i, null, lv)) : "";
    }

    static String texts(View v) {
        // Each TextView adds its text and a space, in depth-first order, which is why expected row
        // texts are separated by single spaces.
        String s = v instanceof TextView ? ((TextView) v).getText() + " " : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s += texts(((ViewGroup) v).getChildAt(i));
        }
        return s;
    }

    /** Taps list position p (headers included). */
    void tap(int p) {
        // Uses the wrapped adapter, so p counts header rows: with a banner header, item 0 sits at
        // p 1.
        lv.performItemClick(lv.getAdapter().getView(p, null, lv), p, p);
    }

    Intent next() {
        return shadowOf(a).getNextStartedActivity();
    }

    void right() {
        a.findViewById(R.id.main_right_btn).performClick();
    }

    static String get(String url) throws Exception {
        // Calls the server directly with a null context, to seed or read data outside the screens.
        return Protocol.getInstance(null).getJsonData(url);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
