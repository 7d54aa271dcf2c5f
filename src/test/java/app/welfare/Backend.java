package app.welfare;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;

import java.util.concurrent.Callable;

import app.core.sdk.common.account.AccountManager;
import app.request.CommandRequest;
import lib.shared.sdk.common.account.UserInfo;
import server.BackendServer;

/**
 * The server stand-in for the welfare tests: started fresh for each test, a user logged in as the
 * login page does, and waiting on the main looper for a presenter's callback.
 */
final class Backend {

    private Backend() {
    }

    static void start() {
        BackendServer.start(18080);
    }

    static void stop() {
        AccountManager.logout();
        BackendServer.stop();
    }

    static void login(String userName, String password) {
        String user = new CommandRequest(10002).send("username", userName, "password", password).data;
        AccountManager.saveUserInfo(new Gson().fromJson(user, UserInfo.class));
    }

    /** Idles the main looper until the condition holds (a presenter's result has arrived). */
    static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.call());
    }
}
