/*
 * Passes the login check and user id lookup straight through to AccountManager.
 */
package core.lib.sdk.common.user;

import app.core.sdk.common.account.AccountManager;

/**
 * 当前用户的 id 与登录判断，会话由 AccountManager 保存。
 */
public class UserInfoManager {

    public static boolean isLogin() {
        return AccountManager.isLogin();
    }

    public static String getUserId() {
        return AccountManager.getUserId();
    }
}
