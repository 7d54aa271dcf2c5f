package com.mobile.auth.gatewayauth.cucc;

public class CucLoginListener implements com.unicom.xiaowo.login.a_2 {
    static {
        System.loadLibrary("alicomphonenumberauthsdk-nolog-online-release_alijtca_plus");
    }
    /**
     * owner is final, so each listener serves exactly one CucAuthHelper.
     */
    public CucLoginListener(CucAuthHelper helper) {
        owner = helper;
    }

    public final CucAuthHelper owner;

    @Override
    public native void a(String token);
}
