package com.mobile.auth.manager;

import com.mobile.auth.thread.ScheduledTask;

public class BaseManager$1 extends ScheduledTask {
    public final BaseManager manager;

    static {
        System.loadLibrary("alicomphonenumberauthsdk-nolog-online-release_alijtca_plus");
    }

    /**
     * Keeps the manager; the nested task reaches it through this field.
     */
    public BaseManager$1(BaseManager manager) {
        this.manager = manager;
    }

    @Override
    public native void a();
}
