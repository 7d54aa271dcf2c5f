/*
 * Turns the token from China Mobile's login page into a success or failure answer on the owning
 * helper.
 */
package com.mobile.auth.gatewayauth.cmcc;

import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.utils.TaskHelper;

public class CmccLoginPageTask extends TaskHelper.ListenerTask {
    public CmccLoginPageTask(CmccLoginPageListener listener, TokenResultListener tokenListener, String loginToken) {
        super(tokenListener);
        this.outer = listener;
        this.loginToken = loginToken;
    }

    @Override
    public void a() {
        boolean ok = loginToken != null && !loginToken.isEmpty();
        // A null or empty token counts as failure and sends the fixed failure text instead of the
        // token; owner.a first closes any kept login page.
        outer.owner.a(ok, ok ? CmccAuthHelper.CODE_SUCCESS : CmccAuthHelper.CODE_FAILED,
                ok ? loginToken : "登录页未给出令牌");
    }

    public final CmccLoginPageListener outer;
    public final String loginToken;
}
