/*
 * Runs work on a shared cached thread pool and delivers the result on the main thread. execute
 * returns a Task at once; the background run posts task.complete to the main handler. then also
 * posts to the main handler, so the callback and result meet on the main thread whichever arrives
 * first.
 */
package app.client.common.core.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务：call() 在线程池执行，结果在主线程交给回调。
 */
public class AsyncExecutor {

    /**
     * A cached pool creates threads as needed, with no upper limit on concurrent tasks.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 后台执行的任务
     */
    public interface TaskCallable<T> {
        T call();
    }

    /**
     * 主线程收到任务结果
     */
    public interface TaskCallback<T> {
        void onComplete(T result);
    }

    /**
     * 提交任务；返回的 Task 用 then 设置回调（任务先结束也会收到结果）
     */
    public static <T> Task<T> execute(final TaskCallable<T> callable) {
        final Task<T> task = new Task<>();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // An exception from call is not caught, so nothing is posted, complete never runs
                // and the callback never fires.
                final T result = callable.call();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        task.complete(result);
                    }
                });
            }
        });
        return task;
    }

    /**
     * 一次提交的任务，只在主线程读写
     */
    public static class Task<T> {

        public TaskCallback<T> callback;

        public boolean done;

        public T result;

        public Task<T> then(final TaskCallback<T> callback) {
            // then is usually called right after execute, before the result is posted; when it
            // runs later, the stored result is handed over on the next main-loop turn.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Set on the main thread, so complete and then never race over callback and
                    // done.
                    Task.this.callback = callback;
                    if (done && callback != null) {
                        callback.onComplete(result);
                    }
                }
            });
            return this;
        }

        void complete(T result) {
            this.result = result;
            done = true;
            // If then's posted runnable has not run yet, the result waits in the task and is
            // handed over when it runs.
            if (callback != null) {
                callback.onComplete(result);
            }
        }
    }
}
