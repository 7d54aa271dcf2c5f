/*
 * Exercises the SQLite record caches directly and through their stores: writes queued on the
 * executor, reads by time range, counts and deletes, plus the logger cache's file size cap and its
 * filtered read. drain waits for queued writes before each read.
 */
package com.mobile.auth.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.mobile.auth.model.DefaultRecord;
import com.mobile.auth.model.ParamRecord;
import com.mobile.auth.store.sqlite.LoggerCache;
import com.mobile.auth.store.sqlite.MonitorCache;
import com.mobile.auth.thread.TaskExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RecordCacheTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final TaskExecutor executor = new TaskExecutor("auth");

    @Test
    public void storesReadsByTimeCountsAndDeletesInSqlite() throws Exception {
        LoggerStore logger = new LoggerStore(new LoggerCache(context), executor);
        // Stores three records at times 1000, 2000 and 3000, tagged tag1000, tag2000 and tag3000.
        for (long time = 1000; time <= 3000; time += 1000) {
            DefaultRecord record = new DefaultRecord();
            record.a(time);
            record.a("tag" + time);
            logger.a(record);
        }
        drain();
        // The range 1500 to 3000 returns the 2000 and 3000 records in time order, and the later
        // one's a() reads 2.
        List<DefaultRecord> read = logger.a(1500, 3000, 10);
        assertEquals(2, read.size());
        assertEquals("tag2000", read.get(0).f());
        assertEquals(3000, read.get(1).b());
        assertEquals(2, read.get(1).a());
        assertEquals(3, logger.c());
        // Deleting the two records just read leaves only tag1000, which the wide read 0 to 9000
        // then returns.
        logger.a(read);
        drain();
        assertEquals(1, logger.c());
        assertEquals("tag1000", logger.a(0, 9000, 10).get(0).f());

        MonitorStore monitor = new MonitorStore(new MonitorCache(context), executor);
        ParamRecord record = new ParamRecord(1);
        // A monitor record at 5000 falls inside 4000 to 6000, keeps the 1 given to its
        // constructor, and is written to monitor.db in the app's database directory.
        record.a(5000L);
        monitor.a(record);
        drain();
        assertEquals(1, monitor.c());
        assertEquals(1, monitor.a(4000, 6000, 10).get(0).a());
        assertTrue(context.getDatabasePath("monitor.db").exists());
    }

    @Test
    public void capsTheFileAndFiltersByTypeLevelAndStatus() {
        LoggerCache cache = new LoggerCache(context);
        // The cap is 10485760 bytes, which is 10 × 1024 × 1024.
        assertEquals(10485760L, cache.a().getMaximumSize());
        for (int level = 1; level <= 3; level++) {
            DefaultRecord record = new DefaultRecord();
            record.a(1000L);
            record.a(level);
            cache.b(record);
        }
        // All three records sit at time 1000 with a() values 1, 2 and 3; the arguments 2, 3, 0
        // select only the record with a() of 3, and changing the first argument to 1 selects none.
        List<DefaultRecord> read = cache.a(0, 2000, 2, 3, 0);
        assertEquals(1, read.size());
        assertEquals(3, read.get(0).a());
        assertEquals(0, cache.a(0, 2000, 1, 3, 0).size());
    }

    private void drain() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        executor.execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }
}
