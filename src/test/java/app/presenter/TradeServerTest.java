package app.presenter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.core.framework.activity.AppActivityTracker;
import app.core.sdk.common.account.AccountManager;
import app.entity.MarketApp;
import app.model.PageResult;
import app.model.UrlParser;
import app.request.CommandRequest;
import lib.game.framework.base.PageView;
import lib.shared.sdk.common.account.UserInfo;
import server.BackendServer;

/**
 * The server stand-in for the trade tests, a login, waiting for the main looper, and going from
 * screen to screen as the app does: a navigator call or a tap, then the screen it starts.
 */
public abstract class TradeServerTest {

    BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.start(18080);
        // the screen in front that the navigator starts the first screen from
        Robolectric.buildActivity(Activity.class).setup();
    }

    @After
    public void stopServer() throws Exception {
        await(() -> true);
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
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.call());
    }

    /** Taps the view and lets the main looper run (ButterKnife enables clicks again there). */
    static void click(View view) throws Exception {
        assertTrue(view.performClick());
        await(() -> true);
    }

    /** Runs the call (a navigator call or a tap) and starts the screen it opens. */
    @SuppressWarnings("unchecked")
    static <A extends Activity> A open(Call call) throws Exception {
        final Activity front = AppActivityTracker.getInstance().getCurrentActivity();
        call.run();
        final Intent[] next = new Intent[1];
        await(() -> next[0] != null || (next[0] = shadowOf(front).getNextStartedActivity()) != null);
        Class<?> screen = Class.forName(next[0].getComponent().getClassName());
        A activity = (A) Robolectric.buildActivity(screen.asSubclass(Activity.class), next[0]).setup().get();
        await(() -> true);
        return activity;
    }

    interface Call {
        void run() throws Exception;
    }

    static UrlParser action(int type, String param) {
        UrlParser action = new UrlParser();
        action.type = type;
        action.param = param;
        return action;
    }

    /** The first view with the id, depth first; the screen is laid out first. */
    static View firstView(View root, int id) {
        View screen = root.getRootView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        if (root.getId() == id) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = firstView(((ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list's row that shows the text. */
    static View rowWith(RecyclerView list, String text) {
        firstView(list, View.NO_ID);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static boolean shows(View view, String text) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return view instanceof TextView && text.contentEquals(((TextView) view).getText());
    }

    static List<String> titles(List<MarketApp> goods) {
        List<String> titles = new ArrayList<>();
        for (MarketApp g : goods) {
            titles.add(g.getTitle());
        }
        return titles;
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
