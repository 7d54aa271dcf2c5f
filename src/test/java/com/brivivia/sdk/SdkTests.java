package com.brivivia.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.Callable;

import app.base.BaseRequest;
import app.core.sdk.common.account.AccountManager;
import app.request.PagedRequest;
import com.brivivia.sdk.ui.activity.PayChannelActivity;
import lib.shared.sdk.common.account.UserInfo;

/**
 * What the SDK tests share: logging in on the server stand-in, opening screens through the app's
 * entries and waiting for main-thread results.
 */
public final class SdkTests {

    private SdkTests() {
    }

    /** Logs in by password (command 10002) and saves the session as the login screen does. */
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

    /** Idles the main looper until the condition holds (at most about 10 s). */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not met in time", condition.call());
    }

    /**
     * Runs an app's entry (an ActionHandler call) from a page of this test and builds the activity
     * it starts from that Intent, as the system would.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Runnable entry) throws Exception {
        // ActionHandler starts from the app's current page (pages of earlier tests are not live).
        Robolectric.buildActivity(Activity.class).setup();
        entry.run();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return (T) Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs the pay channel page the caller started for its result, as the system would, and hands
     * the result back to the caller; returns that result.
     */
    public static Intent runPayChannel(Activity caller) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        final Activity channel = Robolectric.buildActivity(PayChannelActivity.class, started.intent).setup().get();
        await(() -> channel.isFinishing());
        Intent result = shadowOf(channel).getResultIntent();
        shadowOf(caller).receiveResult(started.intent, shadowOf(channel).getResultCode(), result);
        return result;
    }
}
