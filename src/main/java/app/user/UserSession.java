/*
 * Reports whether a user is logged in by asking AccountManager.isLogin.
 */
package app.user;

import app.core.sdk.common.account.AccountManager;

/**
 * 登录会话的判断，会话本身由 AccountManager 保存。
 */
public class UserSession {

    public static boolean isLoggedIn() {
        return AccountManager.isLogin();
    }
}
