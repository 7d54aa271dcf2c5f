package com.mobile.auth.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor implements Executor {
    public ExecutorService pool;

    public Thread worker;

    static {
        System.loadLibrary("alicomphonenumberauthsdk-nolog-online-release_alijtca_plus");
    }

    public TaskExecutor(String name) {
        // One core and one max thread with an unbounded queue: tasks run one at a time in
        // submission order and are never rejected for capacity. The 60-second keep-alive has no
        // effect, as core threads don't time out by default.
        this.pool = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            static {
                System.loadLibrary("alicomphonenumberauthsdk-nolog-online-release_alijtca_plus");
            }

            @Override
            public native Thread newThread(Runnable runnable);
        });
    }

    public static Thread getWorker(TaskExecutor executor) {
        return executor.worker;
    }

    public static Thread setWorker(TaskExecutor executor, Thread thread) {
        executor.worker = thread;
        return thread;
    }

    private native boolean a();

    @Override
    public native void execute(Runnable command);
}
