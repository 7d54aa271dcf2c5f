package com.mobile.auth.manager;

import com.mobile.auth.thread.ScheduledTask;

public class PhoneNumberManager$1 extends ScheduledTask {
    public final PhoneNumberManager manager;
    public final long begin;
    public final long end;
    public final int limit;

    /**
     * Captures the range and limit at construction; later changes by the caller can't alter this
     * task's values.
     */
    public PhoneNumberManager$1(PhoneNumberManager manager, long begin, long end, int limit) {
        this.manager = manager;
        this.begin = begin;
        this.end = end;
        this.limit = limit;
    }

    @Override
    public void a() {
        manager.b(PhoneNumberManager.getLoggerStore(manager).a(begin, end, limit));
    }
}
