package com.mobile.auth.gatewayauth.cmcc;

import android.content.Context;

import com.cmic.sso.sdk.AuthThemeConfig;
import com.cmic.sso.sdk.activity.LoginAuthActivity;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.mobile.auth.gatewayauth.BaseAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;

public class CmccAuthHelper extends BaseAuthHelper {
    static {
        // Every class here loads the same library. Repeat loads in one class loader do nothing,
        // and a failed load leaves this class unusable.
        System.loadLibrary("alicomphonenumberauthsdk-nolog-online-release_alijtca_plus");
    }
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
    public native void a();

    @Override
    public native void a(Context context, String value);

    public native void a(AuthThemeConfig authThemeConfig);

    public native void a(LoginAuthActivity loginAuthActivity);

    @Override
    public native void a(String value);

    @Override
    public native boolean b(String value);

    @Override
    public native void a(String value, int i, PreLoginResultListener preLoginResultListener);

    @Override
    public native void b();

    @Override
    public native void a(boolean flag, String value, String extra);

    @Override
    public native void c();

    public native void d_5(String value);

    public native static CmccAuthHelper a(Context context, TokenResultListener tokenResultListener, String appId, String appKey, int timeout);

    public native static void i();

}
