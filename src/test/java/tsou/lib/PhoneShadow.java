/*
 * A Robolectric shadow that makes every TelephonyManager's getDeviceId return one shared static
 * field. A test can reassign that field, including to null, before an activity reads the id.
 */
package tsou.lib;

import android.telephony.TelephonyManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelephonyManager;

/** The host's part: every TelephonyManager of the app reports the phone's one device id. */
@Implements(TelephonyManager.class)
public class PhoneShadow extends ShadowTelephonyManager {
    /** A test may set a short id, or none (a device without telephony). */
    public static String deviceId = "860000000012345";

    @Implementation
    @Override
    protected String getDeviceId() {
        return deviceId;
    }
}
