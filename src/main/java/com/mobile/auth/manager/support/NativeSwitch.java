/*
 * A ListenerRegistry gated by a plain flag, false until a(boolean) sets it.
 */
package com.mobile.auth.manager.support;

public class NativeSwitch implements ListenerRegistry {
    public boolean enabled;

    public void a(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean a() {
        return enabled;
    }
}
