/*
 * Sends startup timing events to StatsManager. Each event carries the milliseconds since the
 * process started, and stage events also carry their stage number.
 */
package com.brivivia.android.ui.activity;

import android.os.Process;
import android.os.SystemClock;

import lib.core.sdk.base.manager.StatsManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 启动过程统计：主界面启动与数据加载的各阶段、闪屏广告的显示与跳过，带进程启动以来的毫秒数。
 */
public class StatsTracker {

    /**
     * 启动阶段：1 主界面就绪，2 首页数据请求完成，3 数据刷新
     */
    public static void logStartStage(int stage) {
        log("START_STAGE", stage);
    }

    /**
     * 加载阶段：1-3 同启动阶段，4 广告数据刷新
     */
    public static void logLoadStage(int stage) {
        log("LOAD_STAGE", stage);
    }

    public static void logSplashShow() {
        log("SPLASH_SHOW", 0);
    }

    public static void logSplashSkip() {
        log("SPLASH_SKIP", 0);
    }

    private static void log(String event, int stage) {
        Map<String, String> params = new HashMap<>();
        // Stage 0 means no stage, so the splash events send only "ms". For example,
        // logStartStage(2) sends stage "2" plus ms.
        if (stage > 0) {
            params.put("stage", String.valueOf(stage));
        }
        // Both clocks are elapsedRealtime-based, so the difference ignores wall-clock changes and
        // includes time spent in deep sleep.
        params.put("ms", String.valueOf(SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime()));
        StatsManager.getInstance().onEvent(event, params);
    }
}
