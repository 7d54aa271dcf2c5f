package com.mobile.auth.manager;

import android.content.Context;

import com.mobile.auth.manager.support.AuthBridge;
import com.mobile.auth.model.ParamRecord;
import com.mobile.auth.store.MonitorStore;
import com.mobile.auth.thread.TaskExecutor;
import com.mobile.auth.thread.TimeoutTimer;

import java.util.List;
import com.mobile.auth.thread.ScheduledTask;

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
            timer = new TimeoutTimer(bridge.store.c(), new TickTask(this));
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

    public static class TickTask extends ScheduledTask {
        public final ScheduledManager manager;

        /**
         * Keeps a reference to the manager, so the manager stays reachable while this task exists.
         */
        public TickTask(ScheduledManager manager) {
            this.manager = manager;
        }

        /**
         * A tick: hands records on, on the executor, when there are any and the manager lets them
         * through.
         */
        @Override
        public void a() {
            if (manager.state == 1 && manager.e() && ScheduledManager.getMonitorStore(manager).a()) {
                manager.executor.execute(new BatchTask(manager));
            }
        }
    }

    public static class BatchTask extends ScheduledTask {
        public final ScheduledManager manager;

        /**
         * Keeps a reference to the manager, so the manager stays reachable while this task exists.
         */
        public BatchTask(ScheduledManager manager) {
            this.manager = manager;
        }

        @Override
        public void a() {
            manager.f();
        }
    }
}
