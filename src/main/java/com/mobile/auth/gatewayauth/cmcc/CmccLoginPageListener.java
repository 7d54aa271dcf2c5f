package com.mobile.auth.gatewayauth.cmcc;

import com.cmic.sso.sdk.auth.LoginPageInListener;

import org.json.JSONObject;

public class CmccLoginPageListener implements LoginPageInListener {
    static {
        System.loadLibrary("alicomphonenumberauthsdk-nolog-online-release_alijtca_plus");
    }
    /**
     * Bound to one CmccAuthHelper for its whole lifetime, since owner is final.
     */
    public CmccLoginPageListener(CmccAuthHelper helper) {
        this.owner = helper;
    }

    @Override
    public native void onLoginPageInComplete(String loginToken, JSONObject result);

    public final CmccAuthHelper owner;
}
