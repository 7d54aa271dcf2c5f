/*
 * Ties ParamRecord entries to a MonitorCache and a TaskExecutor; the constructor only passes both
 * on to RecordCache, and the class adds no members of its own.
 */
package com.mobile.auth.store;

import com.mobile.auth.model.ParamRecord;
import com.mobile.auth.store.sqlite.MonitorCache;
import com.mobile.auth.thread.TaskExecutor;

/**
 * The monitor records (monitor.db) behind the executor.
 */
public class MonitorStore extends RecordCache<ParamRecord, MonitorCache> {
    public MonitorStore(MonitorCache store, TaskExecutor executor) {
        super(store, executor);
    }
}
