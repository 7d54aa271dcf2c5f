/*
 * Holds one process-wide AuthConfig, loaded through ConfigProvider when built, and answers the
 * registry gate from store.b(). Setting a config also saves it, b() reloads the saved one and c()
 * stores a fresh AuthConfig; every instance method locks the bridge.
 */
package com.mobile.auth.manager.support;

import android.content.Context;

import com.mobile.auth.config.ConfigProvider;
import com.mobile.auth.model.AuthConfig;

public class AuthBridge implements ListenerRegistry {
    public Context context;
    public AuthConfig store;
    public AuthBridge(Context context) {
        this.context = context;
        store = ConfigProvider.getConfig(context);
    }

    /**
     * The held copy and the saved one change together under the lock.
     */
    public synchronized void a(AuthConfig bean) {
        store = bean;
        ConfigProvider.saveConfig(context, bean);
    }

    /**
     * Lets records through while the config is enabled.
     */
    @Override
    public synchronized boolean a() {
        return store.b();
    }

    /**
     * Reads the saved config again.
     */
    public synchronized void b() {
        store = ConfigProvider.getConfig(context);
    }

    /**
     * Goes back to the default config, switched off.
     */
    public synchronized void c() {
        a(new AuthConfig());
    }

    public static volatile AuthBridge instance;
    public static AuthBridge a(Context context) {
        // The volatile field lets this unlocked check see only a fully built bridge; the lock
        // stops two threads from building two.
        if (instance == null) {
            synchronized (AuthBridge.class) {
                if (instance == null) {
                    // The application context is kept, so no Activity outlives its screen here.
                    instance = new AuthBridge(context.getApplicationContext());
                }
            }
        }
        return instance;
    }
}
