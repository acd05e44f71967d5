/* Stand-in for the share SDK's single-sign-on handler; no sign-in service behind it. */
package com.umeng.socialize.controller;

import android.content.Intent;

public class UMSsoHandler {
    /**
     * Ignores the result, whereas the SDK finishes the sign-in from it.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
