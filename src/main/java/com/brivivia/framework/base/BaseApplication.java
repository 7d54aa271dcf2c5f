/*
 * Keeps static references to the application object and its Context, both set in onCreate. All
 * three getters return null before that runs.
 */
package com.brivivia.framework.base;

import android.app.Application;
import android.content.Context;

/**
 * 应用基类：保存应用实例和应用 Context，供不持有 Context 的代码使用。
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    /** 应用 Context，onCreate 之后可用 */
    protected static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Returns the same value as getAppContext.
     */
    public static Context getContext() {
        return appContext;
    }
}
