package com.mobile.auth.gatewayauth.cmcc;

import android.content.Context;

import com.cmic.sso.sdk.AuthThemeConfig;
import com.cmic.sso.sdk.activity.LoginAuthActivity;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.mobile.auth.gatewayauth.BaseAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.utils.TaskHelper;

public class CmccAuthHelper extends BaseAuthHelper {
    public AuthnHelper authnHelper;
    public LoginAuthActivity loginActivity;
    public static CmccAuthHelper instance = null;
    public TokenListener tokenListener;
    public String cachedToken;

    public CmccAuthHelper(Context context, TokenResultListener tokenResultListener, String appId, String appKey, int timeout) {
        this.context = context;
        this.tokenResultListener = tokenResultListener;
        this.appId = appId;
        this.appKey = appKey;
        // AuthnHelper gets the application context, not the one passed in.
        this.authnHelper = AuthnHelper.getInstance(context.getApplicationContext());
        this.authnHelper.setOverTime(timeout);
        this.timeout = timeout;
        this.vendorKey = "cm_zyhl";
        this.carrierName = "CMCC";
        // a() runs last, after every field above is assigned, so it can read all of them. New
        // assignments belong above this call.
        a();
    }

    @Override
    public void a() {
        tokenListener = new CmccTokenListener(this);
        authnHelper.setPageInListener(new CmccLoginPageListener(this));
    }

    /**
     * Opens China Mobile's login page; the token the user logs in with there reaches the
     * caller's listener.
     */
    @Override
    public void a(Context context, String value) {
        authnHelper.setOverTime(timeout);
        authnHelper.loginAuth(appId, appKey, tokenListener);
    }

    public void a(AuthThemeConfig authThemeConfig) {
        authnHelper.setAuthThemeConfig(authThemeConfig);
    }

    /**
     * The login page in front now; one kept before it is finished. null just closes the page.
     */
    public void a(LoginAuthActivity loginAuthActivity) {
        if (loginActivity != null && loginActivity != loginAuthActivity) {
            loginActivity.finish();
        }
        loginActivity = loginAuthActivity;
    }

    /**
     * Hands out the token a pre-fetch brought, once, else asks the gateway for one.
     */
    @Override
    public void a(String value) {
        String token = cachedToken;
        if (token != null) {
            cachedToken = null;
            a(true, CODE_SUCCESS, token);
        } else {
            authnHelper.setOverTime(timeout);
            authnHelper.getToken(appId, appKey, tokenListener);
        }
    }

    @Override
    public boolean b(String value) {
        return authnHelper.isGatewayReachable();
    }

    /**
     * Fetches a token ahead, waiting at most i ms, and keeps it for the next a(value).
     */
    @Override
    public void a(String value, int i, PreLoginResultListener preLoginResultListener) {
        authnHelper.setOverTime(i);
        authnHelper.getToken(appId, appKey, (resultCode, result) -> {
            boolean ok = "0".equals(result.optString("resultCode"));
            if (ok) {
                d_5(result.optString("token"));
            }
            String ret = ret(false, CODE_FAILED, result.optString("desc"));
            TaskHelper.post(() -> {
                if (ok) {
                    preLoginResultListener.onTokenSuccess(vendorKey);
                } else {
                    preLoginResultListener.onTokenFailed(vendorKey, ret);
                }
            });
        });
    }

    /**
     * The caller leaves: the login page closes and a pre-fetched token is dropped.
     */
    @Override
    public void b() {
        a((LoginAuthActivity) null);
        cachedToken = null;
        super.b();
    }

    /**
     * An answer ends the login, so the login page closes with it.
     */
    @Override
    public void a(boolean flag, String value, String extra) {
        a((LoginAuthActivity) null);
        super.a(flag, value, extra);
    }

    @Override
    public void c() {
        authnHelper.setPageInListener(null);
        tokenListener = null;
    }

    public void d_5(String value) {
        cachedToken = value;
    }

    /**
     * The one helper, made on first use; later calls get it as it is.
     */
    public synchronized static CmccAuthHelper a(Context context, TokenResultListener tokenResultListener, String appId, String appKey, int timeout) {
        if (instance == null) {
            instance = new CmccAuthHelper(context, tokenResultListener, appId, appKey, timeout);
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

}
