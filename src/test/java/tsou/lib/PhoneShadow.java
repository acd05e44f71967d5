package tsou.lib;

import android.telephony.TelephonyManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelephonyManager;

/** The host's part: every TelephonyManager of the app reports the phone's one device id. */
@Implements(TelephonyManager.class)
public class PhoneShadow extends ShadowTelephonyManager {
    @Implementation
    @Override
    protected String getDeviceId() {
        return "860000000012345";
    }
}
