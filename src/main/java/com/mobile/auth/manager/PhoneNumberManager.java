/*
 * Manages DefaultRecords kept in a LoggerStore, which is also the base class's cache. a(List)
 * passes each record to that store, and a(from, to, limit) later reads a time range back and hands
 * it to the sink through BaseManager.b. Range reads run as a RangeTask on the shared single-thread
 * executor, so they wait behind tasks queued earlier, or run at once when called from that thread.
 */
package com.mobile.auth.manager;

import android.content.Context;

import com.mobile.auth.model.DefaultRecord;
import com.mobile.auth.store.LoggerStore;
import com.mobile.auth.thread.TaskExecutor;

import java.util.List;
import com.mobile.auth.thread.ScheduledTask;

public class PhoneNumberManager extends BaseManager<DefaultRecord> {
    public LoggerStore loggerStore;

    public PhoneNumberManager(Context context, LoggerStore cache, RecordSink<DefaultRecord> listener,
                              TaskExecutor executor) {
        super(context, listener, cache, executor);
        // This is the same object as the base cache, kept under its own type so stores and range
        // reads need no cast.
        this.loggerStore = cache;
    }

    public static LoggerStore getLoggerStore(PhoneNumberManager manager) {
        return manager.loggerStore;
    }

    /**
     * On the executor, hands the records created from from to to, at most limit, to the sink.
     */
    public void a(long from, long to, int limit) {
        // For example, a(0, now, 50) queues one task that hands at most 50 records created up to
        // now.
        executor.execute(new RangeTask(this, from, to, limit));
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

    public static class RangeTask extends ScheduledTask {
        public final PhoneNumberManager manager;
        public final long begin;
        public final long end;
        public final int limit;

        public RangeTask(PhoneNumberManager manager, long begin, long end, int limit) {
            this.manager = manager;
            this.begin = begin;
            this.end = end;
            this.limit = limit;
        }

        @Override
        public void a() {
            // An empty range, or any switch turned off, makes b return false without touching the
            // store.
            manager.b(PhoneNumberManager.getLoggerStore(manager).a(begin, end, limit));
        }
    }
}
