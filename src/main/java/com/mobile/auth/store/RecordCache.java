package com.mobile.auth.store;

import com.mobile.auth.model.Record;
import com.mobile.auth.store.sqlite.SqliteCache;
import com.mobile.auth.thread.TaskExecutor;

import java.util.List;

/**
 * G must be a SqliteCache of the same T, so the store accepts exactly the records this cache
 * handles.
 */
public class RecordCache<T extends Record, G extends SqliteCache<T>> {
    public G store;
    public TaskExecutor executor;

    static {
        System.loadLibrary("alicomphonenumberauthsdk-nolog-online-release_alijtca_plus");
    }

    public RecordCache(G store, TaskExecutor executor) {
        this.store = store;
        this.executor = executor;
    }

    public native List<T> a(long from, long to, int limit);

    public native void a(T record);

    public native void a(List<T> records);

    public native boolean a();

    public native void b(List<T> records);

    public native boolean b();

    public native long c();
}
