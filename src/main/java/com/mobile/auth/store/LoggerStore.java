/*
 * Ties DefaultRecord entries to a LoggerCache and a TaskExecutor; the constructor only passes both
 * on to RecordCache, and the class adds no members of its own.
 */
package com.mobile.auth.store;

import com.mobile.auth.model.DefaultRecord;
import com.mobile.auth.store.sqlite.LoggerCache;
import com.mobile.auth.thread.TaskExecutor;

/**
 * The logger records (logger.db) behind the executor.
 */
public class LoggerStore extends RecordCache<DefaultRecord, LoggerCache> {
    public LoggerStore(LoggerCache store, TaskExecutor executor) {
        super(store, executor);
    }
}
