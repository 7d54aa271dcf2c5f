package com.unicom.xiaowo.login;

/**
 * Stand-in for the China Unicom sign-in SDK's (com.unicom.xiaowo.login) answer to a token
 * request: the JSON answer of UniAuthHelper.
 */
public interface a_2 {
    void a(String result);
}
