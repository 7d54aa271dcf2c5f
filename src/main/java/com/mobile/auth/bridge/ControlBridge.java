package com.mobile.auth.bridge;

import com.mobile.auth.manager.BaseManager;
import com.mobile.auth.model.AuthConfig;

public class ControlBridge implements ControlListener {
    public BaseManager manager;

    static {
        System.loadLibrary("alicomphonenumberauthsdk-nolog-online-release_alijtca_plus");
    }

    /**
     * Stores the manager given at construction; the field is public and can be reassigned later.
     */
    public ControlBridge(BaseManager manager) {
        this.manager = manager;
    }

    @Override
    public native void a();

    @Override
    public native void a(AuthConfig config);

    @Override
    public native void a(boolean enabled);

    @Override
    public native void b();
}
