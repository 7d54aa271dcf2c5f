package com.mobile.auth.gatewayauth.cucc;

import org.json.JSONException;
import org.json.JSONObject;

public class CucLoginListener implements com.unicom.xiaowo.login.a_2 {
    /**
     * owner is final, so each listener serves exactly one CucAuthHelper.
     */
    public CucLoginListener(CucAuthHelper helper) {
        owner = helper;
    }

    public final CucAuthHelper owner;

    /**
     * China Unicom's resultCode 0 hands out the token; any other, or an answer that is no JSON,
     * gives the reason.
     */
    @Override
    public void a(String token) {
        JSONObject result;
        try {
            result = new JSONObject(token);
        } catch (JSONException e) {
            owner.a(false, CucAuthHelper.CODE_FAILED, token);
            return;
        }
        boolean ok = result.optInt("resultCode", 1) == 0;
        owner.a(ok, ok ? CucAuthHelper.CODE_SUCCESS : CucAuthHelper.CODE_FAILED,
                result.optString(ok ? "token" : "resultMsg"));
    }
}
