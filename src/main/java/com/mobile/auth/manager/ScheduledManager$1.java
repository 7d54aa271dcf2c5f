package com.mobile.auth.manager;

import com.mobile.auth.thread.ScheduledTask;

public class ScheduledManager$1 extends ScheduledTask {
    public final ScheduledManager manager;

    /**
     * Keeps a reference to the manager, so the manager stays reachable while this task exists.
     */
    public ScheduledManager$1(ScheduledManager manager) {
        this.manager = manager;
    }

    /**
     * A tick: hands records on, on the executor, when there are any and the manager lets them
     * through.
     */
    @Override
    public void a() {
        if (manager.state == 1 && manager.e() && ScheduledManager.getMonitorStore(manager).a()) {
            manager.executor.execute(new ScheduledManager$2(manager));
        }
    }
}
