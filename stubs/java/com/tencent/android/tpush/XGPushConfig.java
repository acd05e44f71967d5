/* Stand-in for the push SDK's settings; no push service behind it. */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    /**
     * Ignored here; the push SDK turns its debug logging on or off.
     */
    public static void enableDebug(Context context, boolean enable) {
    }
}
