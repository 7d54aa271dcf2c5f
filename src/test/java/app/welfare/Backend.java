package app.welfare;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.core.sdk.common.account.AccountManager;
import server.BackendServer;

/**
 * The server stand-in for the welfare tests, started fresh for each test, and screens opened by
 * their navigator call from the page in front (logging in, clicks and waiting are testing.Probe's).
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

    /** Runs the navigator call from a page in front and starts the screen it opens. */
    static <T extends Activity> T open(Runnable navigatorCall) throws Exception {
        front();
        navigatorCall.run();
        return started();
    }

    /** A page in front, the one the navigator opens screens from. */
    static void front() {
        Robolectric.buildActivity(FragmentActivity.class).setup();
    }

    /** Starts the screen the app last asked to open. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T started() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return (T) Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The class name of the screen the app last asked to open, "" for none. */
    static String next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? "" : intent.getComponent().getClassName();
    }

    /** The row at that position of a list (a header counts as a row). */
    static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
