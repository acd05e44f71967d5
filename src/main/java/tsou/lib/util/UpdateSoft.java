/*
 * Checks the server for a newer app version and downloads a package through the system
 * DownloadManager. UpdateSoftware fetches and parses the version list in the background, then on
 * the main thread compares the first entry with the installed version code. If the server version
 * is newer, a dialog offers the download; accepting sets TsouConfig.IS_UPDATE and calls
 * startDownService, which reads that global flag at call time to pick the URL.
 */
package tsou.lib.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import tsou.lib.bean.Ver_AndroidBean;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.protocol.Protocol;

/**
 * 软件更新: IS_UPDATE 为 true 时下载本应用, 否则下载地图应用
 */
public class UpdateSoft {
    private Activity mActivity;

    /** 下载哪个应用由 TsouConfig.IS_UPDATE 决定 */
    public UpdateSoft(Activity activity, boolean isUpdate) {
        mActivity = activity;
    }

    public void startDownService() {
        // With IS_UPDATE true the URL is the server base plus the Download path; otherwise it is
        // the fixed NetworkConstant.DownloadGoogle_ZH_URL.
        String url = TsouConfig.IS_UPDATE ? NetworkConstant.sPortServe() + ServersPort.getInstance().Download()
                : NetworkConstant.DownloadGoogle_ZH_URL;
        DownloadManager dm = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The title is the last path segment; for a URL ending in Download?tag=x it is "Download".
        request.setTitle(Uri.parse(url).getLastPathSegment());
        dm.enqueue(request);
    }

    /**
     * 检测新版本
     */
    public static class UpdateSoftware extends AsyncTask<Void, Void, Ver_AndroidBean> {
        private Activity mActivity;

        public UpdateSoftware(Activity activity) {
            mActivity = activity;
        }

        @Override
        protected Ver_AndroidBean doInBackground(Void... params) {
            try {
                String json = Protocol.getInstance(mActivity).getJsonData(ServersPort.getInstance().Ver_Android());
                List<Ver_AndroidBean> list = new Gson().fromJson(json, new TypeToken<List<Ver_AndroidBean>>() {
                }.getType());
                // A null or empty list, or any fetch or parse failure, gives null, which
                // onPostExecute reports with the no-network toast.
                return list == null || list.isEmpty() ? null : list.get(0);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Ver_AndroidBean bean) {
            if (bean == null) {
                ToastShow.getInstance(mActivity).show();
            } else if (Integer.parseInt(bean.getVer()) > Utils.getAppVersionCode(mActivity)) {
                new AlertDialog.Builder(mActivity).setTitle("发现新版本" + bean.getVerName()).setMessage(bean.getDes())
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Set before startDownService so that it picks this app's own
                                // download URL.
                                TsouConfig.IS_UPDATE = true;
                                new UpdateSoft(mActivity, true).startDownService();
                            }
                        }).setNeutralButton("否", null).show();
            } else {
                ToastShow.getInstance(mActivity).show("当前已是最新版本");
            }
        }
    }
}
