package app.welfare;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import app.core.sdk.common.account.AccountManager;
import app.request.CommandRequest;
import lib.shared.sdk.common.account.UserInfo;
import server.BackendServer;

/**
 * The server stand-in for the welfare tests: started fresh for each test, a user logged in as the
 * login page does, screens opened by their navigator call from the page in front, clicks, and
 * waiting on the main looper for a presenter's callback.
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

    /** Clicks, then runs the main looper (ButterKnife lets the next click through from there). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at that position of a list (a header counts as a row). */
    static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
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
