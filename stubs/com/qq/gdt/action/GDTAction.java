// Stand-in for Tencent's ad conversion SDK (com.qq.gdt.action.GDTAction): the actions it would
// report go to the log instead; nothing leaves the machine.
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class GDTAction {

    private static final String TAG = "GDTAction";

    public static void init(Context context, String userActionSetId, String appSecretKey) {
        Log.i(TAG, "init userActionSetId=" + userActionSetId);
    }

    public static void logAction(String actionType) {
        logAction(actionType, null);
    }

    public static void logAction(String actionType, JSONObject params) {
        Log.i(TAG, "action " + actionType + (params == null ? "" : " " + params));
    }
}
