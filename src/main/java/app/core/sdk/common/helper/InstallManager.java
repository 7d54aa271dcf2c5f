package app.core.sdk.common.helper;

import android.text.TextUtils;

import module.shared.framework.download.task.DownloadTask;
import module.shared.framework.util.InstallUtils;

import com.brivivia.framework.base.BaseApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * 安装下载好的游戏，并记录哪些包正在安装（交给系统安装后到装好为止）。
 */
public class InstallManager {

    public static final InstallManager instance = new InstallManager();

    public final Set<String> installing = new HashSet<>();

    public static InstallManager getInstance() {
        return instance;
    }

    public synchronized boolean isInstalling(String packageName) {
        return packageName != null && installing.contains(packageName);
    }

    /**
     * 安装已下载完成的任务
     */
    public void install(DownloadTask task) {
        if (task.getStatus() != DownloadTask.STATUS_COMPLETED) {
            return;
        }
        if (!TextUtils.isEmpty(task.getPackageName())) {
            synchronized (this) {
                installing.add(task.getPackageName());
            }
        }
        InstallUtils.installApk(BaseApplication.getAppContext(), task.getFilePath());
    }

    /**
     * 包已装好
     */
    public synchronized boolean onInstalled(String packageName) {
        return installing.remove(packageName);
    }
}
