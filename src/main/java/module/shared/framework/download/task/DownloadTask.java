/*
 * Describes one download job: its source URL, key, local file path, byte counts, speed and status.
 * Gson serializes it through the SerializedName keys so TaskManager can restore it after a
 * restart; speed is transient and is never persisted. Status is a plain int taken from the STATUS_
 * constants. DownloadController and DownloadPresenter change it while synchronized on the task
 * object itself.
 */
package module.shared.framework.download.task;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import core.common.framework.util.Md5Utils;

/**
 * 一个下载任务：地址、保存位置、进度和状态。由 TaskManager 保存，DownloadController 执行。
 */
public class DownloadTask {

    /**
     * A freshly constructed task has this value, because the constructor never sets status;
     * DownloadController.startDownload accepts it as a startable state.
     */
    public static final int STATUS_NONE = 0;
    /**
     * 等待下载
     */
    public static final int STATUS_WAITING = 1;
    /**
     * 正在连接
     */
    public static final int STATUS_CONNECTING = 2;
    /**
     * 下载中（每次进度更新也以此状态通知）
     */
    public static final int STATUS_DOWNLOADING = 3;
    /**
     * 已暂停
     */
    public static final int STATUS_PAUSED = 4;
    /**
     * 已完成，文件在 filePath
     */
    public static final int STATUS_COMPLETED = 5;
    /**
     * 失败
     */
    public static final int STATUS_FAILED = 6;

    @SerializedName("url")
    public String url;

    /**
     * 文件的 hash，用作任务的键；没有时用地址的 MD5
     */
    @SerializedName("filehash")
    public String fileHash;

    @SerializedName("name")
    public String name;

    @SerializedName("packagename")
    public String packageName;

    @SerializedName("filepath")
    public String filePath;

    /**
     * 0 stands for an unknown size (the server sent no length) until the download completes and
     * the real byte count is written here.
     */
    @SerializedName("totalbytes")
    public long totalBytes;

    @SerializedName("downloadedbytes")
    public long downloadedBytes;

    /**
     * 当前速度（字节/秒）
     */
    public transient long speed;

    @SerializedName("status")
    public int status;

    public DownloadTask(String url, String fileHash, String name, String packageName) {
        this.url = url;
        // A null or empty hash falls back to the MD5 of the URL. Two hashless tasks for the same
        // URL therefore share a key, and TaskManager.addTask hands back the existing one instead
        // of adding a duplicate.
        this.fileHash = TextUtils.isEmpty(fileHash) ? Md5Utils.md5(url) : fileHash;
        this.name = name;
        this.packageName = packageName;
    }

    /**
     * 任务的键，列表项也以此为 tag
     */
    public String getTag() {
        return fileHash;
    }

    public String getUrl() {
        return url;
    }

    public String getFileHash() {
        return fileHash;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public long getSpeed() {
        return speed;
    }

    public int getStatus() {
        return status;
    }
}
