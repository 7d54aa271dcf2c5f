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
import com.mobile.auth.thread.ScheduledTask;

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
        AuthBridge router = AuthBridge.a(context);
        this.listeners.put(AuthBridge.class, router);
    }

    public static boolean setInitialized(BaseManager manager, boolean initialized) {
        manager.initialized = initialized;
        return initialized;
    }

    /**
     * Pushes config to the AuthBridge every manager shares; it switches handing on for all.
     */
    public void a(AuthConfig config) {
        ((AuthBridge) listeners.get(AuthBridge.class)).a(config);
    }

    public abstract void a(List<T> records);

    /**
     * Switches this manager alone on or off.
     */
    public void a(boolean active) {
        synchronized (lock) {
            if (session == null) {
                session = new NativeSwitch();
                listeners.put(NativeSwitch.class, session);
            }
            session.a(active);
        }
    }

    /**
     * Hands records to the sink if every switch lets them through. Taken records are deleted;
     * refused ones stay, moved behind the newer ones. True when the sink took them.
     */
    public boolean b(List<T> records) {
        if (records.isEmpty() || !e()) {
            return false;
        }
        boolean taken = sink.onRecords(records);
        if (taken) {
            cache.a(records);
        } else {
            cache.b(records);
        }
        return taken;
    }

    /**
     * Starts the manager on the executor; records stored before it started are handed on.
     */
    public void d() {
        executor.execute(new StartTask(this));
    }

    /**
     * Whether every switch (the shared config, and this manager's own once set) lets records
     * through.
     */
    public boolean e() {
        synchronized (lock) {
            for (ListenerRegistry registry : listeners.values()) {
                if (!registry.a()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Hands the oldest stored records, a batch of at most 50, to the sink.
     */
    public void f() {
        List<T> records = cache.store.a(50, 0, null);
        b(records);
    }

    public static class StartTask extends ScheduledTask {
        public final BaseManager manager;

        /**
         * Keeps the manager; the nested task reaches it through this field.
         */
        public StartTask(BaseManager manager) {
            this.manager = manager;
        }

        @Override
        public void a() {
            if (manager.initialized) {
                return;
            }
            BaseManager.setInitialized(manager, true);
            if (manager.cache.a()) {
                manager.executor.execute(new HandOnTask(this));
            }
        }
    }

    public static class HandOnTask extends ScheduledTask {
        public final StartTask outer;

        /**
         * Reaches the manager only through outer.manager, so it needs a non-null outer.
         */
        public HandOnTask(StartTask outer) {
            this.outer = outer;
        }

        @Override
        public void a() {
            outer.manager.f();
        }
    }
}
