package com.mobile.auth.gatewayauth.cmcc;

import com.cmic.sso.sdk.auth.TokenListener;

import org.json.JSONObject;

public class CmccTokenListener implements TokenListener {
    static {
        System.loadLibrary("alicomphonenumberauthsdk-nolog-online-release_alijtca_plus");
    }
    /**
     * owner is final, fixed at construction and shared by every callback on this listener.
     */
    public CmccTokenListener(CmccAuthHelper helper) {
        this.owner = helper;
    }

    @Override
    public native void onGetTokenComplete(int resultCode, JSONObject result);

    public final CmccAuthHelper owner;
}
