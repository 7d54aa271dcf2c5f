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

    public TaskExecutor(String name) {
        // One core and one max thread with an unbounded queue: tasks run one at a time in
        // submission order and are never rejected for capacity. The 60-second keep-alive has no
        // effect, as core threads don't time out by default.
        this.pool = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                // The pool's one thread is the worker; a() tells tasks running on it apart.
                return setWorker(TaskExecutor.this, new Thread(runnable, name));
            }
        });
    }

    public static Thread getWorker(TaskExecutor executor) {
        return executor.worker;
    }

    public static Thread setWorker(TaskExecutor executor, Thread thread) {
        executor.worker = thread;
        return thread;
    }

    private boolean a() {
        return Thread.currentThread() == getWorker(this);
    }

    /**
     * A task handed in from the worker itself runs at once, so a task waiting on work it hands on
     * cannot block the only thread; others queue behind the tasks already given.
     */
    @Override
    public void execute(Runnable command) {
        if (a()) {
            command.run();
        } else {
            pool.execute(command);
        }
    }
}
