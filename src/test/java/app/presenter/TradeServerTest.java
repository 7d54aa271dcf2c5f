package app.presenter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.core.sdk.common.account.AccountManager;
import app.model.PageResult;
import app.request.CommandRequest;
import lib.game.framework.base.PageView;
import lib.shared.sdk.common.account.UserInfo;
import server.BackendServer;

/**
 * The server stand-in for the trade tests, a login, and waiting for a presenter's callbacks on
 * the main looper.
 */
public abstract class TradeServerTest {

    BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.start(18080);
    }

    @After
    public void stopServer() {
        AccountManager.logout();
        BackendServer.stop();
    }

    static void login(String userName, String password) {
        CommandRequest login = new CommandRequest(10002).send("username", userName, "password", password);
        assertTrue(login.getMessage(), login.isSuccess());
        AccountManager.saveUserInfo(new Gson().fromJson(login.data, UserInfo.class));
    }

    /** Idles the main looper until the condition holds (at most about five seconds). */
    static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.call());
    }

    /** A list screen: the pages it was given and whether a load failed. */
    static class Pages<T> implements PageView<T> {
        final List<T> items = new ArrayList<>();
        boolean loaded;
        boolean failed;

        @Override
        public void onLoadStart() {
        }

        @Override
        public void onDataLoaded(PageResult<T> result, boolean hasMore) {
            items.addAll(result.getList());
            loaded = true;
        }

        @Override
        public void onRefreshed(PageResult<T> result, boolean hasMore) {
            items.clear();
            onDataLoaded(result, hasMore);
        }

        @Override
        public void onLoadFailed() {
            failed = true;
        }
    }
}
