/*
 * Starts app screens from a Context: list screens through TsouListActivity and content pages
 * through WebViewShow, passing their parameters as intent extras. getListIntent builds the list
 * intent that both the channel path and the comment path reuse. getContentIntent builds the web
 * page URL from the server base plus the encoded type and id.
 */
package tsou.lib.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import tsou.lib.activity.TsouListActivity;
import tsou.lib.activity.WebViewShow;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.MyCommentsBean;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.TypeConstant;

/**
 * 页面跳转
 */
public class Skip {
    private Context mContext;

    public Skip(Context context) {
        mContext = context;
    }

    public Intent getListIntent(String type, String typeId, String chid, String title) {
        return new Intent(mContext, TsouListActivity.class).putExtra("ExtraType", type).putExtra("ExtraTypeID", typeId)
                .putExtra("ExtraChid", chid).putExtra("ExtraTitle", title);
    }

    /** 发布类栏目(需求, 论坛)带右边按钮 */
    public void skipToListActivity(ChannelBean channel) {
        // The right-hand button flag is true only when the channel type is NEEDS or BLOG; a null
        // type gives false.
        mContext.startActivity(getListIntent(channel.getType(), channel.getTypeid(), channel.getChid(), channel.getTitle())
                .putExtra("ExtraHasRight", HelpClass.isEqual(channel.getType(), TypeConstant.NEEDS, TypeConstant.BLOG)));
    }

    /** 某条内容的评论列表: typeId为内容类型, chid为内容id */
    public void skipToCommentActivity(String id, String type, String title) {
        // Reuses the list screen with type COMMENT, putting the content type in the typeId slot
        // and the content id in the chid slot.
        mContext.startActivity(getListIntent(TypeConstant.COMMENT, type, id, title));
    }

    public void skipToContentActivity(String type, String typeId, TsouBean bean) {
        mContext.startActivity(getContentIntent(type, bean));
    }

    public void skipToContentActivityForResult(Activity activity, String type, String typeId, TsouBean bean) {
        activity.startActivityForResult(getContentIntent(type, bean), 0);
    }

    /** 评论打开所评论的内容(logo 为其id) */
    private Intent getContentIntent(String type, TsouBean bean) {
        // Every content launch, including the for-result one, stores its type in
        // AppShareData.contentSign as a side effect.
        AppShareData.contentSign = type;
        // For a MyCommentsBean the page opened is the commented content, whose id is held in its
        // logo field; every other bean uses its own id.
        String id = bean instanceof MyCommentsBean ? ((MyCommentsBean) bean).getLogo() : bean.getId();
        return new Intent(mContext, WebViewShow.class)
                .putExtra("ExtraWebUrl", NetworkConstant.sPortServe() + "Content_Page?type=" + ServersPort.enc(type)
                        + "&id=" + ServersPort.enc(id))
                .putExtra("ExtraTitle", bean.getTitle()).putExtra("ID", id).putExtra("ExtraHasRight", true);
    }
}
