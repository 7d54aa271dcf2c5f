// Stand-in for ByteDance AppLog (com.bytedance.applog.AppLog): keeps the init config, the OAID
// observer and the reported events, for a test to read; nothing leaves the machine. This machine
// has no OAID provider, so the observer is kept but never told an OAID.
package com.bytedance.applog;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AppLog {

    private static InitConfig initConfig;
    private static IOaidObserver oaidObserver;
    private static final List<JSONObject> events = new ArrayList<>();

    public static void init(Context context, InitConfig config) {
        initConfig = config;
    }

    public static void setOaidObserver(IOaidObserver observer) {
        oaidObserver = observer;
    }

    /**
     * Records an event (GameReportHelper's events come here): its name under "event" and its
     * parameters.
     */
    static synchronized void onEventV3(JSONObject event) {
        events.add(event);
    }

    public static InitConfig getInitConfig() {
        return initConfig;
    }

    public static IOaidObserver getOaidObserver() {
        return oaidObserver;
    }

    /**
     * The events reported so far, oldest first.
     */
    public static synchronized List<JSONObject> getEvents() {
        return new ArrayList<>(events);
    }
}
