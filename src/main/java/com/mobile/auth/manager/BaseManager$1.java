package com.mobile.auth.manager;

import com.mobile.auth.thread.ScheduledTask;

public class BaseManager$1 extends ScheduledTask {
    public final BaseManager manager;

    /**
     * Keeps the manager; the nested task reaches it through this field.
     */
    public BaseManager$1(BaseManager manager) {
        this.manager = manager;
    }

    @Override
    public void a() {
        if (manager.initialized) {
            return;
        }
        BaseManager.setInitialized(manager, true);
        if (manager.cache.a()) {
            manager.executor.execute(new BaseManager$1$1(this));
        }
    }
}
