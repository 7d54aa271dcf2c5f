/*
 * One Robolectric test that the started application has put itself into AppContextHolder. It also
 * checks that AppActivityTracker reports the last two set-up activities as current and previous.
 * Last, it checks that a system package-added broadcast reaches a receiver of the app's own
 * action, carrying the package name as an extra.
 */
package com.brivivia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.AppContextHolder;
import app.core.framework.activity.AppActivityTracker;
import lib.core.app.common.constant.ActionConstants;
import lib.core.base.util.BroadcastUtils;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThisApplicationTest {

    @Test
    public void startTracksActivitiesAndPackageChanges() {
        assertSame(RuntimeEnvironment.getApplication(), AppContextHolder.getInstance().getContext());

        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(second, AppActivityTracker.getInstance().getCurrentActivity());
        assertSame(first, AppActivityTracker.getInstance().getPreviousActivity());

        final List<String> packages = new ArrayList<>();
        BroadcastUtils.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                packages.add(intent.getStringExtra("packageName"));
            }
        }, new IntentFilter(ActionConstants.ACTION_PACKAGE_ADDED));
        // The data URI holds the package name after the package scheme; the receiver gets it back
        // as the packageName extra.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.game")));
        // Idling the main looper delivers the queued broadcasts before the list is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, packages.size());
        assertEquals("com.game", packages.get(0));
    }
}
