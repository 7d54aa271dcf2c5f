package com.mobile.auth.gatewayauth;

import android.content.Context;

import com.mobile.auth.gatewayauth.utils.TaskHelper;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * What the carrier helpers share: the caller's listener and app keys, the carrier's names, and the
 * answer they hand the listener.
 */
public abstract class BaseAuthHelper {
    /**
     * The carrier handed out a token.
     */
    public static final String CODE_SUCCESS = "600000";

    /**
     * The carrier handed out no token; msg says why.
     */
    public static final String CODE_FAILED = "600100";

    public Context context;
    public TokenResultListener tokenResultListener;
    public String appId;
    public String appKey;
    public int timeout;
    public String vendorKey;
    public String carrierName;

    /**
     * Binds the carrier SDK's listeners; the constructors call it last.
     */
    public abstract void a();

    /**
     * One-click login: the carrier's login page hands out the token.
     */
    public abstract void a(Context context, String value);

    /**
     * Asks the carrier for a token without a page.
     */
    public abstract void a(String value);

    /**
     * Whether the carrier's gateway can be reached.
     */
    public abstract boolean b(String value);

    /**
     * Fetches ahead, within timeout ms, what a login will need.
     */
    public abstract void a(String value, int timeout, PreLoginResultListener preLoginResultListener);

    /**
     * Releases what a() bound.
     */
    public abstract void c();

    /**
     * The caller leaves: answers still under way no longer reach it.
     */
    public void b() {
        tokenResultListener = null;
    }

    /**
     * Hands an answer to the caller's listener on the main thread: the token extra when flag,
     * else the message extra.
     */
    public void a(boolean flag, String value, String extra) {
        String ret = ret(flag, value, extra);
        TaskHelper.post(new TaskHelper.ListenerTask(tokenResultListener) {
            @Override
            public void a() {
                if (flag) {
                    listener.onTokenSuccess(ret);
                } else {
                    listener.onTokenFailed(ret);
                }
            }
        });
    }

    /**
     * The JSON answer: code, the token or msg, and this carrier's vendorName.
     */
    public String ret(boolean success, String code, String extra) {
        Map<String, String> ret = new HashMap<>();
        ret.put("code", code);
        ret.put(success ? "token" : "msg", extra);
        ret.put("vendorName", vendorKey);
        return new JSONObject(ret).toString();
    }
}
