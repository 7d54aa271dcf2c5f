package com.mobile.auth.manager;

import android.content.Context;

import com.mobile.auth.model.DefaultRecord;
import com.mobile.auth.store.LoggerStore;
import com.mobile.auth.thread.TaskExecutor;

import java.util.List;

public class PhoneNumberManager extends BaseManager<DefaultRecord> {
    public LoggerStore loggerStore;

    public PhoneNumberManager(Context context, LoggerStore cache, RecordSink<DefaultRecord> listener,
                              TaskExecutor executor) {
        // The base constructor runs first, so loggerStore is still null while it runs.
        super(context, listener, cache, executor);
        // Same object as the base class cache, kept with its LoggerStore type so callers need no
        // cast.
        this.loggerStore = cache;
    }

    public static LoggerStore getLoggerStore(PhoneNumberManager manager) {
        return manager.loggerStore;
    }

    /**
     * On the executor, hands the records created from from to to, at most limit, to the sink.
     */
    public void a(long from, long to, int limit) {
        executor.execute(new PhoneNumberManager$1(this, from, to, limit));
    }

    /**
     * Stores records to be handed on later.
     */
    @Override
    public void a(List<DefaultRecord> records) {
        for (DefaultRecord record : records) {
            loggerStore.a(record);
        }
    }
}
