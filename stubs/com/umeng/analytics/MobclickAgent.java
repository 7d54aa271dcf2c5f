// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): nothing leaves the machine; in
// debug mode, as the real SDK does, it logs its configuration and each event it is given.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    private static UMAnalyticsConfig config;
    private static boolean debugMode;

    public static void startWithConfigure(UMAnalyticsConfig config) {
        MobclickAgent.config = config;
    }

    public static void setDebugMode(boolean debugMode) {
        MobclickAgent.debugMode = debugMode;
        if (debugMode && config != null) {
            Log.d(TAG, "appKey=" + config.appKey + ", channel=" + config.channelId);
        }
    }

    /**
     * The context is ignored. Unlike Umeng, which records every event for upload, this drops an
     * event without trace when debug mode is off.
     */
    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        if (debugMode) {
            Log.d(TAG, "event " + eventId + (attributes == null ? "" : " " + attributes));
        }
    }

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static class UMAnalyticsConfig {
        public final Context context;
        public final String appKey;
        public final String channelId;
        public final EScenarioType scenarioType;
        public final boolean catchUncaughtExceptions;

        public UMAnalyticsConfig(Context context, String appKey, String channelId, EScenarioType scenarioType, boolean catchUncaughtExceptions) {
            this.context = context;
            this.appKey = appKey;
            this.channelId = channelId;
            this.scenarioType = scenarioType;
            this.catchUncaughtExceptions = catchUncaughtExceptions;
        }
    }
}
