/*
 * A base button that reads an AppInfo from its view tag, maps it to a STATE_* value through
 * getButtonState, and lets subclasses draw that state in showState. The same state decides the
 * click action: download through one shared static controller, pause, resume, install, launch,
 * open a web game or subscribe through a background request. Buttons join a static weak set on
 * attach and leave it on detach. The first attach registers a package receiver and the last detach
 * unregisters it. Controller callbacks, broadcasts and finished actions all call refreshAll to
 * redraw every button in the set.
 */
package com.brivivia.android.ui.widget.button;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brivivia.framework.base.BaseApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import app.base.BaseRequest;
import app.client.common.core.util.AsyncExecutor;
import app.core.client.common.download.DownloadDialogs;
import app.core.framework.activity.AppActivityTracker;
import app.core.framework.util.ToastUtil;
import app.core.sdk.common.helper.InstallManager;
import app.model.AppInfo;
import app.request.PagedRequest;
import lib.core.app.common.constant.ActionConstants;
import lib.core.base.util.BroadcastUtils;
import module.shared.framework.download.task.DownloadTask;
import module.shared.sdk.core.download.DownloadController;
import module.shared.sdk.core.download.TaskManager;

/**
 * 游戏按钮基类：按钮的 tag 是一个 AppInfo，按钮按它的状态（见 {@link #getButtonState(AppInfo, boolean)}）
 * 显示“下载 / 暂停进度 / 继续 / 安装 / 打开 / 更新 / 开始玩 / 预约 / 已预约”，点击时执行对应操作。
 * 所有显示中的按钮共用一个下载控制器，下载进度变化和本应用的安装广播到来时刷新显示中的按钮。
 */
public abstract class BaseMagicButton extends TextView implements View.OnClickListener {

    /**
     * Returned only for a null app: getStateText gives an empty string for it, and a click does
     * nothing.
     */
    public static final int STATE_NONE = 0;
    /** 已安装，打开 */
    public static final int STATE_OPEN = 1;
    /** H5 游戏，开始玩 */
    public static final int STATE_PLAY = 2;
    /** 未下载 */
    public static final int STATE_DOWNLOAD = 3;
    /** 下载中（含等待、连接） */
    public static final int STATE_DOWNLOADING = 4;
    /** 已暂停或下载失败，继续 */
    public static final int STATE_PAUSED = 5;
    /** 已安装旧版本，更新 */
    public static final int STATE_UPDATE = 6;
    /** 已下载未安装（或安装中） */
    public static final int STATE_INSTALL = 8;
    /** 未上线，可预约 */
    public static final int STATE_SUBSCRIBE = 10;
    /** 未上线，已预约 */
    public static final int STATE_SUBSCRIBED = 11;

    /** AppInfo.state：未上线 */
    public static final int APP_STATE_NOT_ONLINE = 2;

    /** 显示中的按钮 */
    private static final Set<BaseMagicButton> ATTACHED = Collections.newSetFromMap(new WeakHashMap<BaseMagicButton, Boolean>());

    /** 按钮发起的下载共用的控制器，进度变化时刷新按钮 */
    private static final DownloadController CONTROLLER = new DownloadController(new DownloadController.DownloadListener() {
        @Override
        public void onTaskStatusChanged(DownloadTask task, int status) {
            // Any status change of any task redraws every attached button, not only the one tied
            // to that task.
            refreshAll();
        }

        @Override
        public void onDownloadStopped(DownloadTask task, int reason) {
            // The message depends on the stop reason: a storage reason gets the storage text, and
            // every other reason gets the network text.
            ToastUtil.show(task.getName() + (reason == DownloadController.REASON_STORAGE ? "下载失败，存储空间不可用" : "下载失败，请检查网络"));
            refreshAll();
        }
    });

    /** 本应用的安装、卸载、更新广播（AppStateReceiver 发出）：显示中的按钮按新的安装状态刷新 */
    private static final BroadcastReceiver PACKAGE_RECEIVER = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent's contents are not read; every action simply recomputes all attached
            // buttons from the package manager and task list.
            refreshAll();
        }
    };

    /** 为 true 时按 H5 游戏处理（开始玩） */
    public boolean fixedH5State;

    public BaseMagicButton(Context context) {
        this(context, null);
    }

    public BaseMagicButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setOnClickListener(this);
    }

    /**
     * 刷新所有显示中的按钮
     */
    public static void refreshAll() {
        // Iterates over a copy, so attaches, detaches or the weak map dropping collected buttons
        // during a refresh do not disturb the loop.
        for (BaseMagicButton button : new ArrayList<>(ATTACHED)) {
            button.refreshState();
        }
    }

    /**
     * 游戏对应的下载任务，没有时为 null
     */
    public static DownloadTask findTask(AppInfo app) {
        // Tasks are keyed by the file hash, so an app without one has no task.
        if (app == null || TextUtils.isEmpty(app.getFileHash())) {
            return null;
        }
        return TaskManager.getTask(app.getFileHash());
    }

    /**
     * 已安装版本号，未安装时为 -1
     */
    public static long getInstalledVersion(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return -1;
        }
        try {
            PackageInfo info = BaseApplication.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            // The int version code is returned as a long; a missing package yields -1, which is
            // below any real version.
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public static boolean isH5(AppInfo app, boolean fixedH5) {
        // With the flag off, an app counts as H5 only when it has an H5 URL and no package
        // address. app must not be null.
        return fixedH5 || (!TextUtils.isEmpty(app.getH5Url()) && TextUtils.isEmpty(app.getPackageAddress()));
    }

    /**
     * 游戏当前的按钮状态（STATE_*），也决定点击时做什么；fixedH5 为 true 时按 H5 游戏处理
     */
    public static int getButtonState(AppInfo app, boolean fixedH5) {
        if (app == null) {
            return STATE_NONE;
        }
        // Unreleased games are checked first, ahead of H5 and download state. A warmup state of 1
        // is what selects SUBSCRIBED.
        if (app.getState() == APP_STATE_NOT_ONLINE) {
            return app.getWarmupState() == 1 ? STATE_SUBSCRIBED : STATE_SUBSCRIBE;
        }
        if (isH5(app, fixedH5)) {
            return STATE_PLAY;
        }
        long installed = getInstalledVersion(app.getPackageName());
        DownloadTask task = findTask(app);
        // A task's status decides the state, except when the task is completed. Then INSTALL is
        // chosen only if the installed version is older: installed 5 with version 6 gives INSTALL,
        // while installed 6 falls through to OPEN.
        if (task != null) {
            switch (task.getStatus()) {
                case DownloadTask.STATUS_WAITING:
                case DownloadTask.STATUS_CONNECTING:
                case DownloadTask.STATUS_DOWNLOADING:
                    return STATE_DOWNLOADING;
                case DownloadTask.STATUS_PAUSED:
                case DownloadTask.STATUS_FAILED:
                    return STATE_PAUSED;
                case DownloadTask.STATUS_COMPLETED:
                    if (installed < app.getVersionCode()) {
                        return STATE_INSTALL;
                    }
                    break;
                default:
                    break;
            }
        }
        // When no task decides, installed 5 with version 6 gives UPDATE, installed 6 gives OPEN,
        // and nothing installed (-1) gives DOWNLOAD.
        if (installed >= 0) {
            return installed < app.getVersionCode() ? STATE_UPDATE : STATE_OPEN;
        }
        return STATE_DOWNLOAD;
    }

    public AppInfo getAppInfo() {
        Object tag = getTag();
        // A tag of any other type, or no tag, is treated as no app.
        return tag instanceof AppInfo ? (AppInfo) tag : null;
    }

    public void setIfFixedH5State(boolean fixedH5State) {
        this.fixedH5State = fixedH5State;
    }

    /**
     * 按 tag 里的游戏刷新显示
     */
    public void refreshState() {
        AppInfo app = getAppInfo();
        int state = getButtonState(app, fixedH5State);
        // The task is looked up only for the two states whose display may need it, such as
        // progress text.
        DownloadTask task = state == STATE_DOWNLOADING || state == STATE_PAUSED ? findTask(app) : null;
        showState(state, app, task);
    }

    /**
     * 子类按状态显示文字和样式
     */
    public abstract void showState(int state, AppInfo app, DownloadTask task);

    /**
     * 状态对应的文字
     */
    public static String getStateText(int state, AppInfo app, DownloadTask task) {
        switch (state) {
            case STATE_OPEN:
                return "打开";
            case STATE_PLAY:
                return "开始玩";
            case STATE_DOWNLOADING:
                // Progress comes from DownloadDialogs; without a task the plain downloading text
                // is shown.
                return task == null ? "下载中" : DownloadDialogs.getProgress(task) + "%";
            case STATE_PAUSED:
                return "继续";
            case STATE_UPDATE:
                return "更新";
            case STATE_INSTALL:
                // STATE_INSTALL covers both waiting and running installs; InstallManager tells
                // them apart for the text.
                return InstallManager.getInstance().isInstalling(app.getPackageName()) ? "安装中" : "安装";
            case STATE_SUBSCRIBE:
                return "预约";
            case STATE_SUBSCRIBED:
                return "已预约";
            case STATE_DOWNLOAD:
                return "下载";
            default:
                return "";
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Checked before this button is added, so registration happens only on the change from no
        // attached buttons to one.
        if (ATTACHED.isEmpty()) {
            IntentFilter filter = new IntentFilter(ActionConstants.ACTION_PACKAGE_ADDED);
            filter.addAction(ActionConstants.ACTION_PACKAGE_REMOVED);
            filter.addAction(ActionConstants.ACTION_PACKAGE_REPLACED);
            BroadcastUtils.registerReceiver(PACKAGE_RECEIVER, filter);
        }
        ATTACHED.add(this);
        // Refreshes on attach, so a newly shown or reused button reflects the current state at
        // once.
        refreshState();
    }

    @Override
    protected void onDetachedFromWindow() {
        ATTACHED.remove(this);
        // Unregisters only when the last attached button has left.
        if (ATTACHED.isEmpty()) {
            BroadcastUtils.unregisterReceiver(PACKAGE_RECEIVER);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        final AppInfo app = getAppInfo();
        if (app == null) {
            return;
        }
        // The state is recomputed at click time rather than taken from what is shown, so the
        // action matches the current download and install status.
        switch (getButtonState(app, fixedH5State)) {
            case STATE_DOWNLOAD:
            case STATE_UPDATE:
                // DOWNLOAD and UPDATE both go through the confirm dialog; the controller starts
                // and the buttons refresh only on confirm.
                DownloadDialogs.showConfirmDialog(app, "已加入下载列表", new DownloadDialogs.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        CONTROLLER.startDownload();
                        refreshAll();
                    }
                });
                break;
            case STATE_DOWNLOADING:
                pause(findTask(app));
                break;
            case STATE_PAUSED:
                // Resumes the paused or failed task, found by file hash, through the shared
                // controller.
                CONTROLLER.startDownload(findTask(app));
                refreshAll();
                break;
            case STATE_INSTALL:
                // Ignored while an install for this package is running, so repeated taps do not
                // start a second one.
                if (!InstallManager.getInstance().isInstalling(app.getPackageName())) {
                    InstallManager.getInstance().install(findTask(app));
                    refreshAll();
                }
                break;
            case STATE_OPEN:
                openApp(app.getPackageName());
                break;
            case STATE_PLAY:
                openWebGame(app);
                break;
            case STATE_SUBSCRIBE:
                performSubscribe();
                break;
            case STATE_SUBSCRIBED:
                ToastUtil.show("已预约，游戏上线后会通知你");
                break;
            default:
                break;
        }
    }

    private static void pause(DownloadTask task) {
        if (task == null) {
            return;
        }
        synchronized (task) {
            // Only waiting, connecting or downloading tasks become paused; other statuses stay as
            // they are. The lock on the task covers both the read and the write of its status.
            if (task.status == DownloadTask.STATUS_WAITING || task.status == DownloadTask.STATUS_CONNECTING
                    || task.status == DownloadTask.STATUS_DOWNLOADING) {
                task.status = DownloadTask.STATUS_PAUSED;
            }
        }
        // The task list is saved and the buttons refreshed even when no status changed.
        TaskManager.save();
        refreshAll();
    }

    private void openApp(String packageName) {
        Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            ToastUtil.show("无法打开该游戏");
            return;
        }
        // Starting an activity from a non-activity context needs NEW_TASK.
        if (!(getContext() instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        getContext().startActivity(intent);
    }

    /**
     * 在应用内网页里打开 H5 游戏
     */
    private void openWebGame(AppInfo app) {
        // The play URL is preferred, with the H5 URL as fallback. With neither URL, or with no
        // current activity, nothing happens.
        String url = !TextUtils.isEmpty(app.getPlayUrl()) ? app.getPlayUrl() : app.getH5Url();
        Activity activity = AppActivityTracker.getInstance().getCurrentActivity();
        if (TextUtils.isEmpty(url) || activity == null) {
            return;
        }
        // The web activity is named by a class string and started from the tracked foreground
        // activity rather than from this button's context.
        Intent intent = new Intent().setClassName(activity, "com.brivivia.android.ui.activity.AppGameWebActivity");
        intent.putExtra("web_url", url);
        intent.putExtra("title", app.getAppName() == null ? "" : app.getAppName());
        activity.startActivity(intent);
    }

    /**
     * 预约游戏（需登录，由服务器判断）；成功后按钮变为已预约
     */
    public void performSubscribe() {
        final AppInfo app = getAppInfo();
        // Rechecks the state, so a call from outside onClick does nothing unless the game is still
        // subscribable.
        if (app == null || getButtonState(app, fixedH5State) != STATE_SUBSCRIBE) {
            return;
        }
        AsyncExecutor.execute(new AsyncExecutor.TaskCallable<SubscribeRequest>() {
            @Override
            public SubscribeRequest call() {
                // The request runs inside the executor's callable, and the same request object
                // carries its result to the callback.
                return new SubscribeRequest().subscribe(app.getAppId());
            }
        }).then(new AsyncExecutor.TaskCallback<SubscribeRequest>() {
            @Override
            public void onComplete(SubscribeRequest request) {
                if (request.isSuccess()) {
                    // Setting warmup state 1 on the local AppInfo makes getButtonState return
                    // SUBSCRIBED, so refreshAll shows it without reloading data.
                    app.setWarmupState(1);
                    ToastUtil.show("预约成功，游戏上线后会通知你");
                    refreshAll();
                } else {
                    // Falls back to a generic failure text when the server sends no message.
                    ToastUtil.show(TextUtils.isEmpty(request.getMessage()) ? "预约失败，请稍后重试" : request.getMessage());
                }
            }
        });
    }

    /**
     * 预约游戏（命令 10501，state 1 预约）
     */
    public static class SubscribeRequest extends BaseRequest {

        public SubscribeRequest subscribe(String appId) {
            // A single parameter table wrapped in a list is sent through the paged URL provider.
            // The same object is returned so the caller reads success and message from it.
            ArrayList<Hashtable<String, Object>> list = new ArrayList<>();
            Hashtable<String, Object> params = new Hashtable<>();
            params.put("cmd", 10501);
            params.put("appid", appId);
            params.put("state", 1);
            list.add(params);
            request(new PagedRequest.PagedUrlProvider(), list);
            return this;
        }
    }
}
