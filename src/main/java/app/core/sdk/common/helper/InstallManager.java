/*
 * Hands completed downloads to the system installer and remembers, per package name, the game name
 * until onInstalled reports that package; the map is guarded by this instance's lock.
 */
package app.core.sdk.common.helper;

import android.text.TextUtils;

import module.shared.framework.download.task.DownloadTask;
import module.shared.framework.util.InstallUtils;

import com.brivivia.framework.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 安装下载好的游戏，并记录哪些包正在安装（交给系统安装后到装好为止）及其游戏名。
 */
public class InstallManager {

    public static final InstallManager instance = new InstallManager();

    /** 正在安装的包名 → 游戏名 */
    public final Map<String, String> installing = new HashMap<>();

    public static InstallManager getInstance() {
        return instance;
    }

    public synchronized boolean isInstalling(String packageName) {
        return packageName != null && installing.containsKey(packageName);
    }

    /**
     * 安装已下载完成的任务
     */
    public void install(DownloadTask task) {
        // Unfinished tasks are ignored; a task without a package name is still installed but not
        // tracked.
        if (task.getStatus() != DownloadTask.STATUS_COMPLETED) {
            return;
        }
        if (!TextUtils.isEmpty(task.getPackageName())) {
            synchronized (this) {
                installing.put(task.getPackageName(), task.getName());
            }
        }
        InstallUtils.installApk(BaseApplication.getAppContext(), task.getFilePath());
    }

    /**
     * 包已装好：返回本应用装的这个包的游戏名，不是本应用装的为 null
     */
    public synchronized String onInstalled(String packageName) {
        // Removing makes the answer one-shot: a second call for the same package returns null.
        return installing.remove(packageName);
    }
}
