/*
 * Given the package name of an app, deletes the finished download files for it and their task
 * records; an empty name does nothing.
 */
package lib.core.app.common.pkg;

import android.text.TextUtils;

import core.common.framework.util.PackageUtils;
import module.shared.framework.download.task.DownloadTask;
import module.shared.sdk.core.download.TaskManager;

/**
 * 游戏卸载后清理为它下载好的安装包和下载记录
 */
public class PackageCacheHelper {

    public static void clearPackage(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        for (DownloadTask task : TaskManager.getTasks()) {
            // Only completed tasks match; downloads still in progress for the same package are
            // kept.
            if (TextUtils.equals(task.getPackageName(), packageName) && task.getStatus() == DownloadTask.STATUS_COMPLETED) {
                PackageUtils.delete(task.getFilePath());
                TaskManager.removeTask(task);
            }
        }
    }
}
