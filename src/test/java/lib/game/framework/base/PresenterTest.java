/*
 * Checks that a presenter runs a task's doInBackground off the main thread, delivers onSuccess or
 * onFailure on the main looper, and delivers nothing once released. Each task waits on a gate
 * latch, counts down ran, then tags its result with the thread it ran on; onSuccess and onFailure
 * tag what they add to delivered with the thread they were called on. settle waits until every
 * task has run, then idles the main looper repeatedly so that deliveries posted from the
 * background reach delivered.
 */
package lib.game.framework.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PresenterTest {

    private final List<String> delivered = new ArrayList<>();

    /** Runs off the main thread, waits for the gate, then records where its result arrives. */
    private Presenter.Task<String> task(final String result, final CountDownLatch gate, final CountDownLatch ran) {
        return new Presenter.Task<String>() {
            @Override
            public String doInBackground() throws Exception {
                gate.await(2, TimeUnit.SECONDS);
                ran.countDown();
                // A null result makes the task throw, which exercises the onFailure path.
                if (result == null) {
                    throw new IllegalStateException("down");
                }
                return result + (Looper.myLooper() == Looper.getMainLooper() ? "@main" : "@worker");
            }

            @Override
            public void onSuccess(String r) {
                delivered.add(r + (Looper.myLooper() == Looper.getMainLooper() ? "->main" : "->other"));
            }

            @Override
            public void onFailure(Exception e) {
                delivered.add("failed->" + (Looper.myLooper() == Looper.getMainLooper() ? "main" : "other"));
            }
        };
    }

    private void settle(CountDownLatch ran) throws InterruptedException {
        assertTrue(ran.await(2, TimeUnit.SECONDS));
        // ran counts down before the task returns, so the result is posted a little later; 50
        // rounds of a 10 ms sleep followed by an idle give that post time to land.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void resultsComeBackOnTheMainThreadAndStopAfterRelease() throws Exception {
        Presenter<Object> presenter = new Presenter<>(new Object());
        // A latch at zero never blocks, so these tasks run straight through.
        CountDownLatch open = new CountDownLatch(0);

        CountDownLatch ran = new CountDownLatch(2);
        presenter.execute(task("page", open, ran));
        presenter.execute(task(null, open, ran));
        settle(ran);
        assertTrue(delivered.contains("page@worker->main"));
        assertTrue(delivered.contains("failed->main"));
        assertEquals(2, delivered.size());

        // A request still running when the screen goes away never reaches it.
        CountDownLatch gate = new CountDownLatch(1);
        CountDownLatch late = new CountDownLatch(1);
        presenter.execute(task("late", gate, late));
        // Released while the task is still held at its gate; once the gate opens the task
        // finishes, yet delivered stays at two.
        presenter.release();
        gate.countDown();
        settle(late);
        assertEquals(2, delivered.size());
    }
}
