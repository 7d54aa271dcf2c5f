/*
 * Forwards getInstance to AppActivityTracker.getInstance, giving a second access point to the same
 * tracker.
 */
package base.activity;

import app.core.framework.activity.AppActivityTracker;

/**
 * 页面栈，由 AppActivityTracker 记录。
 */
public class ActivityStack {

    public static AppActivityTracker getInstance() {
        return AppActivityTracker.getInstance();
    }
}
