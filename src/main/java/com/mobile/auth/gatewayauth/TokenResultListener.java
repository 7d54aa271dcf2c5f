package com.mobile.auth.gatewayauth;

/**
 * The caller's answer to a token or one-click login request, on the main thread. ret is JSON:
 * code ("600000" when a token is handed out), token or msg, and vendorName.
 */
public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
