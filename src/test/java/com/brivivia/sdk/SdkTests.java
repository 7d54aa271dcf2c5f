package com.brivivia.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import com.brivivia.sdk.ui.activity.PayChannelActivity;
import testing.Probe;

/**
 * What the SDK tests share: opening screens through the app's entries and running the pay channel
 * page (logging in and waiting are testing.Probe's).
 */
public final class SdkTests {

    private SdkTests() {
    }

    /**
     * Runs an app's entry (an ActionHandler call) from a page of this test and builds the activity
     * it starts from that Intent, as the system would.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Runnable entry) throws Exception {
        // ActionHandler starts from the app's current page (pages of earlier tests are not live).
        Probe.host();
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
        Probe.await(() -> channel.isFinishing());
        Intent result = shadowOf(channel).getResultIntent();
        shadowOf(caller).receiveResult(started.intent, shadowOf(channel).getResultCode(), result);
        return result;
    }
}
