/*
 * Returns this app's versionName, or an empty string if the package lookup throws.
 */
package tsou.lib.util;

import android.content.Context;

public class CurrentVersion {
    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
