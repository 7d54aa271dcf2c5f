/*
 * Reports screen size and device model, and stores a few device-level read markers in the
 * "btgo_device" preferences through BasePreference. One shared instance is kept, and it is rebuilt
 * whenever the application context it was made with is no longer the current one. The logout flag
 * goes to SettingPreference rather than this file.
 */
package app.common;

import android.content.Context;
import android.os.Build;

import app.core.framework.storage.BasePreference;
import app.navigation.SettingPreference;
import app.util.AdPolicy;

import com.brivivia.framework.base.BaseApplication;

/**
 * 设备信息（屏幕、机型），以及跟设备走的已读记录（偏好文件 "btgo_device"）。
 */
public class DeviceInfo extends BasePreference {

    public static DeviceInfo instance;

    public static synchronized DeviceInfo getInstance() {
        // Comparing contexts means a changed application context gets a fresh instance bound to
        // the new one.
        if (instance == null || instance.context != BaseApplication.getAppContext()) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    public final Context context;

    public DeviceInfo() {
        super(BaseApplication.getAppContext(), "btgo_device");
        context = BaseApplication.getAppContext();
    }

    /**
     * 图片宽度按屏幕宽度（像素）
     */
    public int getImgWidth() {
        // AdPolicy.getScreenSize returns width at index 0 and height at index 1.
        return AdPolicy.getScreenSize()[0];
    }

    public int getImgHeight() {
        return AdPolicy.getScreenSize()[1];
    }

    /**
     * 机型
     */
    public String getDeviceType() {
        return Build.MODEL;
    }

    /**
     * 屏幕尺寸，如 "1080x1920"
     */
    public String getScreenSize() {
        int[] size = AdPolicy.getScreenSize();
        // For example, {1080, 1920} gives "1080x1920".
        return size[0] + "x" + size[1];
    }

    /**
     * 已查看过的平台更新版本，没有为 ""
     */
    public String getReadUpdateVersion() {
        // An empty string means no update version has been marked as read.
        return getString("read_update_version", "");
    }

    public void setReadUpdateVersion(String version) {
        putString("read_update_version", version);
    }

    /**
     * 下载 App 的提示是否还显示
     */
    public void setDownloadTipEnabled(boolean enabled) {
        putBoolean("download_tip_enabled", enabled);
    }

    /**
     * 已读到的最新一条评论消息
     */
    public void setLastReadCommentId(String commentId) {
        putString("last_read_comment_id", commentId);
    }

    /**
     * 用户主动退出了登录
     */
    public void setLogout(boolean logout) {
        // Stored in SettingPreference, not in this device preference file.
        SettingPreference.getInstance().setUserLogout(logout);
    }
}
