/*
 * Static handlers for a few navigation actions. Each one except openPageForAction18 shows the same
 * upgrade tip through ToastUtil, and openPageForAction18 opens an activity by its class name
 * through ActionHandler.
 */
package app.base;

import app.core.framework.util.ToastUtil;
import lib.game.sdk.common.helper.ActionHandler;

/**
 * 跳转动作中不由 AppNavigator 自己处理的几种。
 * 动作 18（调用方已要求登录）打开"我的游戏"；3、15、16、51、53、54 没有对应的页面，提示升级。
 */
public class BaseNavigator {

    public static final String UNSUPPORTED_TIP = "当前版本暂不支持该功能，请升级到最新版本";

    public static void openPageForAction3() {
        ToastUtil.show(UNSUPPORTED_TIP);
    }

    public static void openPageForAction15() {
        ToastUtil.show(UNSUPPORTED_TIP);
    }

    public static void openPageForAction16() {
        ToastUtil.show(UNSUPPORTED_TIP);
    }

    /**
     * 我的游戏
     */
    public static void openPageForAction18() {
        // The activity is named by a string, so renaming or moving that class is not caught at
        // compile time.
        ActionHandler.open("com.brivivia.android.ui.activity.MyGamesActivity");
    }

    public static void openPageForAction51() {
        ToastUtil.show(UNSUPPORTED_TIP);
    }

    public static void openPageForAction53() {
        ToastUtil.show(UNSUPPORTED_TIP);
    }

    public static void openPageForAction54() {
        ToastUtil.show(UNSUPPORTED_TIP);
    }
}
