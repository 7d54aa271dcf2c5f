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
                /**
                 * Each tick runs the task and books the next one an interval later, while the
                 * timer runs.
                 */
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what != 1 || !running) {
                        return;
                    }
                    getTask(TimeoutTimer.this).run();
                    if (running) {
                        sendEmptyMessageDelayed(1, getInterval(TimeoutTimer.this));
                    }
                }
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

    public boolean a() {
        return running;
    }

    /**
     * Stops the ticks; c() starts them again.
     */
    public void b() {
        running = false;
        if (handler != null) {
            handler.removeMessages(1);
        }
    }

    /**
     * Starts a stopped timer again, its first tick at once as at construction.
     */
    public void c() {
        if (handler != null && !running) {
            running = true;
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Stops the ticks for good and ends the timer's thread.
     */
    public void d() {
        b();
        if (timerThread != null) {
            timerThread.quitSafely();
        }
    }
}
