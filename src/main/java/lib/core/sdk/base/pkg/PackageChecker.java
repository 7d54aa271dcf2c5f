/*
 * Tells whether a package name belongs to any task in the download task list, whatever that task's
 * status.
 */
package lib.core.sdk.base.pkg;

import android.text.TextUtils;

import module.shared.framework.download.task.DownloadTask;
import module.shared.sdk.core.download.TaskManager;

/**
 * 判断一个包是否为本应用下载的游戏
 */
public class PackageChecker {

    public static boolean isAppPackage(String packageName) {
        // Null or empty names return false without scanning the list.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        for (DownloadTask task : TaskManager.getTasks()) {
            if (TextUtils.equals(task.getPackageName(), packageName)) {
                return true;
            }
        }
        return false;
    }
}
