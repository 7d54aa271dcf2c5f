package com.mobile.auth.manager;

import android.content.Context;

import com.mobile.auth.manager.support.AuthBridge;
import com.mobile.auth.model.ParamRecord;
import com.mobile.auth.store.MonitorStore;
import com.mobile.auth.thread.TaskExecutor;
import com.mobile.auth.thread.TimeoutTimer;

import java.util.List;

public class ScheduledManager extends BaseManager<ParamRecord> {
    /**
     * Not set by the constructor, so it is null until assigned; getTimer returns it as is.
     */
    public TimeoutTimer timer;

    /**
     * volatile so a write on one thread is seen by reads on others; starts at 1.
     */
    public volatile int state;

    public MonitorStore monitorStore;

    public ScheduledManager(Context context, MonitorStore cache, RecordSink<ParamRecord> listener,
                            TaskExecutor executor) {
        super(context, listener, cache, executor);
        this.state = 1;
        this.monitorStore = cache;
    }

    public static MonitorStore getMonitorStore(ScheduledManager manager) {
        return manager.monitorStore;
    }

    public static TimeoutTimer getTimer(ScheduledManager manager) {
        return manager.timer;
    }

    /**
     * Starts the timer, or starts it again, ticking every timeoutMs of the shared config.
     */
    private void g() {
        if (timer == null) {
            AuthBridge bridge = (AuthBridge) listeners.get(AuthBridge.class);
            timer = new TimeoutTimer(bridge.store.c(), new ScheduledManager$1(this));
        } else {
            timer.c();
        }
    }

    /**
     * Starts handing the stored records on at every tick of the timer.
     */
    public void a() {
        synchronized (lock) {
            g();
        }
    }

    /**
     * The timer's ticks hand records on while state is 1 and skip them otherwise.
     */
    public void a(int state) {
        this.state = state;
    }

    /**
     * Stores records to be handed on at a tick.
     */
    @Override
    public void a(List<ParamRecord> records) {
        for (ParamRecord record : records) {
            monitorStore.a(record);
        }
    }

    /**
     * Stops the timer; a() starts it again.
     */
    public void b() {
        synchronized (lock) {
            if (timer != null) {
                timer.b();
            }
        }
    }

    /**
     * Stops the timer for good and ends its thread.
     */
    public void c() {
        synchronized (lock) {
            if (timer != null) {
                timer.d();
                timer = null;
            }
        }
    }
}
