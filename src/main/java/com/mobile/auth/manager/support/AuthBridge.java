package com.mobile.auth.manager.support;

import android.content.Context;

import com.mobile.auth.config.ConfigProvider;
import com.mobile.auth.model.AuthConfig;

public class AuthBridge implements ListenerRegistry {
    static {
        System.loadLibrary("alicomphonenumberauthsdk-nolog-online-release_alijtca_plus");
    }
    public Context context;
    public AuthConfig store;
    public AuthBridge(Context context) {
        this.context = context;
        store = ConfigProvider.getConfig(context);
    }

    /**
     * These synchronized instance methods share this object's monitor, so they never overlap on
     * one AuthBridge.
     */
    public synchronized native void a(AuthConfig bean);

    @Override
    public synchronized native boolean a();

    public synchronized native void b();

    public synchronized native void c();

    /**
     * Volatile, so a write by one thread is visible to later reads on other threads.
     */
    public static volatile AuthBridge instance;
    public static native AuthBridge a(Context context);
}
