package com.mobile.auth.gatewayauth.cucc;

import android.content.Context;

import com.mobile.auth.gatewayauth.BaseAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.utils.TaskHelper;
import com.unicom.xiaowo.login.UniAuthHelper;
import com.unicom.xiaowo.login.b_2;

import org.json.JSONException;
import org.json.JSONObject;

public class CucAuthHelper extends BaseAuthHelper {
    public UniAuthHelper uniAuthHelper;
    public com.unicom.xiaowo.login.a_2 loginListener;
    public b_2 logListener;
    public static CucAuthHelper instance = null;

    public CucAuthHelper(Context context, TokenResultListener tokenResultListener, String appId, String appKey, int timeout) {
        this.context = context;
        this.tokenResultListener = tokenResultListener;
        this.appId = appId;
        this.appKey = appKey;
        // Unlike the CMCC helper, this passes the caller's context directly and sets no timeout on
        // UniAuthHelper. timeout is only stored.
        this.uniAuthHelper = UniAuthHelper.getInstance(context);
        this.timeout = timeout;
        this.vendorKey = "cu_xw";
        this.carrierName = "CUCC";
        // a() is called after all fields are set, so it may rely on them.
        a();
    }

    @Override
    public boolean b(String value) {
        return j();
    }

    /**
     * Whether a token can be asked for: the listeners are bound and the gateway can be reached.
     */
    public boolean j() {
        return loginListener != null && uniAuthHelper.isGatewayReachable();
    }

    /**
     * The one helper, made on first use; later calls get it as it is.
     */
    public synchronized static CucAuthHelper a(Context context, TokenResultListener tokenResultListener, String appId, String appKey, int timeout) {
        if (instance == null) {
            instance = new CucAuthHelper(context, tokenResultListener, appId, appKey, timeout);
        }
        return instance;
    }

    /**
     * Releases the helper; the next a(...) makes a new one.
     */
    public synchronized static void i() {
        if (instance != null) {
            instance.c();
            instance = null;
        }
    }

    @Override
    public void a() {
        loginListener = new CucLoginListener(this);
        logListener = new CucLogListener(this);
        uniAuthHelper.setLogger(logListener);
    }

    /**
     * China Unicom's SDK shows no login page of its own, so the login gets its token as a(value)
     * does.
     */
    @Override
    public void a(Context context, String value) {
        a(value);
    }

    @Override
    public void a(String value) {
        uniAuthHelper.getToken(appId, appKey, timeout, loginListener);
    }

    /**
     * Checks, waiting at most i ms, that the gateway hands out a token.
     */
    @Override
    public void a(String value, int i, PreLoginResultListener preLoginResultListener) {
        uniAuthHelper.getToken(appId, appKey, i, result -> {
            JSONObject answer;
            try {
                answer = new JSONObject(result);
            } catch (JSONException e) {
                answer = new JSONObject();
            }
            boolean ok = answer.optInt("resultCode", 1) == 0;
            String ret = ret(false, CODE_FAILED, answer.optString("resultMsg", result));
            TaskHelper.post(() -> {
                if (ok) {
                    preLoginResultListener.onTokenSuccess(vendorKey);
                } else {
                    preLoginResultListener.onTokenFailed(vendorKey, ret);
                }
            });
        });
    }

    @Override
    public void c() {
        uniAuthHelper.setLogger(null);
        loginListener = null;
        logListener = null;
    }
}
