package com.mobile.auth.manager;

import com.mobile.auth.thread.ScheduledTask;

public class BaseManager$1$1 extends ScheduledTask {
    public final BaseManager$1 outer;

    /**
     * Reaches the manager only through outer.manager, so it needs a non-null outer.
     */
    public BaseManager$1$1(BaseManager$1 outer) {
        this.outer = outer;
    }

    @Override
    public void a() {
        outer.manager.f();
    }
}
