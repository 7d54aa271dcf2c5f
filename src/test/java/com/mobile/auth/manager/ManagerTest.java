/*
 * Checks how the phone-number and scheduled managers move stored records to a sink. Records go
 * into a SQLite-backed store through the shared executor; the manager reads a time range or waits
 * for its timer tick, hands the records to the sink, and the store then drops the records the sink
 * accepted and keeps those it refused. The sink take copies each record's tag into handed and
 * accepts. drain waits until the executor has run every task queued before it, so assertions see
 * finished store work. Until the enabled config is applied, a manager hands nothing on.
 */
package com.mobile.auth.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.mobile.auth.manager.support.AuthBridge;
import com.mobile.auth.model.AuthConfig;
import com.mobile.auth.model.DefaultRecord;
import com.mobile.auth.model.ParamRecord;
import com.mobile.auth.store.LoggerStore;
import com.mobile.auth.store.MonitorStore;
import com.mobile.auth.store.sqlite.LoggerCache;
import com.mobile.auth.store.sqlite.MonitorCache;
import com.mobile.auth.thread.TaskExecutor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final TaskExecutor executor = new TaskExecutor("auth");
    private final List<String> handed = Collections.synchronizedList(new ArrayList<>());
    /**
     * Config the tests pass to a manager to switch it on; the third test shows a manager hands
     * nothing before it is applied.
     */
    private final AuthConfig enabled = AuthConfig.a().a(true).a(100).a();

    @Before
    public void setUp() {
        // The bridge is one per process; each test gets one on its own application.
        AuthBridge.instance = null;
    }

    @Test
    public void phoneNumberManagerHandsTheStoredRangeToItsSink() throws Exception {
        LoggerStore store = new LoggerStore(new LoggerCache(context), executor);
        PhoneNumberManager manager = new PhoneNumberManager(context, store, this::take, executor);
        manager.a(enabled);
        manager.a(Arrays.asList(logged(1000, "a"), logged(2000, "b"), logged(3000, "c")));
        // With records at 1000, 2000 and 3000, the range 1500 to 3000 picks b and c, so the upper
        // bound is inclusive; the sink accepts both, leaving only a in the store.
        manager.a(1500, 3000, 10);
        drain();
        assertEquals(Arrays.asList("b", "c"), handed);
        assertEquals(1, store.c());
    }

    @Test
    public void scheduledManagerHandsMonitorRecordsOnAtTheTimersTick() throws Exception {
        MonitorStore store = new MonitorStore(new MonitorCache(context), executor);
        ScheduledManager manager = new ScheduledManager(context, store, this::take, executor);
        manager.a(enabled);
        manager.a(Arrays.asList(monitored("x"), monitored("y")));
        drain();
        // Starts the timer; idling its looper runs the first tick at once, and the second drain
        // waits for the work that tick queued on the executor, after which the store is empty.
        manager.a();
        shadowOf(ScheduledManager.getTimer(manager).timerThread.getLooper()).idle();
        drain();
        assertEquals(Arrays.asList("x", "y"), handed);
        assertEquals(0, store.c());
        manager.c();
    }

    @Test
    public void refusedRecordsStayAndASwitchedOffManagerHandsNothing() throws Exception {
        LoggerStore store = new LoggerStore(new LoggerCache(context), executor);
        // A sink that records what it saw and then refuses it, so the record must stay in the
        // store.
        PhoneNumberManager manager = new PhoneNumberManager(context, store, records -> {
            take(records);
            return false;
        }, executor);
        // The manager has not been given the enabled config yet, so this read hands nothing.
        manager.a(Collections.singletonList(logged(1000, "a")));
        manager.a(0, 9000, 10);
        drain();
        assertEquals(0, handed.size());

        manager.a(enabled);
        manager.a(0, 9000, 10);
        drain();
        assertEquals(1, handed.size());
        // The refused record is still stored, now with e() at 1 and a time b() moved past its
        // original 1000.
        DefaultRecord kept = store.a(0, Long.MAX_VALUE, 10).get(0);
        assertEquals(1, kept.e());
        assertTrue(kept.b() > 1000);

        // After switching off with a(false), even the widest range hands nothing, and handed stays
        // at one.
        manager.a(false);
        manager.a(0, Long.MAX_VALUE, 10);
        drain();
        assertEquals(1, handed.size());
    }

    private boolean take(List<? extends com.mobile.auth.model.Record> records) {
        for (com.mobile.auth.model.Record record : records) {
            handed.add(record.f());
        }
        return true;
    }

    private static DefaultRecord logged(long time, String tag) {
        DefaultRecord record = new DefaultRecord();
        record.a(time);
        record.a(tag);
        return record;
    }

    private static ParamRecord monitored(String tag) {
        ParamRecord record = new ParamRecord(1);
        record.a(tag);
        return record;
    }

    /**
     * The executor runs tasks in order on one worker, so this latch counts down only after every
     * earlier task; the 5 s limit fails the test instead of hanging it.
     */
    private void drain() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        executor.execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }
}
