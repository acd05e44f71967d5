/*
 * Shares text through UMSnsService from the given activity, and exposes a UMSocialService
 * controller that is created with each instance.
 */
package tsou.share;

import android.app.Activity;

import com.umeng.api.sns.UMSnsService;
import com.umeng.socialize.controller.UMSocialService;

/**
 * 分享
 */
public class UMShareUtil {
    private Activity mActivity;
    private UMSocialService mController = new UMSocialService();

    public UMShareUtil(Activity activity, String wxAppId) {
        mActivity = activity;
    }

    public void share(String content) {
        UMSnsService.share(mActivity, content, null);
    }

    public UMSocialService getController() {
        return mController;
    }
}
