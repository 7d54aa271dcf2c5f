// Stand-in for Tencent's ad conversion SDK (com.qq.gdt.action.GDTAction): keeps the init keys and
// the logged actions, for a test to read; nothing leaves the machine.
package com.qq.gdt.action;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GDTAction {

    private static String userActionSetId;
    private static String appSecretKey;
    private static final List<JSONObject> actions = new ArrayList<>();

    public static void init(Context context, String userActionSetId, String appSecretKey) {
        GDTAction.userActionSetId = userActionSetId;
        GDTAction.appSecretKey = appSecretKey;
    }

    public static void logAction(String actionType) {
        logAction(actionType, null);
    }

    /**
     * Records the action: its type under "action_type" and the parameters under "params".
     */
    public static synchronized void logAction(String actionType, JSONObject params) {
        JSONObject action = new JSONObject();
        try {
            action.put("action_type", actionType);
            action.putOpt("params", params);
        } catch (org.json.JSONException e) {
            // Only a null name throws, and the names above are not null.
            throw new IllegalStateException(e);
        }
        actions.add(action);
    }

    public static String getUserActionSetId() {
        return userActionSetId;
    }

    public static String getAppSecretKey() {
        return appSecretKey;
    }

    /**
     * The actions logged so far, oldest first.
     */
    public static synchronized List<JSONObject> getActions() {
        return new ArrayList<>(actions);
    }
}
