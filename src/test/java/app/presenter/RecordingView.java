package app.presenter;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.sdk.common.account.AccountManager;
import app.request.CommandRequest;
import lib.shared.sdk.common.account.UserInfo;

/**
 * A screen's view callbacks for presenter tests: any callback interface, each call recorded with
 * its arguments; {@link #await} idles the main looper until the next call of a method arrives.
 */
final class RecordingView {

    private final List<Object[]> calls = new CopyOnWriteArrayList<>();
    private final Map<String, Integer> seen = new HashMap<>();

    @SuppressWarnings("unchecked")
    <V> V of(Class<V> type) {
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == args[0];
                case "toString":
                    return type.getSimpleName();
                default:
                    calls.add(new Object[]{method.getName(), args == null ? new Object[0] : args});
                    return null;
            }
        });
    }

    /** The arguments of the next call of method not yet awaited; fails after 5 seconds. */
    Object[] await(String method) throws InterruptedException {
        int skip = seen.getOrDefault(method, 0);
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            int n = 0;
            for (Object[] call : calls) {
                if (call[0].equals(method) && n++ == skip) {
                    seen.put(method, skip + 1);
                    return (Object[]) call[1];
                }
            }
            Thread.sleep(10);
        }
        fail("no call of " + method + "; calls: " + names());
        return null;
    }

    /** Waits for the next call of method and returns its first argument. */
    @SuppressWarnings("unchecked")
    <T> T first(String method) throws InterruptedException {
        return (T) await(method)[0];
    }

    boolean called(String method) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Object[] call : calls) {
            if (call[0].equals(method)) {
                return true;
            }
        }
        return false;
    }

    private String names() {
        StringBuilder names = new StringBuilder();
        for (Object[] call : calls) {
            names.append(call[0]).append(' ');
        }
        return names.toString();
    }

    /** The text of the next toast shown; fails after 5 seconds. */
    static String awaitToast() throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowToast.getLatestToast() != null) {
                String text = ShadowToast.getTextOfLatestToast();
                ShadowToast.reset();
                return text;
            }
            Thread.sleep(10);
        }
        fail("no toast");
        return null;
    }

    /** Logs player01 in against the server stand-in. */
    static void login() throws Exception {
        UserInfo user = new CommandRequest(10002).call("username", "player01", "password", "abc123").parse(UserInfo.class);
        AccountManager.saveUserInfo(user);
    }
}
