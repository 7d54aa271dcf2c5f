package com.mobile.auth.manager.support;

public class NativeSwitch implements ListenerRegistry {
    static {
        System.loadLibrary("alicomphonenumberauthsdk-nolog-online-release_alijtca_plus");
    }
    /**
     * Plain non-volatile field, so another thread may not see a write without synchronization.
     */
    public boolean enabled;

    public native void a(boolean enabled);

    @Override
    public native boolean a();
}
