package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

/**
 * Stand-in for the China Mobile sign-in SDK's (com.cmic.sso.sdk) answer to a token request; see
 * AuthnHelper.
 */
public interface TokenListener {
    void onGetTokenComplete(int resultCode, JSONObject result);
}
