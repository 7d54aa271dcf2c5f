package com.mobile.auth.gatewayauth;

/**
 * The caller's answer to a pre-fetch, on the main thread: the carrier's vendor name, and on a
 * failure the JSON answer as for TokenResultListener.
 */
public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
