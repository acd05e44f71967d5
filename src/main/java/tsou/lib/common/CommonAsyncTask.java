/*
 * Runs server requests on TaskManager's pool and hands each AsyncResult to its listener on the
 * main thread. List requests pass through taskList, which fetches JSON via Protocol and lets Gson
 * build a list of the class picked by getBeanClass. Numeric requests pass through taskCount, which
 * parses the body as an int. The public methods only build URLs with ServersPort and choose a
 * path, and a null listener is allowed.
 */
package tsou.lib.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import luki.base.AppException;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ADBean;
import tsou.lib.bean.AddressBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.BlogBean;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.MyCommentsBean;
import tsou.lib.bean.NeedsBean;
import tsou.lib.bean.NewsListBean;
import tsou.lib.bean.OrderBean;
import tsou.lib.bean.ShareBean;
import tsou.lib.bean.ShoppingBean;
import tsou.lib.bean.ShowBean;
import tsou.lib.config.TypeConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.task.Task;
import tsou.lib.task.TaskManager;
import tsou.lib.util.HelpClass;
import tsou.lib.util.ServersPort;
import tsou.lib.util.ToastShow;
import tsou.widget.ADLayout;

/**
 * 通用的后台请求, 结果在主线程交给监听者
 */
public class CommonAsyncTask {
    private Context mContext;
    /**
     * Bound to the main looper whatever thread creates this object, so posted results always run
     * on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private ServersPort mServersPort = ServersPort.getInstance();

    public CommonAsyncTask(Context context) {
        mContext = context;
    }

    /** 栏目类型对应的数据类 */
    private static Class<? extends TsouBean> getBeanClass(String type, String extra) {
        if (TypeConstant.SEARCH.equals(type)) {
            // The regex matches two literal bars. A null extra becomes an empty array, so the
            // search defaults to news.
            String[] extras = extra == null ? new String[0] : extra.split("[|][|]");
            // The nested call passes a null extra, so even a second search type resolves to news
            // and recursion stops after one level.
            return getBeanClass(extras.length > 1 ? extras[1] : TypeConstant.NEWS, null);
        } else if (HelpClass.isEqual(type, TypeConstant.COMPANY, TypeConstant.IMAGE, TypeConstant.GROUP,
                TypeConstant.PRODUCT, TypeConstant.TXT)) {
            return ImageListBean.class;
        } else if (TypeConstant.SHOW.equals(type)) {
            return ShowBean.class;
        } else if (TypeConstant.BLOG.equals(type)) {
            return BlogBean.class;
        } else if (TypeConstant.COMMENT.equals(type)) {
            return MyCommentsBean.class;
        } else if (TypeConstant.SHARE.equals(type)) {
            return ShareBean.class;
        } else if (TypeConstant.NEEDS.equals(type)) {
            return NeedsBean.class;
        } else if (HelpClass.isEqual(type, TypeConstant.SHOPPING, TypeConstant.ORDERDETIAL)) {
            return ShoppingBean.class;
        } else if (TypeConstant.ORDER.equals(type)) {
            return OrderBean.class;
        } else if (TypeConstant.ADDRESS.equals(type)) {
            return AddressBean.class;
        } else if (TypeConstant.MENU.equals(type)) {
            return ChannelBean.class;
        }
        return NewsListBean.class;
    }

    public void taskGetList(String chid, String type, String typeId, String extra, int pageIndex,
            Async.TaskStatusListener<AsyncResult<TsouBean>> l) {
        // Both the URL and the bean class depend on type and extra, so a search parses entries of
        // the type named in extra.
        taskList(mServersPort.List_Json(chid, type, typeId, extra, pageIndex), getBeanClass(type, extra), l, null);
    }

    public void taskInitChannel(String url, Async.TaskStatusListener<AsyncResult<ChannelBean>> l) {
        taskList(url, ChannelBean.class, l, null);
    }

    /** 广告成功时先交给adLayout展示 */
    public void taskInitAD(ADLayout adLayout, String chid, Async.TaskStatusListener<AsyncResult<ADBean>> l) {
        // Only a SUCCESS result reaches adLayout; an empty or failed ad list leaves it untouched,
        // and the listener still runs.
        taskList(mServersPort.Ad_List(chid), ADBean.class, l, adLayout);
    }

    public void taskGetAllCommentCount(String type, String id, Async.TaskStatusListener<AsyncResult<Integer>> l) {
        // No name is passed, so no toast appears and any integer, including 0, is reported as
        // SUCCESS.
        taskCount(mServersPort.Comment_Count(type, id), l, null);
    }

    public void taskSendReport(String id, String type, String title, String text, Bitmap bitmap,
            Async.TaskStatusListener<AsyncResult<Integer>> l) {
        // The name shows a toast, and a reply of 0 or less counts as FAILED.
        taskCount(mServersPort.Comment_Add(id, type, title, text), l, "评论");
    }

    public void taskCollection(String type, String id, Async.TaskStatusListener<AsyncResult<Integer>> l) {
        taskCount(mServersPort.Collection_Add(type, id), l, "收藏");
    }

    public void taskShareAdd(String id, String type, String title, Async.TaskStatusListener<AsyncResult<Integer>> l) {
        taskCount(mServersPort.Share_Add(id, type, title), l, null);
    }

    /** logo 为评论所属内容的id */
    public void taskDeleteMyComment(String logo, String id, Async.TaskStatusListener<AsyncResult<Integer>> l) {
        taskCount(mServersPort.Comment_Del(id), l, "删除");
    }

    /**
     * Fetches url in a high-priority task, then posts the result to the main thread.
     * TypeToken.getParameterized builds the runtime type List<clazz> that Gson needs, because T is
     * erased.
     */
    private <T> void taskList(final String url, final Class<? extends T> clazz,
            final Async.TaskStatusListener<AsyncResult<T>> l, final ADLayout adLayout) {
        TaskManager.getInstance().submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                AsyncResult<T> result;
                try {
                    String json = Protocol.getInstance(mContext).getJsonData(url);
                    List<T> list = new Gson().fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
                    // Gson returns null for an empty body, so both a blank reply and "[]" end as
                    // EMPTY.
                    result = new AsyncResult<T>(list == null || list.isEmpty() ? AsyncResult.ResultType.EMPTY
                            : AsyncResult.ResultType.SUCCESS, list, null);
                } catch (AppException e) {
                    result = new AsyncResult<T>(AsyncResult.ResultType.FAILED, null, null);
                } catch (Exception e) {
                    result = new AsyncResult<T>(AsyncResult.ResultType.ERROR, null, null);
                }
                final AsyncResult<T> r = result;
                mHandler.post(new Runnable() {
                    public void run() {
                        if (adLayout != null && r.type == AsyncResult.ResultType.SUCCESS) {
                            // Ads reach the layout before the listener runs. The cast holds
                            // because only taskInitAD passes a layout, and it always uses
                            // ADBean.class.
                            adLayout.setData((List<ADBean>) r.list);
                        }
                        if (l != null) {
                            l.onResult(r.type, r, Async.LoadedFrom.NETWORK);
                        }
                    }
                });
            }
        });
    }

    /** 返回数字的请求; name不为空时提示结果, 大于0为成功 */
    public void taskCount(final String url, final Async.TaskStatusListener<AsyncResult<Integer>> l, final String name) {
        // Without a name, every integer reply is SUCCESS and the caller judges the value from
        // getT(). With one, say name 收藏 and a reply of "0", the result is FAILED and the toast
        // reads 收藏失败.
        TaskManager.getInstance().submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
            @Override
            protected void doTask() {
                AsyncResult<Integer> result;
                try {
                    // Relies on Protocol trimming the body. A non-numeric reply throws
                    // NumberFormatException and ends as ERROR with a null value.
                    int n = Integer.parseInt(Protocol.getInstance(mContext).getJsonData(url));
                    result = new AsyncResult<Integer>(name != null && n <= 0 ? AsyncResult.ResultType.FAILED
                            : AsyncResult.ResultType.SUCCESS, null, n);
                } catch (AppException e) {
                    result = new AsyncResult<Integer>(AsyncResult.ResultType.FAILED, null, null);
                } catch (Exception e) {
                    result = new AsyncResult<Integer>(AsyncResult.ResultType.ERROR, null, null);
                }
                final AsyncResult<Integer> r = result;
                mHandler.post(new Runnable() {
                    public void run() {
                        // FAILED and ERROR both show 失败, and the toast comes before the listener
                        // is called.
                        if (name != null) {
                            ToastShow.getInstance(mContext).show(
                                    name + (r.type == AsyncResult.ResultType.SUCCESS ? "成功" : "失败"));
                        }
                        if (l != null) {
                            l.onResult(r.type, r, Async.LoadedFrom.NETWORK);
                        }
                    }
                });
            }
        });
    }
}
