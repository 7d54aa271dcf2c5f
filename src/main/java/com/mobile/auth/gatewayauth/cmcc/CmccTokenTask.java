/*
 * Turns China Mobile's token JSON into the owning helper's answer, for both loginAuth and getToken
 * requests, since both use CmccTokenListener.
 */
package com.mobile.auth.gatewayauth.cmcc;

import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.utils.TaskHelper;

import org.json.JSONObject;

public class CmccTokenTask extends TaskHelper.ListenerTask {
    public CmccTokenTask(CmccTokenListener listener, TokenResultListener tokenListener, JSONObject jsonResult) {
        super(tokenListener);
        this.outer = listener;
        this.jsonResult = jsonResult;
    }

    /**
     * China Mobile's resultCode "0" hands out the token; any other gives its desc.
     */
    @Override
    public void a() {
        // optString gives "" for a missing resultCode, so that is a failure, while a numeric 0
        // reads as "0" and succeeds; resultCode "1" sends desc with CODE_FAILED.
        boolean ok = "0".equals(jsonResult.optString("resultCode"));
        outer.owner.a(ok, ok ? CmccAuthHelper.CODE_SUCCESS : CmccAuthHelper.CODE_FAILED,
                jsonResult.optString(ok ? "token" : "desc"));
    }
    public final CmccTokenListener outer;
    public final JSONObject jsonResult;
}
