package com.mobile.auth.gatewayauth.cmcc;

import com.cmic.sso.sdk.auth.TokenListener;

import org.json.JSONObject;

public class CmccTokenListener implements TokenListener {
    /**
     * owner is final, fixed at construction and shared by every callback on this listener.
     */
    public CmccTokenListener(CmccAuthHelper helper) {
        this.owner = helper;
    }

    @Override
    public void onGetTokenComplete(int resultCode, JSONObject result) {
        // The task works the answer out here; the answer itself goes to the main thread.
        new CmccTokenTask(this, owner.tokenResultListener, result).run();
    }

    public final CmccAuthHelper owner;
}
