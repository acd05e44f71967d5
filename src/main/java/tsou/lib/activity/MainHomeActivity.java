/*
 * Builds the home screen. It first loads the channel list for TsouConfig.APP_CID. Only after that
 * succeeds does it append the sections named in HOME_DEFINED_TYPE, in order, to mHomeLayout. A
 * failed load turns the help text into a retry button that calls loadChannel again. Section views
 * are made by reflection from classes in TsouConfig.
 */
package tsou.lib.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tsou.jingcaizhangshangtongxiang.activity.R;
import tsou.lib.adapter.HomeListAdapter;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.config.TsouConfig;
import tsou.lib.util.Skip;
import tsou.widget.ADLayout;

/**
 * 首页: 读取栏目后按 HOME_DEFINED_TYPE 依次显示各模块
 */
public class MainHomeActivity extends TsouProtocolActivity implements View.OnClickListener {
    private LinearLayout mHomeLayout;
    private TextView mHelpView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_home);
        mHomeLayout = (LinearLayout) findViewById(R.id.home_layout);
        mHelpView = (TextView) findViewById(R.id.listHelpText);
        loadChannel();
    }

    private void loadChannel() {
        mHelpView.setText(R.string.data_loading);
        // Taps are turned off while loading, so the help text cannot start a second request before
        // this one answers.
        mHelpView.setOnClickListener(null);
        mCommonAsyncTask.taskInitChannel(mServersPort.Channel_List(TsouConfig.APP_CID),
                new Async.TaskStatusListener<AsyncResult<ChannelBean>>() {
                    public void onResult(AsyncResult.ResultType status, AsyncResult<ChannelBean> result,
                            Async.LoadedFrom loadedFrom) {
                        if (status == AsyncResult.ResultType.SUCCESS) {
                            // The loaded channels are also stored globally for other screens.
                            AppShareData.channelList = result.list;
                            mHelpView.setVisibility(View.GONE);
                            // initParts only appends and never clears mHomeLayout. It runs once
                            // per successful load, and retry is offered only after a failure.
                            initParts(result.list);
                        } else {
                            mHelpView.setText(R.string.data_load_try);
                            // Setting the activity as listener makes the help text act as a retry
                            // button through onClick.
                            mHelpView.setOnClickListener(MainHomeActivity.this);
                        }
                    }
                });
    }

    /** 重新读取栏目 */
    @Override
    public void onClick(View v) {
        loadChannel();
    }

    /** 打开九宫格的栏目 */
    private View.OnClickListener mGridClick = new View.OnClickListener() {
        public void onClick(View v) {
            new Skip(MainHomeActivity.this).skipToListActivity((ChannelBean) v.getTag());
        }
    };

    private void initParts(final List<ChannelBean> channels) {
        try {
            if (TsouConfig.HOME_HAS_TITLE_BAR) {
                // The configured title view class must have a public (Context) constructor. Any
                // reflection error jumps to the catch at the end, and the remaining sections are
                // not added.
                mHomeLayout.addView(TsouConfig.VIEW_MAIN_TITLE.getConstructor(Context.class).newInstance(this));
            }
            for (TsouConfig.HomePart part : TsouConfig.HOME_DEFINED_TYPE) {
                if (part == TsouConfig.HomePart.AD) {
                    // The ad layout class must have a (Context, int) constructor; 0 is passed for
                    // the int.
                    final ADLayout ad = TsouConfig.VIEW_AD_LAYOUT.getConstructor(Context.class, int.class)
                            .newInstance(this, 0);
                    // The ad stays hidden and only becomes visible and starts auto-scrolling once
                    // its data loads; on failure it stays hidden.
                    ad.setVisibility(View.GONE);
                    mHomeLayout.addView(ad);
                    mCommonAsyncTask.taskInitAD(ad, TsouConfig.APP_CID, new Async.TaskStatusListener<AsyncResult<ADBean>>() {
                        public void onResult(AsyncResult.ResultType status, AsyncResult<ADBean> result,
                                Async.LoadedFrom loadedFrom) {
                            if (status == AsyncResult.ResultType.SUCCESS) {
                                ad.setVisibility(View.VISIBLE);
                                ad.openAutoScroll();
                            }
                        }
                    });
                } else if (part == TsouConfig.HomePart.OTHER) {
                    mHomeLayout.addView(TsouConfig.VIEW_OTHER.getConstructor(Context.class).newInstance(this));
                } else if (part == TsouConfig.HomePart.GRID) {
                    // Both bounds are clamped to the channel count. For example, with start 0, end
                    // 8 and 5 channels the grid shows channels 0 to 4, and a start past the size
                    // gives an empty grid. subList is a view over channels, not a copy.
                    final List<ChannelBean> grid = channels.subList(Math.min(TsouConfig.GRID_DATA_START, channels.size()),
                            Math.min(TsouConfig.GRID_DATA_END, channels.size()));
                    HomeListAdapter adapter = new HomeListAdapter(this);
                    adapter.refresh(grid);
                    LinearLayout row = null;
                    for (int i = 0; i < grid.size(); i++) {
                        // A new row starts every GRID_COLUMN cells. With 4 columns, cells 0, 4 and
                        // 8 each begin a row.
                        if (i % TsouConfig.GRID_COLUMN == 0) {
                            row = new LinearLayout(this);
                            row.setBackgroundColor(Color.WHITE);
                            mHomeLayout.addView(row);
                        }
                        View cell = adapter.getView(i, null, row);
                        // The tag carries the channel so the shared mGridClick can open it.
                        cell.setTag(grid.get(i));
                        cell.setOnClickListener(mGridClick);
                        // Width 0 with weight 1 gives every cell an equal share of the row.
                        row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                    }
                    // This pads the last row with empty cells of equal weight so its cells keep
                    // the same width as full rows. With 10 channels and 4 columns, the remainder
                    // is 2, so spacers are added for i = 2 and 3. A remainder of 0 adds none, and
                    // an empty grid never reaches row.
                    for (int i = grid.size() % TsouConfig.GRID_COLUMN; i > 0 && i < TsouConfig.GRID_COLUMN; i++) {
                        row.addView(new View(this), new LinearLayout.LayoutParams(0, 0, 1));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
