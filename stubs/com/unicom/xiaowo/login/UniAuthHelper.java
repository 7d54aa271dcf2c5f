package com.unicom.xiaowo.login;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for China Unicom's gateway sign-in SDK (com.unicom.xiaowo.login), which asks the
 * carrier's gateway, over the SIM's mobile data, for a token that names the phone's number. There
 * is no carrier network here: by default every request is answered that the gateway cannot be
 * reached. Only a test's own setGatewayToken call makes the gateway hand out a token. An answer
 * is JSON: resultCode 0 with the token, else 1 with resultMsg; each is also logged.
 */
public class UniAuthHelper {
    private static UniAuthHelper instance;
    private static volatile String gatewayToken;

    public final Context context;
    public b_2 logger;

    private UniAuthHelper(Context context) {
        this.context = context;
    }

    public static synchronized UniAuthHelper getInstance(Context context) {
        if (instance == null) {
            instance = new UniAuthHelper(context);
        }
        return instance;
    }

    /**
     * For tests: the token the gateway hands out from now on; null makes it unreachable again.
     */
    public static void setGatewayToken(String token) {
        gatewayToken = token;
    }

    public void setLogger(b_2 logger) {
        this.logger = logger;
    }

    public boolean isGatewayReachable() {
        return gatewayToken != null;
    }

    /**
     * Asks the gateway, waiting at most timeout ms, for a token; callback gets the answer.
     */
    public void getToken(String appId, String appKey, int timeout, a_2 callback) {
        String token = gatewayToken;
        Map<String, Object> result = new HashMap<>();
        result.put("resultCode", token != null ? 0 : 1);
        result.put(token != null ? "token" : "resultMsg", token != null ? token : "无法连接中国联通网关");
        if (logger != null) {
            logger.a("UniAuthHelper", "getToken " + appId + ": " + result.get("resultCode"));
        }
        callback.a(new JSONObject(result).toString());
    }
}
