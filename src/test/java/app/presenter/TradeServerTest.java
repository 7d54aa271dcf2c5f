package app.presenter;

import static org.robolectric.Shadows.shadowOf;
import static testing.Probe.await;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.core.framework.activity.AppActivityTracker;
import app.core.sdk.common.account.AccountManager;
import app.entity.MarketApp;
import app.model.PageResult;
import app.model.UrlParser;
import lib.game.framework.base.PageView;
import server.BackendServer;
import testing.Probe;

/**
 * The server stand-in for the trade tests, and going from screen to screen as the app does: a
 * navigator call or a tap, then the screen it starts.
 */
public abstract class TradeServerTest {

    BackendServer server;

    /** The screens a test opened, destroyed after it so that their presenters drop late answers. */
    static final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(18080);
        Probe.enableClicks();
        Probe.host();
    }

    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
        opened.clear();
        AccountManager.logout();
        BackendServer.stop();
    }

    interface Call {
        void run() throws Exception;
    }

    /** Runs the call (a navigator call or a tap) and starts the screen it opens. */
    @SuppressWarnings("unchecked")
    static <A extends Activity> A open(Call call) throws Exception {
        final Activity front = AppActivityTracker.getInstance().getCurrentActivity();
        call.run();
        final Intent[] next = new Intent[1];
        await(() -> next[0] != null || (next[0] = shadowOf(front).getNextStartedActivity()) != null);
        Class<?> screen = Class.forName(next[0].getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen.asSubclass(Activity.class), next[0]).setup();
        opened.add(controller);
        A activity = (A) controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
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

    static List<String> titles(List<MarketApp> goods) {
        List<String> titles = new ArrayList<>();
        for (MarketApp g : goods) {
            titles.add(g.getTitle());
        }
        return titles;
    }

    /** A list screen: the last page it was given (null while loading) and whether a load failed. */
    static class Pages<T> implements PageView<T> {
        List<T> items;
        boolean failed;

        @Override
        public void onLoadStart() {
            items = null;
        }

        @Override
        public void onDataLoaded(PageResult<T> result, boolean hasMore) {
            items = result.getList();
        }

        @Override
        public void onRefreshed(PageResult<T> result, boolean hasMore) {
            items = result.getList();
        }

        @Override
        public void onLoadFailed() {
            failed = true;
        }
    }
}
