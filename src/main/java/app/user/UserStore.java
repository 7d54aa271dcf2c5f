/*
 * Persists user records as Gson JSON strings in the btgo_user preference: one key for the current
 * user, one for the last user, and caller-named keys for user lists. Every read and write goes
 * through getPreference, which builds the BasePreference lazily. Saving writes the same JSON under
 * both fixed keys, and clearing removes only the current one, so getLastUser still returns the
 * user after logout.
 */
package app.user;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.core.framework.storage.BasePreference;
import lib.shared.sdk.common.account.UserInfo;

import com.brivivia.framework.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户资料的本地存储（偏好文件 "btgo_user"）：当前登录用户、上次登录用户、用户列表。
 * 退出登录只清除当前用户，上次登录用户保留，用于登录页预填。
 */
public class UserStore {

    public static final String KEY_CURRENT_USER = "current_user";

    public static final String KEY_LAST_USER = "last_user";

    public static final Gson gson = new Gson();

    public static BasePreference preference;

    public static Context preferenceContext;

    public static synchronized BasePreference getPreference() {
        // Rebuilt whenever the application context object differs from the one it was built with;
        // synchronized so concurrent first calls end up with one instance.
        if (preference == null || preferenceContext != BaseApplication.getAppContext()) {
            preferenceContext = BaseApplication.getAppContext();
            preference = new BasePreference(preferenceContext, "btgo_user");
        }
        return preference;
    }

    /**
     * 当前登录的用户，未登录为 null
     */
    public static UserInfo getCurrentUser() {
        return read(KEY_CURRENT_USER);
    }

    /**
     * 保存当前登录的用户，同时记为上次登录用户
     */
    public static void saveCurrentUser(UserInfo userInfo) {
        String json = gson.toJson(userInfo);
        getPreference().putString(KEY_CURRENT_USER, json);
        getPreference().putString(KEY_LAST_USER, json);
    }

    public static void clearCurrentUser() {
        getPreference().remove(KEY_CURRENT_USER);
    }

    /**
     * 上次登录的用户（退出登录后仍在），从未登录过为 null
     */
    public static UserInfo getLastUser() {
        return read(KEY_LAST_USER);
    }

    public static List<UserInfo> getUserList(String key) {
        String json = getPreference().getString(key, null);
        List<UserInfo> list = TextUtils.isEmpty(json) ? null
                : gson.<List<UserInfo>>fromJson(json, new TypeToken<List<UserInfo>>() {
                }.getType());
        // An absent key, an empty string, or the text null (what saveUserList writes for a null
        // list) all give a new empty ArrayList, never null.
        return list == null ? new ArrayList<UserInfo>() : list;
    }

    public static void saveUserList(String key, List<UserInfo> list) {
        getPreference().putString(key, gson.toJson(list));
    }

    private static UserInfo read(String key) {
        String json = getPreference().getString(key, null);
        // A missing or empty string gives null without attempting a parse.
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, UserInfo.class);
    }
}
