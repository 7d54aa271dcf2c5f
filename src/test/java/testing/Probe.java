package testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.google.gson.Gson;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.base.BaseRequest;
import app.core.sdk.common.account.AccountManager;
import app.model.PageResult;
import app.request.PagedRequest;
import lib.game.framework.base.PageView;
import lib.shared.sdk.common.account.UserInfo;

/**
 * What the area tests share: logging in against the server stand-in, waiting for a presenter's
 * main-thread delivery, a list view that keeps what its presenter hands it; and, against state
 * another test may have left, ButterKnife's clicks and a fresh file provider for installs.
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

    /** Idles the main looper until done holds (at most 5 s). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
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

    /**
     * Lets ButterKnife's click listeners take clicks again: a click lowers their shared flag and
     * posts its raising to the main looper, which Robolectric drops when a test ends right after.
     */
    public static void takeButterKnifeClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** A list screen's callbacks: the last page shown, and whether the last load failed. */
    public static class Pages<T> implements PageView<T> {
        public List<T> items;
        public boolean failed;

        @Override
        public void onLoadStart() {
            items = null;
            failed = false;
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

        public boolean settled() {
            return items != null || failed;
        }
    }
}
