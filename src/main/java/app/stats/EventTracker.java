/*
 * Builds a string map from the given values and passes it, with the event name, to StatsManager's
 * onEvent.
 */
package app.stats;

import lib.core.sdk.base.manager.StatsManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面打开（OPEN_*）与点击（ACTION_*）等事件统计，事件可带几个值。
 */
public class EventTracker {

    /**
     * 上报事件；值依次以 "value"、"value2"、"value3"... 为参数名
     */
    public static void trackEvent(String event, String... values) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; values != null && i < values.length; i++) {
            // Keys run value, value2, value3 and so on: trackEvent("X", "a", "b") sends {value=a,
            // value2=b}, and null values send an empty map.
            params.put(i == 0 ? "value" : "value" + (i + 1), values[i]);
        }
        StatsManager.getInstance().onEvent(event, params);
    }
}
