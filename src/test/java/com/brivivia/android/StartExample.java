package com.brivivia.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Set;

import server.BackendServer;

/**
 * The README's start command: starts the app as Android would and prints what is on screen. Not a
 * test; run it with mvn -q -o test -Dtest=StartExample.
 * <p>
 * The host's part: the server stand-in runs, the app is installed with the runtime permissions it
 * asks for granted, the manifest's launcher activity is started through the launcher intent on a
 * tall phone screen (so the home tab's blocks are on it), the clock runs, and each activity the app
 * starts is brought to the front. On a first run the app
 * shows its guide over the main screen; the example goes past it with the guide's own skip
 * button, as a first-time user does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class StartExample {

    @Test
    public void run() throws Exception {
        BackendServer.start(18080);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> front = start(launcher);
        print(front.get());

        // the splash waits 2.5 s, then opens the main screen, which on a first run opens the guide
        ActivityController<? extends Activity> main = front;
        for (Intent next; (next = nextStarted(front.get(), 3000)) != null; ) {
            main = front;
            front = start(next);
        }
        print(front.get());

        View skip = front.get().findViewById(front.get().getResources()
                .getIdentifier("tv_skip", "id", app.getPackageName()));
        if (front.get().getLocalClassName().endsWith("GuideActivity") && skip != null) {
            System.out.println("-- skip the guide --");
            skip.performClick();
            front = main;
            front.pause().resume();
            runClock(3000);
            print(front.get());
        }
        BackendServer.stop();
    }

    private static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Runs the clock until the activity starts another, or the time is up. */
    private static Intent nextStarted(Activity activity, long millis) {
        for (long t = 0; t < millis; t += 100) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            runClock(100);
        }
        return null;
    }

    /** Advances the main looper's clock while the app's requests get their answers. */
    private static void runClock(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static void print(Activity activity) {
        System.out.println("== in front: " + activity.getClass().getName());
        System.out.println("   " + String.join(" | ", texts(activity.getWindow().getDecorView(), new LinkedHashSet<>())));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("   dialog: " + String.join(" | ", texts(dialog.getWindow().getDecorView(), new LinkedHashSet<>())));
            }
        }
    }

    /** The texts of the views shown on screen, in layout order. */
    private static Set<String> texts(View view, Set<String> out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return out;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                out.add(text.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
