/*
 * Sends command batches through BaseRequest to a BackendServer started on port 18080 before each
 * test and stopped after it. Recorder turns each array into a Hashtable with the command under
 * "cmd" and the remaining entries as key/value pairs, then records each response or error callback
 * the dispatch makes. A handler returns false once its command equals stopAt, which ends the
 * dispatch of later replies. Tests compare the recorded callbacks and reply data with
 * BaseRequest's own isSuccess and getMessage.
 */
package app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import app.config.ServerConfig;
import app.net.UrlProvider;
import server.BackendServer;

/**
 * Batches through BaseRequest to the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseRequestTest {

    /** Keeps what the dispatch hands on; stops after the command stopAt. */
    static class Recorder extends BaseRequest {
        /**
         * One entry per callback in the order received, as "cmd ok" or "cmd error code".
         */
        final List<String> seen = new ArrayList<>();
        /**
         * Reply parameters of successful commands only; errors add nothing here.
         */
        final List<String> data = new ArrayList<>();
        /**
         * Left at 0 it matches none of the commands these tests send, so no handler asks to stop.
         */
        int stopAt;

        Recorder send(Object[]... commands) {
            ArrayList<Hashtable<String, Object>> list = new ArrayList<>();
            for (Object[] command : commands) {
                Hashtable<String, Object> params = new Hashtable<>();
                params.put("cmd", command[0]);
                // Entries after the command pair up as key then value, so {10002, "username",
                // "player01", "password", "wrong"} sets username and password; an odd count would
                // index past the array.
                for (int i = 1; i < command.length; i += 2) {
                    params.put((String) command[i], command[i + 1]);
                }
                list.add(params);
            }
            request(new UrlProvider() {
                @Override
                public String getUrl() {
                    return ServerConfig.getBaseUrl();
                }
            }, list);
            return this;
        }

        @Override
        public boolean onResponse(int cmd, String param, String error) {
            seen.add(cmd + " ok");
            data.add(param);
            // The base handler still runs so BaseRequest keeps its own success and message state.
            super.onResponse(cmd, param, error);
            // True lets the dispatch go on to the next reply; false stops it.
            return cmd != stopAt;
        }

        @Override
        public boolean onError(int cmd, int errCode, String error) {
            seen.add(cmd + " error " + errCode);
            super.onError(cmd, errCode, error);
            return cmd != stopAt;
        }
    }

    @Before
    public void startServer() {
        BackendServer.start(18080);
    }

    @After
    public void stopServer() {
        BackendServer.stop();
    }

    @Test
    public void batchHandsOnEachReplyUntilAHandlerSaysStop() throws Exception {
        Recorder request = new Recorder();
        request.stopAt = 10002;
        request.send(new Object[]{10209}, new Object[]{10002, "username", "player01", "password", "wrong"},
                new Object[]{10208});

        // 10208 never shows up because the 10002 handler returned false.
        assertEquals(List.of("10209 ok", "10002 error 1"), request.seen);
        assertEquals("热门推荐", new JSONObject(request.data.get(0)).getString("showname"));
        assertEquals("账号或密码错误", request.getMessage());
    }

    @Test
    public void loginChecksTheStoredPassword() throws Exception {
        Recorder right = new Recorder().send(new Object[]{10002, "username", "player01", "password", "abc123"});
        Recorder wrong = new Recorder().send(new Object[]{10002, "username", "gamer02", "password", "abc123"});

        assertTrue(right.isSuccess());
        JSONObject user = new JSONObject(right.data.get(0));
        assertEquals("1", user.getString("userid"));
        assertFalse(user.getString("token").isEmpty());
        assertFalse(user.has("password"));
        assertFalse(wrong.isSuccess());
        assertEquals(List.of("10002 error 1"), wrong.seen);
    }

    @Test
    public void unreachableServerFails() {
        // The server is stopped before sending, so the request cannot connect at all.
        BackendServer.stop();
        Recorder request = new Recorder().send(new Object[]{10209});

        assertFalse(request.isSuccess());
        // A connection failure calls neither handler, so nothing is recorded.
        assertTrue(request.seen.isEmpty());
    }
}
