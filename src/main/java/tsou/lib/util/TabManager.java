/*
 * Shows one of several tab screens inside a FrameLayout. It starts the tab's activity through an
 * ActivityGroup's LocalActivityManager and places that window's decor view in the content area.
 * One lazily created instance holds the host, the content frame and the tab specs. setTabHost,
 * setContent, initTabSpac and setTabSpac must all run before startTabActivity, which otherwise
 * dereferences null.
 */
package tsou.lib.util;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * 底部栏目的页面切换: 通过ActivityGroup的LocalActivityManager把页面放进content
 */
public class TabManager {
    private static TabManager sInstance;
    private ActivityGroup mTabHost;
    private FrameLayout mContent;
    private TabSpac[] mTabSpacs;
    /**
     * -1 means no tab has been shown yet; initTabSpac resets it to this value.
     */
    private int mCurPosition = -1;

    public static TabManager instance() {
        if (sInstance == null) {
            sInstance = new TabManager();
        }
        return sInstance;
    }

    public void setTabHost(ActivityGroup tabHost) {
        mTabHost = tabHost;
    }

    public void setContent(FrameLayout content) {
        mContent = content;
    }

    public void initTabSpac(int count) {
        mTabSpacs = new TabSpac[count];
        mCurPosition = -1;
    }

    public void setTabSpac(int position, TabSpac spac) {
        // position must be below the count given to initTabSpac, or an
        // ArrayIndexOutOfBoundsException is thrown.
        mTabSpacs[position] = spac;
    }

    public int getCurPosition() {
        return mCurPosition;
    }

    public void startTabActivity(int position) {
        TabSpac spac = mTabSpacs[position];
        // The spec id is the LocalActivityManager key, so each tab keeps its own entry under that
        // id.
        Window window = mTabHost.getLocalActivityManager().startActivity(spac.id, spac.intent);
        View view = window.getDecorView();
        // Clearing first keeps only one tab's view in the frame at a time.
        mContent.removeAllViews();
        mContent.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        mCurPosition = position;
    }

    /**
     * Inner, non-static class, so instances are created from a manager, e.g. manager.new
     * TabSpac(id, intent).
     */
    public class TabSpac {
        String id;
        Intent intent;

        public TabSpac(String id, Intent intent) {
            this.id = id;
            this.intent = intent;
        }
    }
}
