package com.mobile.auth.gatewayauth.cucc;

import android.content.Context;

import com.mobile.auth.gatewayauth.BaseAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.unicom.xiaowo.login.UniAuthHelper;
import com.unicom.xiaowo.login.b_2;

public class CucAuthHelper extends BaseAuthHelper {
    static {
        System.loadLibrary("alicomphonenumberauthsdk-nolog-online-release_alijtca_plus");
    }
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
    public native boolean b(String value);

    public native boolean j();

    public native static CucAuthHelper a(Context context, TokenResultListener tokenResultListener, String appId, String appKey, int timeout);

    public native static void i();

    @Override
    public native void a();

    @Override
    public native void a(Context context, String value);

    @Override
    public native void a(String value);

    @Override
    public native void a(String value, int i, PreLoginResultListener preLoginResultListener);

    @Override
    public native void c();
}
