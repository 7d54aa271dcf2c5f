/*
 * Keeps the Activities that were created and not yet destroyed in one list ordered from bottom to
 * top, fed by the lifecycle callbacks, so code without an Activity can ask for the top page or the
 * one below it, or close them all. Creation appends, resuming moves an already tracked page to the
 * end, and destruction removes it; all list access goes through this instance's lock.
 */
package app.core.framework.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录存活的 Activity（按创建顺序），给没有 Activity 的代码取当前页面。
 * 由 AppContextHolder.init 注册到 Application。
 */
public class AppActivityTracker implements Application.ActivityLifecycleCallbacks {

    public static final AppActivityTracker instance = new AppActivityTracker();

    /**
     * The last element is the current page; each Activity appears at most once, because creation
     * removes it before appending and resuming only moves a page already present.
     */
    public final List<Activity> activities = new ArrayList<>();

    public static AppActivityTracker getInstance() {
        return instance;
    }

    /**
     * 最上面的页面，没有则为 null
     */
    public synchronized Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * 当前页面下面的一个页面，没有则为 null
     */
    public synchronized Activity getPreviousActivity() {
        return activities.size() < 2 ? null : activities.get(activities.size() - 2);
    }

    /**
     * 关闭所有页面
     */
    public void finishAll() {
        List<Activity> copy;
        synchronized (this) {
            // Snapshot under the lock, then finish outside it, so lifecycle callbacks that remove
            // entries cannot disturb the loop.
            copy = new ArrayList<>(activities);
        }
        // Finishes from the top page down to the bottom one.
        for (int i = copy.size() - 1; i >= 0; i--) {
            copy.get(i).finish();
        }
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        // A page brought back to the front (e.g. by CLEAR_TOP or back) becomes the current one.
        if (activities.remove(activity)) {
            activities.add(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
