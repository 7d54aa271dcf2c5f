package com.cmic.sso.sdk.auth;

import android.content.Context;

import com.cmic.sso.sdk.AuthThemeConfig;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for China Mobile's gateway sign-in SDK (com.cmic.sso.sdk), which asks the carrier's
 * gateway, over the SIM's mobile data, for a token that names the phone's number. There is no
 * carrier network here: by default every request is answered that the gateway cannot be reached.
 * Only a test's own setGatewayToken call makes the gateway hand out a token. An answer is JSON:
 * resultCode "0" with the token, else "1" with desc.
 */
public class AuthnHelper {
    private static AuthnHelper instance;
    private static volatile String gatewayToken;

    public final Context context;
    public long overTime;
    public AuthThemeConfig themeConfig;
    public LoginPageInListener pageInListener;

    private AuthnHelper(Context context) {
        this.context = context;
    }

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper(context);
        }
        return instance;
    }

    /**
     * For tests: the token the gateway hands out from now on; null makes it unreachable again.
     */
    public static void setGatewayToken(String token) {
        gatewayToken = token;
    }

    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }

    public void setAuthThemeConfig(AuthThemeConfig themeConfig) {
        this.themeConfig = themeConfig;
    }

    public void setPageInListener(LoginPageInListener pageInListener) {
        this.pageInListener = pageInListener;
    }

    public boolean isGatewayReachable() {
        return gatewayToken != null;
    }

    /**
     * Asks the gateway for a token; listener gets the answer.
     */
    public void getToken(String appId, String appKey, TokenListener listener) {
        JSONObject result = answer(gatewayToken);
        listener.onGetTokenComplete(result.optInt("resultCode"), result);
    }

    /**
     * Opens the login page, which needs the gateway: the page listener gets the token the user
     * logs in with, or, when the gateway cannot be reached, listener gets the failure.
     */
    public void loginAuth(String appId, String appKey, TokenListener listener) {
        String token = gatewayToken;
        if (token == null || pageInListener == null) {
            getToken(appId, appKey, listener);
        } else {
            pageInListener.onLoginPageInComplete(token, answer(token));
        }
    }

    private static JSONObject answer(String token) {
        Map<String, String> result = new HashMap<>();
        if (token != null) {
            result.put("resultCode", "0");
            result.put("token", token);
        } else {
            result.put("resultCode", "1");
            result.put("desc", "无法连接中国移动网关");
        }
        return new JSONObject(result);
    }
}
