/*
 * Holds a weak reference to the registered Activity, so callers can get a Context without keeping
 * it alive after it is destroyed. getContext falls back to the application context when that
 * activity has been collected or is finishing.
 */
package lib.common.sdk.core.context;

import android.app.Activity;
import android.content.Context;

import com.brivivia.framework.base.BaseApplication;

import java.lang.ref.WeakReference;

/**
 * 当前在前台的 Activity 的 Context（BaseActivity 在 onResume 时登记）；没有时返回应用 Context。
 */
public class ActivityContext {

    private static WeakReference<Activity> current = new WeakReference<>(null);

    public static void setCurrent(Activity activity) {
        current = new WeakReference<>(activity);
    }

    /**
     * 仅当登记的还是这个 Activity 时清除
     */
    public static void clear(Activity activity) {
        // Compared by identity, so a late clear from an older activity does not wipe a newer one
        // that has already registered.
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }

    public static Context getContext() {
        Activity activity = current.get();
        if (activity != null && !activity.isFinishing()) {
            return activity;
        }
        return BaseApplication.getAppContext();
    }
}
