/*
 * Sends China Unicom SDK log lines to Android's log, each prefixed with the owner's carrier name.
 */
package com.mobile.auth.gatewayauth.cucc;

import android.util.Log;

import com.unicom.xiaowo.login.b_2;

public class CucLogListener implements b_2 {
    public CucLogListener(CucAuthHelper helper) {
        this.owner = helper;
    }

    @Override
    public void a(String tag, String message) {
        // Plain messages go out at debug level and ones with a throwable at warning level, e.g.
        // "CUCC: " plus the message.
        Log.d(tag, owner.carrierName + ": " + message);
    }

    @Override
    public void a(String tag, String message, Throwable throwable) {
        Log.w(tag, owner.carrierName + ": " + message, throwable);
    }

    public final CucAuthHelper owner;
}
