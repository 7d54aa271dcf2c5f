/*
 * Keeps the one in-memory list of DownloadTasks in insertion order. The list is read lazily from a
 * JSON string in a BasePreference file and written back whole on every save. Every public method
 * is static synchronized on the class and goes through tasks(), which reloads the list when the
 * application context differs from the one it was read with. On load, any task stored as
 * CONNECTING or DOWNLOADING becomes PAUSED, because no worker is running it any more.
 */
package module.shared.sdk.core.download;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.core.framework.storage.BasePreference;
import module.shared.framework.download.task.DownloadTask;

import com.brivivia.framework.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载任务列表，按加入顺序，保存在偏好文件 "btgo_download"，重启后还在
 * （重启时正在下载的任务记为暂停）。
 */
public class TaskManager {

    public static final Gson gson = new Gson();

    public static List<DownloadTask> tasks;

    public static BasePreference preference;

    /**
     * 读出任务时的应用 Context；应用换了（如重新创建）才需再读
     */
    public static Context tasksContext;

    private static synchronized List<DownloadTask> tasks() {
        if (tasks == null || tasksContext != BaseApplication.getAppContext()) {
            tasksContext = BaseApplication.getAppContext();
            preference = new BasePreference(tasksContext, "btgo_download");
            String json = preference.getString("tasks", null);
            // Missing or empty JSON, or JSON that parses to null, yields a fresh empty list.
            tasks = TextUtils.isEmpty(json) ? null
                    : gson.<List<DownloadTask>>fromJson(json, new TypeToken<List<DownloadTask>>() {
                    }.getType());
            if (tasks == null) {
                tasks = new ArrayList<>();
            }
            for (DownloadTask task : tasks) {
                if (task.status == DownloadTask.STATUS_CONNECTING || task.status == DownloadTask.STATUS_DOWNLOADING) {
                    task.status = DownloadTask.STATUS_PAUSED;
                }
            }
        }
        return tasks;
    }

    /**
     * 按任务键（文件 hash）找任务，没有为 null
     */
    public static synchronized DownloadTask getTask(String hash) {
        // A linear scan; keys stay unique because addTask never adds a second task with an
        // existing key.
        for (DownloadTask task : tasks()) {
            if (TextUtils.equals(task.getFileHash(), hash)) {
                return task;
            }
        }
        return null;
    }

    public static synchronized List<DownloadTask> getTasks() {
        // Callers get a copy, so they can iterate while tasks are added or removed. The task
        // objects themselves are shared, so status changes show through the copy.
        return new ArrayList<>(tasks());
    }

    /**
     * 加入任务；已有同键任务时返回已有的那个
     */
    public static synchronized DownloadTask addTask(DownloadTask task) {
        DownloadTask old = getTask(task.getFileHash());
        if (old != null) {
            return old;
        }
        tasks().add(task);
        save();
        return task;
    }

    public static synchronized void removeTask(DownloadTask task) {
        // DownloadTask defines no equals, so removal matches by object identity; the list is saved
        // only when something was actually removed.
        if (tasks().remove(task)) {
            save();
        }
    }

    /**
     * 保存任务状态
     */
    public static synchronized void save() {
        // Calling tasks() first also sets up preference before it is used; speed is transient and
        // is left out of the JSON.
        String json = gson.toJson(tasks());
        preference.putString("tasks", json);
    }
}
