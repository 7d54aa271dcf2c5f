/*
 * Downloads DownloadTask files over HTTP into app storage on a shared pool of three threads,
 * resuming from the bytes already on disk with a Range request. startDownload claims a task by
 * moving it to CONNECTING under the task's monitor, records it in running, and queues runTask.
 * runTask moves the task to DOWNLOADING and then COMPLETED or FAILED, rechecking status under the
 * lock before each transition so that a pause or cancel from another thread wins. Listener
 * callbacks are posted to the main thread and read the volatile listener when they run, so
 * clearing it silences notifications that are already queued.
 */
package module.shared.sdk.core.download;

import android.os.Handler;
import android.os.Looper;

import lib.core.sdk.base.manager.AutoInstallManager;
import module.shared.framework.download.task.DownloadTask;

import com.brivivia.framework.base.BaseApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 执行下载：startDownload 把 TaskManager 中等待的任务（或指定的一个任务）下载到本地文件（可断点续传），
 * 状态与进度在主线程通知监听者。cancel 停止本次下载（任务记为暂停）并不再通知。
 */
public class DownloadController {

    /**
     * 停止原因：网络错误
     */
    public static final int REASON_NETWORK = 1;

    /**
     * 停止原因：文件写入失败
     */
    public static final int REASON_STORAGE = 2;

    /**
     * Static and shared by every controller, so at most three downloads run at once across the
     * app; further tasks wait in CONNECTING until a thread frees up.
     */
    public static final ExecutorService executor = Executors.newFixedThreadPool(3);

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 进度通知的最小间隔
     */
    public static final long PROGRESS_INTERVAL_MS = 300;

    public interface DownloadListener {
        /**
         * 状态变化及下载中的进度更新
         */
        void onTaskStatusChanged(DownloadTask task, int status);

        /**
         * 下载因错误停止
         */
        void onDownloadStopped(DownloadTask task, int reason);
    }

    /**
     * Volatile because cancel and DownloadPresenter.release write it on the main thread while
     * posted callbacks read it; null means nobody is notified.
     */
    public volatile DownloadListener listener;

    /**
     * Read by runTask on every buffer and by fail; cancel sets it and nothing in this class resets
     * it.
     */
    public volatile boolean cancelled;

    /**
     * Tasks this controller has started and not yet finished, guarded by its own monitor; cancel
     * walks it to pause them.
     */
    public final List<DownloadTask> running = new ArrayList<>();

    public DownloadController(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * 下载一个地址（不需要监听）
     */
    public static void download(String url, String name) {
        // With a null hash the task is keyed by the URL's MD5. If a task with that key already
        // exists, that existing task is passed on, and startDownload ignores it unless its status
        // allows a start.
        new DownloadController(null).startDownload(TaskManager.addTask(new DownloadTask(url, null, name, null)));
    }

    /**
     * 开始下载等待中的任务（DownloadDialogs.showConfirmDialog 刚加入下载列表的）；暂停、失败的不动
     */
    public void startDownload() {
        // getTasks returns a copy, so starting tasks cannot disturb this iteration.
        for (DownloadTask task : TaskManager.getTasks()) {
            if (task.getStatus() == DownloadTask.STATUS_WAITING) {
                startDownload(task);
            }
        }
    }

    /**
     * 开始（或继续、重试）这一个任务：未开始、等待、暂停或失败时
     */
    public void startDownload(final DownloadTask task) {
        synchronized (task) {
            // Only NONE, WAITING, PAUSED and FAILED may start. A task already CONNECTING,
            // DOWNLOADING or COMPLETED is left alone, so one task never gets two workers.
            if (task.status != DownloadTask.STATUS_NONE && task.status != DownloadTask.STATUS_WAITING
                    && task.status != DownloadTask.STATUS_PAUSED && task.status != DownloadTask.STATUS_FAILED) {
                return;
            }
            // Setting CONNECTING while still holding the lock claims the task before the worker is
            // queued; a second call sees CONNECTING and returns.
            task.status = DownloadTask.STATUS_CONNECTING;
        }
        synchronized (running) {
            running.add(task);
        }
        notifyStatus(task, DownloadTask.STATUS_CONNECTING);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                runTask(task);
            }
        });
    }

    /**
     * 停止本控制器的下载，任务记为暂停；之后不再通知
     */
    public void cancel() {
        // The listener is cleared before the tasks are paused, so notifications posted afterwards
        // reach no one.
        cancelled = true;
        listener = null;
        synchronized (running) {
            for (DownloadTask task : running) {
                synchronized (task) {
                    // Only active tasks become PAUSED; FAILED or COMPLETED ones keep their status.
                    // Workers notice the change at their next status check and stop.
                    if (task.status == DownloadTask.STATUS_CONNECTING || task.status == DownloadTask.STATUS_DOWNLOADING) {
                        task.status = DownloadTask.STATUS_PAUSED;
                    }
                }
            }
            running.clear();
        }
        // Saved after the loop so the paused states survive a restart.
        TaskManager.save();
    }

    public void runTask(final DownloadTask task) {
        // A task resumed after a restart keeps its earlier filePath, so its partial file is found
        // again; a new task gets download/<fileHash>.apk under the app's files directory.
        File file = task.filePath != null ? new File(task.filePath)
                : new File(new File(BaseApplication.getAppContext().getFilesDir(), "download"), task.getFileHash() + ".apk");
        task.filePath = file.getPath();
        File dir = file.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            fail(task, REASON_STORAGE);
            return;
        }
        HttpURLConnection conn = null;
        try {
            // The existing file length is the resume offset: with 4096 bytes on disk the request
            // carries "Range: bytes=4096-".
            long start = file.isFile() ? file.length() : 0;
            conn = (HttpURLConnection) new URL(task.url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (start > 0) {
                conn.setRequestProperty("Range", "bytes=" + start + "-");
            }
            int code = conn.getResponseCode();
            // Only 200 and 206 are accepted; any other code raises an IOException, which the outer
            // catch reports as a network failure.
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("HTTP " + code);
            }
            // 206 means the server honoured the range, so the file is appended to. A 200 sends the
            // whole body, so the file is overwritten and the count restarts at 0.
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            long length = conn.getContentLengthLong();
            synchronized (task) {
                // If the task was paused or cancelled while connecting, the worker quits without
                // touching the counts; finally still disconnects and drops the task from running.
                if (task.status != DownloadTask.STATUS_CONNECTING) {
                    return;
                }
                task.downloadedBytes = append ? start : 0;
                // The content length covers only the remaining bytes, so the total adds what is
                // already on disk: 4096 on disk plus a 6000-byte 206 body gives 10096. An unknown
                // length of -1 is stored as 0.
                task.totalBytes = length < 0 ? 0 : task.downloadedBytes + length;
                task.status = DownloadTask.STATUS_DOWNLOADING;
            }
            notifyStatus(task, DownloadTask.STATUS_DOWNLOADING);
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[16 * 1024];
                long lastNotify = System.currentTimeMillis();
                long lastBytes = task.downloadedBytes;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    // Status is read here without the lock on every buffer. A pause or cancel
                    // stops the loop after at most one more 16 KB read and leaves the partial file
                    // for a later resume.
                    if (cancelled || task.status != DownloadTask.STATUS_DOWNLOADING) {
                        return;
                    }
                    try {
                        out.write(buffer, 0, n);
                    } catch (IOException e) {
                        fail(task, REASON_STORAGE);
                        return;
                    }
                    task.downloadedBytes += n;
                    long now = System.currentTimeMillis();
                    if (now - lastNotify >= PROGRESS_INTERVAL_MS) {
                        // Speed is the bytes since the last report, times 1000, divided by the
                        // elapsed milliseconds: 96000 bytes in 320 ms gives 300000 bytes per
                        // second. The 300 ms threshold also guarantees the divisor is never zero.
                        task.speed = (task.downloadedBytes - lastBytes) * 1000 / (now - lastNotify);
                        lastNotify = now;
                        lastBytes = task.downloadedBytes;
                        notifyStatus(task, DownloadTask.STATUS_DOWNLOADING);
                    }
                }
            }
            synchronized (task) {
                // Rechecked under the lock so that a pause landing right after the last read wins
                // over completion.
                if (task.status != DownloadTask.STATUS_DOWNLOADING) {
                    return;
                }
                // The total is set to the real byte count, which also fills it in when the server
                // gave no length.
                task.totalBytes = task.downloadedBytes;
                task.speed = 0;
                task.status = DownloadTask.STATUS_COMPLETED;
            }
            TaskManager.save();
            notifyStatus(task, DownloadTask.STATUS_COMPLETED);
            // Runs on the main thread even after the listener has been cleared, so auto-install
            // does not depend on anyone watching.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AutoInstallManager.getInstance().onDownloadCompleted(task);
                }
            });
        } catch (FileNotFoundException e) {
            fail(task, REASON_STORAGE);
        } catch (IOException e) {
            fail(task, REASON_NETWORK);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            // Runs on every exit, including the early returns, so running only ever holds
            // unfinished tasks.
            synchronized (running) {
                running.remove(task);
            }
        }
    }

    private void fail(final DownloadTask task, final int reason) {
        synchronized (task) {
            // A cancelled controller or a paused task is not turned into FAILED, so stopping a
            // download mid-read never surfaces as an error.
            if (cancelled || task.status == DownloadTask.STATUS_PAUSED) {
                return;
            }
            task.speed = 0;
            task.status = DownloadTask.STATUS_FAILED;
        }
        TaskManager.save();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DownloadListener l = listener;
                if (l != null) {
                    l.onDownloadStopped(task, reason);
                }
            }
        });
    }

    /**
     * The status is captured when notifyStatus is called, so the listener receives that value even
     * if the task has moved on by the time the post runs.
     */
    private void notifyStatus(final DownloadTask task, final int status) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DownloadListener l = listener;
                if (l != null) {
                    l.onTaskStatusChanged(task, status);
                }
            }
        });
    }
}
