/*
 * Stores download and install settings plus a few one-off flags in the "btgo_setting" preference
 * store, reached through a lazily created singleton. Each key has its own getter and setter on top
 * of BasePreference. Values not yet stored fall back to the default written in each getter.
 */
package app.navigation;

import android.content.Context;

import app.core.framework.storage.BasePreference;

import com.brivivia.framework.base.BaseApplication;

public class SettingPreference extends BasePreference {

    private static SettingPreference instance;

    public static synchronized SettingPreference getInstance() {
        if (instance == null) {
            Context context = BaseApplication.getAppContext();
            instance = new SettingPreference(context, "btgo_setting");
        }
        return instance;
    }

    public SettingPreference(Context context, String name) {
        super(context, name);
    }


    // 便捷方法 =========================

    public boolean isAutoInstall() {
        // Getter and setter must use the same key text exactly as written. Changing it on one side
        // would make the getter return the default and lose values already saved.
        return getBoolean("atuo_install", true);
    }

    public void setAutoInstall(boolean autoInstall) {
        putBoolean("atuo_install", autoInstall);
    }

    public void setOnlyWifiDownload(boolean onlyWifiDownload) {
        putBoolean("only_wifi_download", onlyWifiDownload);
    }

    public boolean isOnlyWifiDownload() {
        // Returns true until the user turns it off, so downloads stay Wi-Fi only by default.
        return getBoolean("only_wifi_download", true);
    }

    public boolean isAutoDeleteAfterInstall() {
        return getBoolean("atuo_delete_after_install", true);
    }

    public void setAutoDeleteAfterInstall(boolean autoDeleteAfterInstall) {
        putBoolean("atuo_delete_after_install", autoDeleteAfterInstall);
    }

    public void setUserLogout(boolean b) {
        putBoolean("user_logout", b);
    }

    public boolean isUserLogout() {
        return getBoolean("user_logout", false);
    }

    public void setLicenceShown(boolean hasShowedLicence) {
        putBoolean("has_showed_licence", hasShowedLicence);
    }

    public boolean isLicenceShown() {
        return getBoolean("has_showed_licence", false);
    }

    public void setExclusiveCouponDialogTime(long time) {
        putLong("show_exclusive_coupon_dialog_time", time);
    }

    public long getExclusiveCouponDialogTime() {
        // Returns 0 when no time has been stored.
        return getLong("show_exclusive_coupon_dialog_time", 0l);
    }
}
