package com.mobile.auth.gatewayauth.cmcc;

import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.utils.TaskHelper;

import org.json.JSONObject;

public class CmccTokenTask extends TaskHelper.ListenerTask {
    static {
        System.loadLibrary("alicomphonenumberauthsdk-nolog-online-release_alijtca_plus");
    }
    public CmccTokenTask(CmccTokenListener listener, TokenResultListener tokenListener, JSONObject jsonResult) {
        // super() must run first. The final fields below are assigned once here and never change.
        super(tokenListener);
        this.outer = listener;
        this.jsonResult = jsonResult;
    }

    @Override
    public native void a();
    public final CmccTokenListener outer;
    public final JSONObject jsonResult;
}
