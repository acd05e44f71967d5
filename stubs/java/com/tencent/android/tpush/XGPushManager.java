/* Stand-in for the push SDK's manager: no push service is reached; it keeps whether this
 * device is registered. */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {
    public static boolean registered;

    /**
     * Only sets the flag; the push SDK registers in the background and reports the result later.
     */
    public static void registerPush(Context context) {
        registered = true;
    }

    public static void unregisterPush(Context context) {
        registered = false;
    }
}
