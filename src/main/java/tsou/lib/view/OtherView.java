/*
 * Home strip with a news ticker and an optional weather line. On first attach it inflates its
 * layout, then loads page 1 of the first shared channel's list. The result goes through
 * setDataSource to onDataAttached, which joins the titles into the ticker. When weather is
 * enabled, a background task fetches its text and shows it. Tapping the ticker opens that first
 * channel's list.
 */
package tsou.lib.view;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import tsou.jingcaizhangshangtongxiang.activity.R;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.Skip;

/**
 * 新闻快讯以及天气
 */
public class OtherView extends BaseView {
    private TextView mNewsView;
    private TextView mWeatherView;

    public OtherView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        // inflate has already added the layout, so BaseView skips adding mContainer again.
        mContainer = inflate(R.layout.home_other, null);
        mNewsView = (TextView) findViewById(R.id.home_news);
        mWeatherView = (TextView) findViewById(R.id.home_weather);
        // A TextView scrolls a marquee only while it is selected.
        mNewsView.setSelected(true);
        // With no channels the click listener is never set, so onClick never reads an empty list.
        if (AppShareData.channelList != null && !AppShareData.channelList.isEmpty()) {
            final ChannelBean channel = AppShareData.channelList.get(0);
            mNewsView.setOnClickListener(this);
            mCommonAsyncTask.taskGetList(channel.getChid(), channel.getType(), channel.getTypeid(), null, 1,
                    new Async.TaskStatusListener<AsyncResult<TsouBean>>() {
                        public void onResult(AsyncResult.ResultType status, AsyncResult<TsouBean> result,
                                Async.LoadedFrom loadedFrom) {
                            setDataSource(result);
                        }
                    });
        }
        if (TsouConfig.HOME_HAS_WEATHER) {
            new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... params) {
                    try {
                        // The weather text is the raw response body; any failure gives null, which
                        // leaves the view empty.
                        return Protocol.getInstance(mContext).getJsonData(NetworkConstant.urlWeather_id + TsouConfig.APP_CID);
                    } catch (Exception e) {
                        return null;
                    }
                }

                @Override
                protected void onPostExecute(String weather) {
                    mWeatherView.setText(weather == null ? "" : weather);
                }
            }.execute();
        }
    }

    @Override
    protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {
        // A result that is not SUCCESS leaves the ticker text unchanged.
        if (result.type == AsyncResult.ResultType.SUCCESS) {
            StringBuilder sb = new StringBuilder();
            for (TsouBean bean : result.list) {
                // e.g. titles A and B build "A    B    ", which trim turns into "A    B".
                sb.append(bean.getTitle()).append("    ");
            }
            mNewsView.setText(sb.toString().trim());
        }
    }

    /** 打开新闻栏目 */
    @Override
    public void onClick(View v) {
        new Skip(mContext).skipToListActivity(AppShareData.channelList.get(0));
    }
}
