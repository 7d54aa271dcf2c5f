/*
 * Drives the downloads page. loadTasks snapshots the TaskManager list into states, hands it to the
 * view as a single page, and starts a 500 ms main-thread poll. Each poll and each controller
 * callback runs checkTasks, which compares each listed task's current status with the last one
 * seen. Tasks downloading under another controller therefore update the page too. pause, resume,
 * install and delete act on a single row; release stops the poll and detaches from the controller.
 */
package shared.core.app.presenter;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.core.framework.util.ToastUtil;
import app.core.sdk.common.helper.InstallManager;
import app.model.PageResult;
import lib.game.framework.base.Presenter;
import lib.game.framework.base.PageView;
import module.shared.framework.download.task.DownloadTask;
import module.shared.sdk.core.download.DownloadController;
import module.shared.sdk.core.download.TaskManager;

/**
 * 我的下载：下载任务列表（TaskManager）和每一行的操作（暂停、继续、安装、删除）。
 * 列表显示期间每隔 {@link #POLL_MILLIS} 查看任务：状态变了通知 onTaskStatusChanged，
 * 下载中的通知 onTaskProgressChanged（不论下载是在这里还是在游戏按钮上开始的）。
 */
public class DownloadPresenter extends Presenter<DownloadPresenter.DownloadView>
        implements DownloadController.DownloadListener {

    public interface DownloadView extends PageView<DownloadTask> {
        void onTaskStatusChanged(DownloadTask task, int status);

        void onTaskProgressChanged(DownloadTask task, int status);
    }

    public static final long POLL_MILLIS = 500;

    public final Handler handler = new Handler(Looper.getMainLooper());
    /** 列表中的任务和上次看到的状态 */
    public final Map<DownloadTask, Integer> states = new LinkedHashMap<>();
    public final DownloadController controller = new DownloadController(this);

    /**
     * Reschedules itself until the presenter is released; loadTasks removes a pending run first,
     * so reloading never stacks two polls.
     */
    public final Runnable poll = new Runnable() {
        @Override
        public void run() {
            checkTasks();
            if (!isReleased()) {
                handler.postDelayed(this, POLL_MILLIS);
            }
        }
    };

    public DownloadPresenter(DownloadView view) {
        super(view);
    }

    public void loadTasks() {
        List<DownloadTask> tasks = TaskManager.getTasks();
        states.clear();
        for (DownloadTask task : tasks) {
            states.put(task, task.getStatus());
        }
        PageResult<DownloadTask> result = new PageResult<>();
        result.list = tasks;
        result.page = 1;
        // The whole list is one page: page 1, with size and total both equal to the task count (0
        // for an empty list).
        result.pageSize = tasks.size();
        result.totalCount = tasks.size();
        view.onDataLoaded(result, false);
        handler.removeCallbacks(poll);
        handler.postDelayed(poll, POLL_MILLIS);
    }

    /**
     * 状态变了的任务通知状态，下载中的通知进度
     */
    public void checkTasks() {
        // Entries are copied because the loop writes back into the map.
        for (Map.Entry<DownloadTask, Integer> entry : new ArrayList<>(states.entrySet())) {
            DownloadTask task = entry.getKey();
            int status = task.getStatus();
            // A changed status is reported once through onTaskStatusChanged. Otherwise a
            // DOWNLOADING task gets a progress notice on every check, even if its byte count did
            // not move.
            if (status != entry.getValue()) {
                states.put(task, status);
                view.onTaskStatusChanged(task, status);
            } else if (status == DownloadTask.STATUS_DOWNLOADING) {
                view.onTaskProgressChanged(task, status);
            }
        }
    }

    public void pause(DownloadTask task) {
        synchronized (task) {
            // Only waiting or active tasks can be paused; a worker notices the change at its next
            // status check. The list is saved either way.
            if (task.status == DownloadTask.STATUS_WAITING || task.status == DownloadTask.STATUS_CONNECTING
                    || task.status == DownloadTask.STATUS_DOWNLOADING) {
                task.status = DownloadTask.STATUS_PAUSED;
            }
        }
        TaskManager.save();
        checkTasks();
    }

    /**
     * 继续（或重试）这一个任务
     */
    public void resume(DownloadTask task) {
        // startDownload ignores tasks that are not in a startable state; the checkTasks that
        // follows reports CONNECTING right away.
        controller.startDownload(task);
        checkTasks();
    }

    public void install(DownloadTask task) {
        InstallManager.getInstance().install(task);
    }

    public void delete(DownloadTask task) {
        // Pausing first tells a running worker to stop at its next buffer check before its file is
        // deleted.
        pause(task);
        TaskManager.removeTask(task);
        if (task.getFilePath() != null) {
            new File(task.getFilePath()).delete();
        }
        // Reloading drops the removed task from states and from the view.
        loadTasks();
    }

    @Override
    public void onTaskStatusChanged(DownloadTask task, int status) {
        checkTasks();
    }

    @Override
    public void onDownloadStopped(DownloadTask task, int reason) {
        // A storage reason gets the storage-unavailable message; any other reason gets the network
        // message.
        ToastUtil.show(task.getName() + (reason == DownloadController.REASON_STORAGE ? "下载失败，存储空间不可用" : "下载失败，请检查网络"));
        checkTasks();
    }

    @Override
    public void release() {
        super.release();
        handler.removeCallbacks(poll);
        // Callbacks already posted by the controller no longer reach the released view; downloads
        // in progress keep running.
        controller.listener = null;
    }
}
