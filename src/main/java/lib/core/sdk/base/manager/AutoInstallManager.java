/*
 * Reacts to download and install events. A finished download goes to InstallManager when the
 * auto-install setting is on. An installed package has its completed download tasks and their
 * files removed. The single shared instance keeps no state of its own; both methods read the
 * current setting or task list at call time.
 */
package lib.core.sdk.base.manager;

import android.text.TextUtils;

import app.core.sdk.common.helper.InstallManager;
import app.navigation.SettingPreference;
import core.common.framework.util.PackageUtils;
import module.shared.framework.download.task.DownloadTask;
import module.shared.sdk.core.download.TaskManager;

/**
 * 按设置自动安装下载完成的包，装好后删除安装包。
 */
public class AutoInstallManager {

    public static final AutoInstallManager instance = new AutoInstallManager();

    public static AutoInstallManager getInstance() {
        return instance;
    }

    /**
     * 下载完成：设置了自动安装时交给安装
     */
    public void onDownloadCompleted(DownloadTask task) {
        if (SettingPreference.getInstance().isAutoInstall()) {
            InstallManager.getInstance().install(task);
        }
    }

    /**
     * 包已装好（设置了装后删除时调用）：删除它的安装包和下载任务
     */
    public void onPackageInstalled(String packageName) {
        for (DownloadTask task : TaskManager.getTasks()) {
            // Only completed tasks for the same package are removed, so a download still running
            // for that package is kept; TextUtils.equals also treats two null names as equal.
            if (TextUtils.equals(task.getPackageName(), packageName) && task.getStatus() == DownloadTask.STATUS_COMPLETED) {
                PackageUtils.delete(task.getFilePath());
                TaskManager.removeTask(task);
            }
        }
    }
}
