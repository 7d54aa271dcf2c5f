/*
 * Relays each control call straight to one BaseManager, so starting, config, switching and handing
 * records on all act on that manager and, for config, on every manager.
 */
package com.mobile.auth.bridge;

import com.mobile.auth.manager.BaseManager;
import com.mobile.auth.model.AuthConfig;

public class ControlBridge implements ControlListener {
    public BaseManager manager;

    public ControlBridge(BaseManager manager) {
        this.manager = manager;
    }

    /**
     * Starts the manager.
     */
    @Override
    public void a() {
        manager.d();
    }

    /**
     * This goes to the AuthBridge that every manager shares, so a new config affects all managers
     * and not just this one.
     */
    @Override
    public void a(AuthConfig config) {
        manager.a(config);
    }

    @Override
    public void a(boolean enabled) {
        manager.a(enabled);
    }

    /**
     * Hands the manager's oldest records on now, on its executor.
     */
    @Override
    public void b() {
        manager.executor.execute(manager::f);
    }
}
