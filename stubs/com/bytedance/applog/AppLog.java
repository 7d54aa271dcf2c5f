// Stand-in for ByteDance AppLog (com.bytedance.applog.AppLog): what the SDK would send goes to the
// log instead; nothing leaves the machine. This machine has no OAID provider, so an observer is
// told at once that no OAID was loaded.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class AppLog {

    private static final String TAG = "AppLog";

    public static void init(Context context, InitConfig config) {
        Log.i(TAG, "init appId=" + config.appId + ", channel=" + config.channel + ", uriConfig="
                + config.uriConfig + ", enablePlay=" + config.enablePlay);
    }

    public static void setOaidObserver(IOaidObserver observer) {
        observer.onOaidLoaded(null);
    }

    /**
     * Logs an event (GameReportHelper's events come here): its name under "event" and its
     * parameters.
     */
    static void onEventV3(JSONObject event) {
        Log.i(TAG, "event " + event);
    }
}
