/*
 * Runs the download controller against a local HTTP server that serves a 200 KiB byte pattern, and
 * checks the status and stop callbacks, the written file, the task's saved state and cancelling.
 * Each test adds a task through TaskManager, sets it to waiting, starts a controller, then idles
 * the main looper until the listener reports completion or a stop. The listener only appends to
 * the statuses and stops lists. The server starts on a free port before each test and stops after
 * it.
 */
package module.shared.sdk.core.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import module.shared.framework.download.task.DownloadTask;
import testing.Probe;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DownloadControllerTest {

    /**
     * 200 × 1024 = 204800 bytes, each set to (byte) i, so the byte comparison catches a missing,
     * doubled or misplaced chunk.
     */
    private final byte[] apk = new byte[200 * 1024];
    private HttpServer http;
    /**
     * Opened only by the cancel test; other tests never request /held.apk, and its 5 s wait keeps
     * a forgotten request from hanging the server thread.
     */
    private final CountDownLatch held = new CountDownLatch(1);
    private String base;

    private final List<Integer> statuses = new ArrayList<>();
    private final List<Integer> stops = new ArrayList<>();
    private final DownloadController.DownloadListener listener = new DownloadController.DownloadListener() {
        @Override
        public void onTaskStatusChanged(DownloadTask task, int status) {
            statuses.add(status);
        }

        @Override
        public void onDownloadStopped(DownloadTask task, int reason) {
            stops.add(reason);
        }
    };

    @Before
    public void serve() throws Exception {
        // a completed download is handed to the installer (auto-install) through the file provider
        Probe.forgetFileProviderRoots();
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        // Port 0 lets the system pick a free port; base is built from the port actually bound.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/game.apk", ex -> {
            ex.sendResponseHeaders(200, apk.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(apk);
            }
        });
        // answers only once the test let it, so a download cannot end before the test cancels it
        http.createContext("/held.apk", ex -> {
            try {
                held.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ex.sendResponseHeaders(200, apk.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(apk);
            }
        });
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    @After
    public void stop() {
        // A delay of 0 closes the server without waiting for exchanges still open.
        http.stop(0);
    }

    /** Runs the main looper until the listener heard the task end (completed or stopped). */
    private void waitForEnd(DownloadTask task, int status) throws InterruptedException {
        // Stops at the first stop callback, at a completed status, or after 500 rounds of 10 ms
        // (about 5 s); a timeout then shows up as a wrong status in the assertion.
        for (int i = 0; i < 500 && stops.isEmpty() && !statuses.contains(DownloadTask.STATUS_COMPLETED); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(status, task.getStatus());
    }

    @Test
    public void waitingTaskIsDownloadedToItsFile() throws Exception {
        DownloadTask task = TaskManager.addTask(new DownloadTask(base + "/game.apk", "hash1", "游戏", "com.game"));
        // Each test puts its task in the waiting state before starting the controller.
        task.status = DownloadTask.STATUS_WAITING;

        new DownloadController(listener).startDownload();
        waitForEnd(task, DownloadTask.STATUS_COMPLETED);

        // Connecting comes first and completed last, with downloading in between; the file holds
        // exactly the served bytes and the total is 204800.
        assertEquals(DownloadTask.STATUS_CONNECTING, (int) statuses.get(0));
        assertTrue(statuses.contains(DownloadTask.STATUS_DOWNLOADING));
        assertEquals(DownloadTask.STATUS_COMPLETED, (int) statuses.get(statuses.size() - 1));
        assertArrayEquals(apk, Files.readAllBytes(new File(task.getFilePath()).toPath()));
        assertEquals(apk.length, task.getTotalBytes());
        // Kept across a restart.
        TaskManager.tasksContext = null;
        assertEquals(DownloadTask.STATUS_COMPLETED, TaskManager.getTask("hash1").getStatus());
    }

    @Test
    public void failedDownloadStopsWithNetworkReason() throws Exception {
        // The server has no context for /missing.apk, so it answers 404; the test expects the task
        // failed and exactly one stop with REASON_NETWORK.
        DownloadTask task = TaskManager.addTask(new DownloadTask(base + "/missing.apk", "hash2", "游戏", "com.game"));
        task.status = DownloadTask.STATUS_WAITING;

        new DownloadController(listener).startDownload();
        waitForEnd(task, DownloadTask.STATUS_FAILED);

        assertEquals(1, stops.size());
        assertEquals(DownloadController.REASON_NETWORK, (int) stops.get(0));
    }

    @Test
    public void cancelPausesTheTaskAndEndsTheCallbacks() throws Exception {
        DownloadTask task = TaskManager.addTask(new DownloadTask(base + "/held.apk", "hash3", "游戏", "com.game"));
        task.status = DownloadTask.STATUS_WAITING;

        DownloadController controller = new DownloadController(listener);
        controller.startDownload();
        // Cancels while the server still holds the response, then lets it answer and gives 200 ms
        // plus an idle; the task must end paused with no status or stop callback at all, not even
        // connecting.
        controller.cancel();
        held.countDown();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(DownloadTask.STATUS_PAUSED, task.getStatus());
        assertTrue(statuses.isEmpty());
        assertTrue(stops.isEmpty());
    }
}
