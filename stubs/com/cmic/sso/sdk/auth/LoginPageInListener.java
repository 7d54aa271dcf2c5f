package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

/**
 * Stand-in for the China Mobile sign-in SDK's (com.cmic.sso.sdk) answer from its login page: the
 * token the user logged in with there; see AuthnHelper.
 */
public interface LoginPageInListener {
    void onLoginPageInComplete(String loginToken, JSONObject result);
}
