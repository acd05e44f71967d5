/*
 * Hosts a TsouListView built from this activity's intent as its whole content. Activity results
 * and destruction are passed on to the view.
 */
package tsou.lib.activity;

import android.content.Intent;
import android.os.Bundle;

import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.view.TsouListView;

/**
 * 栏目列表页面, 内容为 TsouListView
 */
public class TsouListActivity extends TsouProtocolActivity {
    private TsouListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mListView = new TsouListView(this, getIntent());
        // The list view gets the title bar's right button to manage.
        mListView.setMainRightView(mMainRightView);
        setContentView(mListView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from screens opened by the list return to this activity, so they must be
        // forwarded for the view to act on them.
        mListView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The view is cleaned up before the activity finishes its own destruction.
        mListView.onDestroy();
        super.onDestroy();
    }
}
