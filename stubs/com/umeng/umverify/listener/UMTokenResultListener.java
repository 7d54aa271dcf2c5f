// Stand-in for Umeng one-click login's token listener: gets the UMTokenRet JSON of a token request.
package com.umeng.umverify.listener;

public interface UMTokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
