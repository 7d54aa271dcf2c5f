// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): keeps the configuration it is
// started with, the debug flag and the events it is given, for a test to read; nothing leaves the
// machine.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    private static UMAnalyticsConfig config;
    private static boolean debugMode;
    private static final List<Map<String, String>> events = new ArrayList<>();

    public static void startWithConfigure(UMAnalyticsConfig config) {
        MobclickAgent.config = config;
    }

    public static void setDebugMode(boolean debugMode) {
        MobclickAgent.debugMode = debugMode;
    }

    /**
     * Keeps the event: its id under "event", then its attributes.
     */
    public static synchronized void onEvent(Context context, String eventId, Map<String, String> attributes) {
        Map<String, String> event = new HashMap<>();
        if (attributes != null) {
            event.putAll(attributes);
        }
        event.put("event", eventId);
        events.add(event);
    }

    /**
     * The events given to onEvent, oldest first.
     */
    public static synchronized List<Map<String, String>> getEvents() {
        return new ArrayList<>(events);
    }

    /**
     * The configuration given to startWithConfigure, null before it ran.
     */
    public static UMAnalyticsConfig getConfig() {
        return config;
    }

    public static boolean isDebugMode() {
        return debugMode;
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
