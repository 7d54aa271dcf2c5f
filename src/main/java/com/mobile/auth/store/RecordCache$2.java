package com.mobile.auth.store;

import com.mobile.auth.thread.ScheduledTask;

import java.util.List;

public class RecordCache$2 extends ScheduledTask {
    public final RecordCache cache;
    public final List r;
    public final long time;

    /**
     * The list is kept by reference, not copied, so changes made to it before the task runs are
     * seen by the task.
     */
    public RecordCache$2(RecordCache cache, List list, long j) {
        this.cache = cache;
        this.r = list;
        this.time = j;
    }

    @Override
    public void a() {
        cache.store.a(r, time, 1);
    }
}
