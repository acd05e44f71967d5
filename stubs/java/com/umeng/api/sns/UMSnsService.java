/* Stand-in for the share SDK's SNS service: no social network is reached. It records what was
 * shared and reports the status that a test sets (UPDATED unless set otherwise). */
package com.umeng.api.sns;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class UMSnsService {
    public enum RETURN_STATUS { UPDATED, FAILED }

    public enum SHARE_TO { SINA }

    public interface DataSendCallbackListener {
        void onDataSendFinished(RETURN_STATUS status, SHARE_TO platform);

        void onDataSendFailedWithException(UMSNSException e, SHARE_TO platform);
    }

    public static final List<String> shared = new ArrayList<String>();
    public static RETURN_STATUS nextStatus = RETURN_STATUS.UPDATED;

    public static void share(Context context, String text, DataSendCallbackListener listener) {
        shared.add(text);
        if (listener != null) {
            listener.onDataSendFinished(nextStatus, SHARE_TO.SINA);
        }
    }
}
