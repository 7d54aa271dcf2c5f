// Stand-in for Umeng one-click login's pre-fetch listener (accelerateLoginPage).
package com.umeng.umverify.listener;

public interface UMPreLoginResultListener {

    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
