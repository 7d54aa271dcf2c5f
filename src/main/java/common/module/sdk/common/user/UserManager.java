/*
 * Keeps two remembered lists in UserStore: accounts keyed by user name and phone logins keyed by
 * phone. add moves a matching entry to the front and trims to MAX_COUNT; remove drops every match
 * and saves only when something changed. Both run synchronized on the class, so their
 * read-modify-write steps do not interleave with each other.
 */
package common.module.sdk.common.user;

import android.text.TextUtils;

import app.user.UserStore;
import lib.shared.sdk.common.account.UserInfo;

import java.util.List;

/**
 * 登录过的账号和手机号记录（登录页的下拉列表），最近的在前，各最多保留 5 个。
 */
public class UserManager {

    public static final String KEY_ACCOUNTS = "accounts";

    public static final String KEY_PHONES = "phones";

    public static final int MAX_COUNT = 5;

    /**
     * 记住的账号（按用户名）
     */
    public static List<UserInfo> getAccounts() {
        return UserStore.getUserList(KEY_ACCOUNTS);
    }

    /**
     * 记住登录过的账号：同名账号移到最前并更新
     */
    public static void addAccount(UserInfo userInfo) {
        // Entries without a user name are not stored, since they could not be matched later.
        if (TextUtils.isEmpty(userInfo.getUserName())) {
            return;
        }
        add(KEY_ACCOUNTS, userInfo, userInfo.getUserName(), false);
    }

    /**
     * 删除记住的账号
     */
    public static void deleteAccount(UserInfo userInfo) {
        remove(KEY_ACCOUNTS, userInfo.getUserName(), false);
    }

    /**
     * 用过的登录手机号
     */
    public static List<UserInfo> getPhones() {
        return UserStore.getUserList(KEY_PHONES);
    }

    /**
     * 记住登录用的手机号：同号移到最前
     */
    public static void addPhone(UserInfo userInfo) {
        // An empty phone is skipped for the same reason as an empty user name.
        if (TextUtils.isEmpty(userInfo.getPhone())) {
            return;
        }
        add(KEY_PHONES, userInfo, userInfo.getPhone(), true);
    }

    /**
     * 从手机号记录中删除
     */
    public static void removeUser(UserInfo userInfo) {
        remove(KEY_PHONES, userInfo.getPhone(), true);
    }

    /**
     * Example with [A,B,C,D,E]: adding C gives [C,A,B,D,E]; adding F gives [F,A,B,C,D,E], and the
     * trim drops E.
     */
    private static synchronized void add(String key, UserInfo userInfo, String id, boolean byPhone) {
        List<UserInfo> list = UserStore.getUserList(key);
        removeFrom(list, id, byPhone);
        list.add(0, userInfo);
        while (list.size() > MAX_COUNT) {
            list.remove(list.size() - 1);
        }
        UserStore.saveUserList(key, list);
    }

    private static synchronized void remove(String key, String id, boolean byPhone) {
        List<UserInfo> list = UserStore.getUserList(key);
        // Storage is written back only when at least one entry matched.
        if (removeFrom(list, id, byPhone)) {
            UserStore.saveUserList(key, list);
        }
    }

    private static boolean removeFrom(List<UserInfo> list, String id, boolean byPhone) {
        boolean removed = false;
        // Walking backwards keeps the not-yet-visited indices valid after a removal, so every
        // duplicate is removed, not just the first.
        for (int i = list.size() - 1; i >= 0; i--) {
            UserInfo item = list.get(i);
            // TextUtils.equals counts two nulls as equal, so a null id matches entries whose key
            // is null.
            if (TextUtils.equals(id, byPhone ? item.getPhone() : item.getUserName())) {
                list.remove(i);
                removed = true;
            }
        }
        return removed;
    }
}
