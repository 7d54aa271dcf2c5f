package compat.support.install;

import android.content.Context;

import app.core.AppContextHolder;

/**
 * 在 Application.attachBaseContext 中调用：Application.onCreate 之前就让应用 Context 可用
 * （先于 onCreate 创建的组件也能取到）。
 */
public class ContextInstaller {

    public static void install(Context application) {
        AppContextHolder.getInstance().context = application;
    }
}
