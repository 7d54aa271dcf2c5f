/*
 * Wraps one named preference store, "btgo_preference", behind a lazily created singleton. Each
 * stored flag, counter, timestamp or string gets a getter and setter built on the BasePreference
 * get and put methods. Most pairs use one fixed key, while the red-dot, bind-phone and message
 * entries build or pair keys from their arguments. A few readers do more than read: isFirstLaunch
 * writes back, checkNoviceGuide2300 updates PopupManager, and the splash URL list is grown as
 * comma-joined text.
 */
package app.navigation;

import android.content.Context;
import android.text.TextUtils;

import app.core.framework.storage.BasePreference;

import com.brivivia.framework.base.BaseApplication;

public class AppPreference extends BasePreference {

    private static AppPreference instance;

    /**
     * Synchronized, so concurrent first calls build only one instance. It is bound to the
     * application context, not to any activity.
     */
    public static synchronized AppPreference getInstance() {
        if (instance == null) {
            Context context = BaseApplication.getAppContext();
            instance = new AppPreference(context, "btgo_preference");
        }
        return instance;
    }

    public AppPreference(Context context, String name) {
        super(context, name);
    }


    // 便捷方法 =========================
    public boolean isFirstLaunch() {
        String key = "IS_FIRST_LAUNCHER";
        // Reading and clearing the flag in one call means only the first call ever returns true
        // (true is the default when the key is absent). Every later call, even within the same
        // launch, returns false.
        boolean isFirstLaunch = getBoolean(key, true);
        putBoolean(key, false);
        return isFirstLaunch;
    }

    public boolean isStartupPermissionRequested() {
        return getBoolean("HAS_SHOW_STARTUP_PERMISSION_REQUEST", false);
    }

    public void setStartupPermissionRequested(boolean b) {
        putBoolean("HAS_SHOW_STARTUP_PERMISSION_REQUEST", b);
    }

    public void setCommentTipShown(boolean b) {
        putBoolean("IS_SHOW_COMMENT_TIP", b);
    }

    public boolean isCommentTipShown() {
        // Returns true when nothing has been stored yet, until the setter writes false.
        return getBoolean("IS_SHOW_COMMENT_TIP", true);
    }

    public void setAutoLogin(boolean isAutoLogin) {
        putBoolean("IS_AUTO_LOGIN", isAutoLogin);
    }

    public boolean isAutoLogin() {
        return getBoolean("IS_AUTO_LOGIN", true);
    }

    public void setLastLoginType(int type) {
        putInt("LAST_LOGIN_TYPE", type);
    }

    public int getLastLoginType() {
        // Returns -1 when no login type has been stored.
        return getInt("LAST_LOGIN_TYPE", -1);
    }

    public String getRedDotVersion(int tabId) {
        // Each tab gets its own key by appending the id, so tab 3 reads RED_DOT_VERSION_CODE3.
        // With nothing stored the version is "0", which RedDotManager compares against the
        // server's version code.
        return getString("RED_DOT_VERSION_CODE" + tabId, "0");
    }

    public void setRedDotVersion(int tabId, String versionCode) {
        putString("RED_DOT_VERSION_CODE" + tabId, versionCode);
    }

    public void setGlobalConfig(String value) {
        putString("GLOBAL_CONFIG", value);
    }

    public String getGlobalConfig() {
        return getString("GLOBAL_CONFIG", null);
    }

    public void setScoreByBindPhoneTime(String userId, String time) {
        putString("GET_SCORE_BY_BIND_PHONE_TIME" + userId, time);
    }

    public String getScoreByBindPhoneTime(String userId) {
        // The key is per user id, and the result is an empty string when nothing is stored for
        // that user.
        return getString("GET_SCORE_BY_BIND_PHONE_TIME" + userId, "");
    }

    public void setWelfareDialogTime(long time) {
        putLong("SHOW_WELFARE_DIALOG_TIME", time);
    }

    public long getWelfareDialogTime() {
        return getLong("SHOW_WELFARE_DIALOG_TIME", 0L);
    }

    public boolean isWelfareDialogDue() {
        // The dialog is due once at least 86,400,000 ms (24 hours) have passed since the stored
        // time. With the default of 0 it is due at once. The product is computed as an int and
        // fits in its range.
        return System.currentTimeMillis() - getWelfareDialogTime() >= 1000 * 24 * 3600;
    }

    public int getHomeNoviceGuideClickedStep() {
        return getInt("HOME_NOVICE_GUIDE_BE_CLICKED_STEP", 0);
    }

    public void setHomeNoviceGuideClickedStep(int step) {
        putInt("HOME_NOVICE_GUIDE_BE_CLICKED_STEP", step);
    }

    public void setNeedShowNoviceGuide2300(boolean b) {
        putBoolean("IS_NEED_SHOW_NOVICE_GUIDE_2300", b);
    }

    public boolean checkNoviceGuide2300() {
        // Defaults to true. When the value is false, this call also runs
        // PopupManager.updateTipStatus(1, 4) before returning, so the check has a side effect.
        boolean b = getBoolean("IS_NEED_SHOW_NOVICE_GUIDE_2300", true);
        if(!b) {
            PopupManager.getInstance().updateTipStatus(1, 4);
        }
        return b;
    }


    /**
     * Only one message id is remembered at a time. The count is returned only when msgId matches
     * the stored id, so a new id starts from 0. TextUtils.equals treats two nulls as equal.
     */
    public int getMsgShowTime(String msgId) {
        String newMsgId = getString("MSG_SHOW_TIME_ID", "");
        if (TextUtils.equals(msgId, newMsgId)) {
            return getInt("MSG_SHOW_TIME", 0);
        }
        return 0;
    }

    public void setMsgShowTime(String msgId, int showTime) {
        // Overwrites the stored id and its count together, dropping the count kept for any earlier
        // id.
        putString("MSG_SHOW_TIME_ID", msgId);
        putInt("MSG_SHOW_TIME", showTime);
    }

    public String getSplashImgUrlList() {
        return getString("SPLASH_IMG_URL_LIST", "");
    }

    public void addSplashImgUrl(String imgUrl) {
        // 多个url以 逗号","分割
        String preList = getSplashImgUrlList();
        // For example, an empty list plus a.png gives a.png, and then adding b.png gives
        // a.png,b.png. There is no duplicate check, so adding the same URL twice stores it twice.
        if (TextUtils.isEmpty(preList)) {
            putString("SPLASH_IMG_URL_LIST", imgUrl);
        } else {
            putString("SPLASH_IMG_URL_LIST", preList + "," + imgUrl);
        }
    }

    public void clearSplashImgUrlList() {
        putString("SPLASH_IMG_URL_LIST", "");
    }

    public void setHasShowedOpenVipTip(boolean b) {
        putBoolean("HAS_SHOWED_OPEN_VIP_TIP", b);
    }

    public boolean hasShowedOpenVipTip() {
        return getBoolean("HAS_SHOWED_OPEN_VIP_TIP", false);
    }

    public boolean hasShowedMakeMoneyNoviceGuide() {
        return getBoolean("HAS_SHOWED_MAKE_MONEY_NOVICE_GUIDE", false);
    }

    public void setHasShowedMakeMoneyNoviceGuide(boolean b) {
        putBoolean("HAS_SHOWED_MAKE_MONEY_NOVICE_GUIDE", b);
    }
}
