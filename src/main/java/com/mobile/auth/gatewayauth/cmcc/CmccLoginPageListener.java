/*
 * Takes China Mobile's login-page callback and hands its login token to a CmccLoginPageTask for
 * the owning helper.
 */
package com.mobile.auth.gatewayauth.cmcc;

import com.cmic.sso.sdk.auth.LoginPageInListener;

import org.json.JSONObject;

public class CmccLoginPageListener implements LoginPageInListener {
    public CmccLoginPageListener(CmccAuthHelper helper) {
        this.owner = helper;
    }

    @Override
    public void onLoginPageInComplete(String loginToken, JSONObject result) {
        // Only the login token is used; the result object is not read.
        new CmccLoginPageTask(this, owner.tokenResultListener, loginToken).run();
    }

    public final CmccAuthHelper owner;
}
