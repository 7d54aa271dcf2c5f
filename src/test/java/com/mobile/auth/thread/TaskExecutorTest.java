/*
 * Checks the single-worker task executor and the looper-driven timeout timer. Fifty tasks record
 * their number and thread, and a final latch task marks when all earlier ones have run. The timer
 * ticks on its own looper thread, whose Robolectric shadow is advanced by hand, so ticks can be
 * counted against virtual time.
 */
package com.mobile.auth.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class TaskExecutorTest {
    @Test
    public void runsTasksInOrderOnOneWorker() throws Exception {
        TaskExecutor executor = new TaskExecutor("auth");
        List<Integer> order = Collections.synchronizedList(new ArrayList<>());
        List<Thread> threads = Collections.synchronizedList(new ArrayList<>());
        List<Integer> expected = new ArrayList<>();
        // Queues 0 to 49; the test expects that same order back and every task on the executor's
        // one worker thread.
        for (int i = 0; i < 50; i++) {
            int n = i;
            expected.add(n);
            executor.execute(() -> {
                order.add(n);
                threads.add(Thread.currentThread());
            });
        }
        CountDownLatch done = new CountDownLatch(1);
        executor.execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(expected, order);
        for (Thread thread : threads) {
            assertSame(TaskExecutor.getWorker(executor), thread);
        }
    }

    @Test
    public void timerTicksAtOnceThenEveryIntervalUntilStopped() {
        AtomicInteger ticks = new AtomicInteger();
        TimeoutTimer timer = new TimeoutTimer(100, ticks::incrementAndGet);
        ShadowLooper looper = shadowOf(timer.timerThread.getLooper());
        // Idling runs the first tick at once (1); 100 ms more gives 2; 200 ms more gives ticks at
        // 200 and 300 for 4; after b() a further 500 ms adds none and a() reports false.
        looper.idle();
        assertEquals(1, ticks.get());
        looper.idleFor(Duration.ofMillis(100));
        assertEquals(2, ticks.get());
        looper.idleFor(Duration.ofMillis(200));
        assertEquals(4, ticks.get());
        timer.b();
        looper.idleFor(Duration.ofMillis(500));
        assertEquals(4, ticks.get());
        assertFalse(timer.a());
        timer.d();
    }
}
