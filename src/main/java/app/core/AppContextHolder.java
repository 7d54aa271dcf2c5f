/*
 * Keeps the application Context in one shared instance and hooks activity tracking into it. init
 * caches the context and registers the activity tracker, and setExitApp(true) later closes every
 * page through that same tracker, so init must run before exit can find any activity.
 */
package app.core;

import android.app.Application;
import android.content.Context;

import app.core.framework.activity.AppActivityTracker;

import com.brivivia.framework.base.BaseApplication;

/**
 * 应用级 Context 与应用退出。init 在 Application.onCreate 中调用，同时开始记录页面。
 */
public class AppContextHolder {

    public static final AppContextHolder instance = new AppContextHolder();

    public Context context;

    public static AppContextHolder getInstance() {
        return instance;
    }

    public void init() {
        context = BaseApplication.getAppContext();
        Application application = (Application) context;
        // Removing the tracker first means a repeated init still leaves it registered once,
        // instead of getting every lifecycle callback twice.
        application.unregisterActivityLifecycleCallbacks(AppActivityTracker.getInstance());
        application.registerActivityLifecycleCallbacks(AppActivityTracker.getInstance());
    }

    public Context getContext() {
        return context;
    }

    /**
     * 退出应用：关闭所有页面
     */
    public void setExitApp(boolean exitApp) {
        if (exitApp) {
            AppActivityTracker.getInstance().finishAll();
        }
    }
}
