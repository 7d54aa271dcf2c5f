package com.unicom.xiaowo.login;

/**
 * Stand-in for the China Unicom sign-in SDK's (com.unicom.xiaowo.login) log output.
 */
public interface b_2 {
    void a(String tag, String message);

    void a(String tag, String message, Throwable throwable);
}
