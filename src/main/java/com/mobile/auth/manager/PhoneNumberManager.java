package com.mobile.auth.manager;

import android.content.Context;

import com.mobile.auth.model.DefaultRecord;
import com.mobile.auth.store.LoggerStore;
import com.mobile.auth.thread.TaskExecutor;

import java.util.List;

public class PhoneNumberManager extends BaseManager<DefaultRecord> {
    public LoggerStore loggerStore;

    static {
        System.loadLibrary("alicomphonenumberauthsdk-nolog-online-release_alijtca_plus");
    }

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

    public native void a(long from, long to, int limit);

    @Override
    public native void a(List<DefaultRecord> records);
}
