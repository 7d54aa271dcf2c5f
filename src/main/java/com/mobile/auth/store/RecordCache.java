package com.mobile.auth.store;

import com.mobile.auth.model.Record;
import com.mobile.auth.store.sqlite.SqliteCache;
import com.mobile.auth.thread.TaskExecutor;

import java.util.List;
import com.mobile.auth.thread.ScheduledTask;

/**
 * G must be a SqliteCache of the same T, so the store accepts exactly the records this cache
 * handles.
 */
public class RecordCache<T extends Record, G extends SqliteCache<T>> {
    public G store;
    public TaskExecutor executor;

    public RecordCache(G store, TaskExecutor executor) {
        this.store = store;
        this.executor = executor;
    }

    /**
     * Reads at once: at most limit records created from from to to, oldest first.
     */
    public List<T> a(long from, long to, int limit) {
        return store.a(from, to, limit);
    }

    /**
     * Stores record on the executor.
     */
    public void a(T record) {
        executor.execute(new StoreTask(this, record));
    }

    /**
     * Deletes records on the executor, once they are handed on.
     */
    public void a(List<T> records) {
        executor.execute(() -> store.b(records));
    }

    /**
     * Whether any record is stored.
     */
    public boolean a() {
        return c() > 0;
    }

    /**
     * On the executor, marks records as refused (status 1) and moves them to now, behind the
     * records stored since, so they are handed on again later.
     */
    public void b(List<T> records) {
        executor.execute(new RefuseTask(this, records, System.currentTimeMillis()));
    }

    /**
     * Deletes every stored record; true when there were any.
     */
    public boolean b() {
        List<T> records = store.a(Integer.MAX_VALUE, 0, null);
        for (int i = 0; i < records.size(); i += 999) {
            store.b(records.subList(i, Math.min(i + 999, records.size())));
        }
        return !records.isEmpty();
    }

    public long c() {
        return store.d();
    }

    public static class StoreTask extends ScheduledTask {
        public final RecordCache cache;
        public final Record r;

        /**
         * Captures the cache and a single record when the task is built; both stay fixed for the task.
         */
        public StoreTask(RecordCache cache, Record r) {
            this.cache = cache;
            this.r = r;
        }

        @Override
        public void a() {
            cache.store.b(r);
        }
    }

    public static class RefuseTask extends ScheduledTask {
        public final RecordCache cache;
        public final List r;
        public final long time;

        /**
         * The list is kept by reference, not copied, so changes made to it before the task runs are
         * seen by the task.
         */
        public RefuseTask(RecordCache cache, List list, long time) {
            this.cache = cache;
            this.r = list;
            this.time = time;
        }

        @Override
        public void a() {
            cache.store.a(r, time, 1);
        }
    }
}
