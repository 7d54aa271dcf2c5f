package com.mobile.auth.manager;

import android.content.Context;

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

    static {
        System.loadLibrary("alicomphonenumberauthsdk-nolog-online-release_alijtca_plus");
    }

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

    private native void g();

    public native void a();

    public native void a(int state);

    @Override
    public native void a(List<ParamRecord> records);

    public native void b();

    public native void c();
}
