package testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.base.BaseRequest;
import app.core.sdk.common.account.AccountManager;
import app.request.PagedRequest;
import butterknife.internal.DebouncingOnClickListener;
import lib.shared.sdk.common.account.UserInfo;

/**
 * What the screen tests share: logging in against the server stand-in, waiting for a
 * presenter's main-thread delivery, starting screens through the navigator and clicking on them,
 * reading the page a web screen loaded; and a fresh file provider for installs.
 */
public final class Probe {

    private Probe() {
    }

    /** Logs in by password (10002) and keeps the session, as the login screens do. */
    public static void login(String userName, String password) {
        final String[] user = new String[1];
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("cmd", 10002);
        params.put("username", userName);
        params.put("password", password);
        new BaseRequest() {
            @Override
            public boolean onResponse(int cmd, String param, String error) {
                user[0] = param;
                return true;
            }
        }.request(new PagedRequest.PagedUrlProvider(), new ArrayList<>(List.of(params)));
        AccountManager.saveUserInfo(new Gson().fromJson(user[0], UserInfo.class));
    }

    /** Idles the main looper until done holds (at most about 10 s). */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Starts a plain screen for the navigator calls to start from, as any screen of the app does. */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The screen the last navigator call started, built from the Intent that call sent. */
    public static <T extends Activity> T started(Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Clicks as a user does. ButterKnife's click debouncing turns every click off until a Runnable
     * posted to the main looper turns them on again; Robolectric drops that Runnable when a test
     * ends, so the looper is idled after each click, and clicks are turned on before each test.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns ButterKnife's clicks on, whatever the test before left them. */
    public static void enableClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Drops the roots the support library's FileProvider cached (sCache, for the process): each
     * Robolectric test has its own data directory, so after another test's install the installer
     * Intent for a package downloaded here would fail ("Failed to find configured root").
     */
    public static void forgetFileProviderRoots() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The page a web screen's view loaded, as the server stand-in serves it. */
    public static String page(WebView view) throws IOException {
        try (InputStream in = new URL(shadowOf(view).getLastLoadedUrl()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The row at a position of a list, laid out. */
    public static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }
}
