package com.mobile.auth.manager;

import com.mobile.auth.thread.ScheduledTask;

public class ScheduledManager$2 extends ScheduledTask {
    public final ScheduledManager manager;

    /**
     * Keeps a reference to the manager, so the manager stays reachable while this task exists.
     */
    public ScheduledManager$2(ScheduledManager manager) {
        this.manager = manager;
    }

    @Override
    public void a() {
        manager.f();
    }
}
