package com.mobile.auth;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.cmcc.CmccAuthHelper;
import com.mobile.auth.model.DefaultRecord;
import com.mobile.auth.store.LoggerStore;
import com.mobile.auth.store.sqlite.LoggerCache;
import com.mobile.auth.thread.TaskExecutor;
import com.mobile.auth.thread.TimeoutTimer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

/**
 * The README's example: com.mobile.auth used as a caller would. Not a test; run it with
 * mvn -q -o test -Dtest=AuthExample.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthExample {
    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();

        // Store records through the executor, then read them back by time.
        TaskExecutor executor = new TaskExecutor("auth");
        LoggerStore logger = new LoggerStore(new LoggerCache(context), executor);
        for (String tag : new String[]{"login started", "token asked"}) {
            DefaultRecord record = new DefaultRecord();
            record.a(tag);
            logger.a(record);
        }
        CountDownLatch stored = new CountDownLatch(1);
        executor.execute(stored::countDown);
        stored.await();
        for (DefaultRecord record : logger.a(0, System.currentTimeMillis(), 10)) {
            System.out.println("record " + record.c() + ": " + record.f() + " at " + record.b());
        }
        System.out.println("records stored: " + logger.c());
        logger.store.c();

        // A timer ticks at once and then every 200 ms until stopped.
        TimeoutTimer timer = new TimeoutTimer(200, () -> System.out.println("tick"));
        ShadowLooper ticks = shadowOf(timer.timerThread.getLooper());
        ticks.idle();
        ticks.idleFor(Duration.ofMillis(400));
        timer.d();

        // Ask China Mobile for a token; there is no carrier network here.
        CmccAuthHelper cmcc = CmccAuthHelper.a(context, new TokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                System.out.println("token: " + ret);
            }

            @Override
            public void onTokenFailed(String ret) {
                System.out.println("no token: " + ret);
            }
        }, "appId", "appKey", 5000);
        cmcc.a("");
        shadowOf(Looper.getMainLooper()).idle();
    }
}
