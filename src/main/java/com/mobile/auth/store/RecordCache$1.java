package com.mobile.auth.store;

import com.mobile.auth.model.Record;
import com.mobile.auth.thread.ScheduledTask;

public class RecordCache$1 extends ScheduledTask {
    public final RecordCache cache;
    public final Record r;

    /**
     * Captures the cache and a single record when the task is built; both stay fixed for the task.
     */
    public RecordCache$1(RecordCache cache, Record r) {
        this.cache = cache;
        this.r = r;
    }

    @Override
    public void a() {
        cache.store.b(r);
    }
}
