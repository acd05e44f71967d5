/* Stand-in for the share SDK's controller: it holds the config that hands out SSO handlers. */
package com.umeng.socialize.controller;

public class UMSocialService {
    private final Config mConfig = new Config();

    public Config getConfig() {
        return mConfig;
    }

    public static class Config {
        /** No platform is signed in here, so no request code has a handler. */
        public UMSsoHandler getSsoHandler(int requestCode) {
            return null;
        }
    }
}
