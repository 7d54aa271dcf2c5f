/*
 * Helpers that turn TaskManager's download tasks into text and gate the start of a download.
 * showConfirmDialog checks the address, the network and the WiFi-only setting. On mobile data with
 * a page in front it asks first; then confirm registers the task, marks it waiting, shows the
 * message and calls back the caller, who starts the download. showInstallResult reports installs
 * that InstallManager recorded.
 */
package app.core.client.common.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import app.core.framework.activity.AppActivityTracker;
import app.core.framework.util.ToastUtil;
import app.core.sdk.common.helper.InstallManager;
import app.model.AppInfo;
import app.navigation.SettingPreference;
import app.util.AdPolicy;
import core.common.framework.util.NetworkUtils;
import module.shared.framework.download.task.DownloadTask;
import module.shared.sdk.core.download.TaskManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载相关的提示与显示文字：开始下载前的网络确认、进度、大小、速度、安装结果。
 */
public class DownloadDialogs {

    public interface ConfirmCallback {
        void onConfirm();
    }

    /**
     * 未完成的下载任务
     */
    public static List<DownloadTask> getTaskList() {
        // A new list is built on each call, so callers can change it without touching
        // TaskManager's own task list.
        List<DownloadTask> list = new ArrayList<>();
        for (DownloadTask task : TaskManager.getTasks()) {
            if (task.getStatus() != DownloadTask.STATUS_COMPLETED) {
                list.add(task);
            }
        }
        return list;
    }

    /**
     * 进度百分比 0-100
     */
    public static int getProgress(DownloadTask task) {
        // A completed task reports 100 whatever its byte counts say.
        if (task.getStatus() == DownloadTask.STATUS_COMPLETED) {
            return 100;
        }
        // A total of zero or less gives 0 instead of dividing by zero. Multiplying before dividing
        // keeps the long arithmetic exact: 30 of 120 bytes gives 3000 / 120 = 25.
        return task.getTotalBytes() <= 0 ? 0 : (int) (task.getDownloadedBytes() * 100 / task.getTotalBytes());
    }

    /**
     * 已下载/总大小，如 "12.3M/45.6M"
     */
    public static String getProgressText(DownloadTask task) {
        return AdPolicy.formatSize(task.getDownloadedBytes()) + "/" + AdPolicy.formatSize(task.getTotalBytes());
    }

    public static String getFileSize(DownloadTask task) {
        return AdPolicy.formatSize(task.getTotalBytes());
    }

    /**
     * 速度，如 "1.2M/s"
     */
    public static String getSpeed(DownloadTask task) {
        return AdPolicy.formatSize(task.getSpeed()) + "/s";
    }

    /**
     * 准备下载游戏：设置了仅 WiFi 下载而不在 WiFi 时不下载；用移动网络时先确认。
     * 确认后任务加入下载列表、提示 message，再回调 onConfirm（由调用方开始下载）。
     */
    public static void showConfirmDialog(final AppInfo appInfo, final String message, final ConfirmCallback callback) {
        // The address is checked before the network, so an empty address is reported even when
        // offline.
        if (TextUtils.isEmpty(appInfo.getPackageAddress())) {
            ToastUtil.show("下载地址无效");
            return;
        }
        String network = NetworkUtils.getNetworkType();
        // Only "none" and "wifi" are tested. Every other network type counts as mobile data and
        // gets the prompt below.
        if ("none".equals(network)) {
            ToastUtil.show("网络未连接，请检查网络");
            return;
        }
        boolean wifi = "wifi".equals(network);
        if (!wifi && SettingPreference.getInstance().isOnlyWifiDownload()) {
            ToastUtil.show("已设置仅在WiFi下下载，请连接WiFi后再下载");
            return;
        }
        Activity activity = AppActivityTracker.getInstance().getCurrentActivity();
        // On WiFi no prompt is needed. With no activity in front, no dialog can be shown, so the
        // download goes ahead without asking.
        if (wifi || activity == null) {
            confirm(appInfo, message, callback);
            return;
        }
        // The prompt shows the package size. Cancel has no listener, so neither confirm nor the
        // callback runs.
        new AlertDialog.Builder(activity)
                .setTitle("下载提示")
                .setMessage("当前为移动网络，下载将消耗流量（" + AdPolicy.formatSize(appInfo.getPackageBytes()) + "），是否继续？")
                .setNegativeButton("取消", null)
                .setPositiveButton("继续下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirm(appInfo, message, callback);
                    }
                })
                .show();
    }

    private static void confirm(AppInfo appInfo, String message, ConfirmCallback callback) {
        // The status checks below act on the task that addTask returns, not on the object built
        // here.
        DownloadTask task = TaskManager.addTask(new DownloadTask(appInfo.getPackageAddress(), appInfo.getFileHash(),
                appInfo.getAppName(), appInfo.getPackageName()));
        // Only idle, paused or failed tasks are set to waiting and saved; any other status is left
        // as it is.
        if (task.getStatus() == DownloadTask.STATUS_NONE || task.getStatus() == DownloadTask.STATUS_PAUSED
                || task.getStatus() == DownloadTask.STATUS_FAILED) {
            task.status = DownloadTask.STATUS_WAITING;
            TaskManager.save();
        }
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.show(message);
        }
        // The callback runs even when the status was not changed, so the caller decides what
        // starting means for that task.
        callback.onConfirm();
    }

    /**
     * 安装完成：本应用发起的安装给出提示（下载任务此时可能已删除，游戏名取自安装时的记录）
     */
    public static void showInstallResult(String packageName) {
        // A null name means the install was not recorded, and no toast is shown.
        String name = InstallManager.getInstance().onInstalled(packageName);
        if (name != null) {
            ToastUtil.show(name + "安装成功");
        }
    }
}
