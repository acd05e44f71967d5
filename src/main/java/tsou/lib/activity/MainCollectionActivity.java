/*
 * Shows the user's collected items as a plain list of titles. Every resume refetches all pages on
 * a background task and replaces both the adapter contents and mData. Item clicks index into
 * mData, so both must stay in the same order. Tapping an item opens its content screen through
 * Skip.
 */
package tsou.lib.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import tsou.jingcaizhangshangtongxiang.activity.R;
import tsou.lib.base.TsouBean;
import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.util.Skip;

/**
 * 我的收藏
 */
public class MainCollectionActivity extends TsouProtocolActivity implements AdapterView.OnItemClickListener {
    /**
     * Holds the beans in the same order as the adapter's titles; onItemClick depends on that
     * match.
     */
    private List<TsouBean> mData = new ArrayList<TsouBean>();
    private ArrayAdapter<String> mAdapter;
    private TextView mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view tree is built in code: a list with an empty-state label layered on top in a
        // FrameLayout.
        ListView listView = new ListView(this);
        mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        mEmptyView = new TextView(this);
        mEmptyView.setText(R.string.data_load_empty);
        mEmptyView.setVisibility(View.GONE);
        FrameLayout content = new FrameLayout(this);
        content.addView(listView);
        content.addView(mEmptyView);
        setContentView(content);
    }

    @Override
    protected void onResume() {
        // Reloading in onResume means items collected or removed on other screens show up on
        // return.
        super.onResume();
        new AsyncTask<Void, Void, List<TsouBean>>() {
            @Override
            protected List<TsouBean> doInBackground(Void... params) {
                // 服务器每页12条, 取到空页为止
                List<TsouBean> all = new ArrayList<TsouBean>();
                try {
                    // Pages start at 1 and the loop only stops on a null or empty page. For
                    // example, pages of 12, 12 and 5 followed by an empty page take 4 requests and
                    // give 29 items.
                    for (int page = 1;; page++) {
                        List<TsouBean> list = new Gson().fromJson(
                                mProtocol.getJsonData(mServersPort.Collection_List(page)),
                                new TypeToken<List<TsouBean>>() {
                                }.getType());
                        if (list == null || list.isEmpty()) {
                            return all;
                        }
                        all.addAll(list);
                    }
                } catch (Exception e) {
                    // One failed page throws away every page already fetched, so a partial list is
                    // never shown.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(List<TsouBean> list) {
                // On failure the old list and adapter are left as they were.
                if (list == null) {
                    mToastShow.show();
                    return;
                }
                // mData is replaced before the adapter is refilled, so positions line up again
                // once the titles are re-added.
                mData = list;
                mEmptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                mAdapter.clear();
                for (TsouBean bean : list) {
                    mAdapter.add(bean.getTitle());
                }
            }
        }.execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TsouBean bean = mData.get(position);
        // The bean's own type picks the content screen; the channel argument is passed as empty.
        new Skip(this).skipToContentActivity(bean.getType(), "", bean);
    }
}
