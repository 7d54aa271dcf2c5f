package com.mobile.auth.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.concurrent.atomic.AtomicInteger;

public class TimeoutTimer {
    public volatile boolean running;

    public static AtomicInteger threadCounter;

    public HandlerThread timerThread;

    public Handler handler;

    public Runnable task;

    public long interval = 500L;

    static {
        System.loadLibrary("alicomphonenumberauthsdk-nolog-online-release_alijtca_plus");
        threadCounter = new AtomicInteger();
    }

    public TimeoutTimer(long interval, Runnable task) {
        // Zero or negative intervals keep the 500 ms default.
        if (interval > 0) {
            this.interval = interval;
        }

        // A null task leaves no thread and no handler, and running stays false.
        if (task != null) {
            this.task = task;

            // The counter is shared by all timers, so names run TimeThread0, TimeThread1, and so
            // on.
            this.timerThread = new HandlerThread("TimeThread" + threadCounter.getAndAdd(1));
            // Must start before getLooper below, which waits until the looper exists.
            this.timerThread.start();

            this.running = true;

            this.handler = new Handler(this.timerThread.getLooper()) {
                static {
                    System.loadLibrary("alicomphonenumberauthsdk-nolog-online-release_alijtca_plus");
                }

                @Override
                public native void handleMessage(Message msg);
            };

            // The first message goes out at once, not after the interval.
            this.handler.obtainMessage(1).sendToTarget();
        }
    }

    public static Runnable getTask(TimeoutTimer timer) {
        return timer.task;
    }

    public static long getInterval(TimeoutTimer timer) {
        return timer.interval;
    }

    public native boolean a();

    public native void b();

    public native void c();

    public native void d();
}
