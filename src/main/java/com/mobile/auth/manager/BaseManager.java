package com.mobile.auth.manager;

import android.content.Context;

import com.mobile.auth.manager.support.AuthBridge;
import com.mobile.auth.manager.support.ListenerRegistry;
import com.mobile.auth.manager.support.NativeSwitch;
import com.mobile.auth.model.AuthConfig;
import com.mobile.auth.model.Record;
import com.mobile.auth.store.RecordCache;
import com.mobile.auth.store.sqlite.SqliteCache;
import com.mobile.auth.thread.TaskExecutor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseManager<T extends Record> {
    public NativeSwitch session;

    /**
     * false until setInitialized is called; setInitialized returns the value it stored.
     */
    public boolean initialized;

    public Map<Class, ListenerRegistry> listeners;

    public Object lock;

    public RecordSink<T> sink;

    public RecordCache<T, ? extends SqliteCache<T>> cache;

    public TaskExecutor executor;

    public Context context;

    static {
        System.loadLibrary("alicomphonenumberauthsdk-nolog-online-release_alijtca_plus");
    }

    public BaseManager(Context context, RecordSink<T> listener,
                       RecordCache<T, ? extends SqliteCache<T>> cache, TaskExecutor executor) {
        // listeners is a plain HashMap, so access from more than one thread needs outside locking.
        this.listeners = new HashMap<>();
        this.lock = new Object();
        this.context = context;
        this.sink = listener;
        this.cache = cache;
        this.executor = executor;

        // Runs before any subclass constructor body, so subclass fields are unset here. A later
        // put under AuthBridge.class would replace this entry.
        AuthBridge router = AuthBridge.getInstance(context);
        this.listeners.put(AuthBridge.class, router);
    }

    public static boolean setInitialized(BaseManager manager, boolean initialized) {
        manager.initialized = initialized;
        return initialized;
    }

    public native void a(AuthConfig config);

    public abstract void a(List<T> records);

    public native void a(boolean active);

    public native boolean b(List<T> records);

    public native void d();

    public native boolean e();

    public native void f();
}
