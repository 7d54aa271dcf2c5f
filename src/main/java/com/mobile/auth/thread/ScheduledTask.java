package com.mobile.auth.thread;

/**
 * A unit of work handed to a TaskExecutor or a TimeoutTimer; running it runs a().
 */
public abstract class ScheduledTask implements Runnable {
    public abstract void a();

    @Override
    public void run() {
        a();
    }
}
