package com.mobile.auth.gatewayauth.cmcc;

import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.utils.TaskHelper;

public class CmccLoginPageTask extends TaskHelper.ListenerTask {
    static {
        System.loadLibrary("alicomphonenumberauthsdk-nolog-online-release_alijtca_plus");
    }
    /**
     * The login token is kept unchanged alongside the listener. Both are final and set only here.
     */
    public CmccLoginPageTask(CmccLoginPageListener listener, TokenResultListener tokenListener, String loginToken) {
        super(tokenListener);
        this.outer = listener;
        this.loginToken = loginToken;
    }

    @Override
    public native void a();

    public final CmccLoginPageListener outer;
    public final String loginToken;
}
