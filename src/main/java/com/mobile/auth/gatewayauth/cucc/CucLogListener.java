package com.mobile.auth.gatewayauth.cucc;

import com.unicom.xiaowo.login.b_2;

public class CucLogListener implements b_2 {
    static {
        System.loadLibrary("alicomphonenumberauthsdk-nolog-online-release_alijtca_plus");
    }
    public CucLogListener(CucAuthHelper helper) {
        this.owner = helper;
    }

    /**
     * Both log overloads stay bound to the single owner set in the constructor.
     */
    @Override
    public native void a(String tag, String message);

    @Override
    public native void a(String tag, String message, Throwable throwable);

    public final CucAuthHelper owner;
}
