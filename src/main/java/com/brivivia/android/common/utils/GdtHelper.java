/*
 * Wraps the GDT action SDK behind static methods. init stores the application context. Only in the
 * main process, and only with a non-empty id and key, does it initialize the SDK and set
 * initialized. Every event method returns at once until then. onAppStart records the first launch
 * time in shared preferences and adds a next-day payload to START_APP on the calendar day after
 * it. All events go through logGdtAction.
 */
package com.brivivia.android.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import lib.core.framework.log.AppLogger;
import lib.core.sdk.base.util.ActivityUtils;

import com.qq.gdt.action.GDTAction;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

// 腾讯广告SDK(广点通)辅助类.
public class GdtHelper {

    /**
     * Starts false and is set only by init when all its conditions hold; nothing resets it.
     */
    public static boolean initialized;

    public static Context appContext;

    public static void init(Context context, String userActionSetID, String appSecretKey) {
        // appContext is assigned even when the SDK is not initialized.
        appContext = context.getApplicationContext();
        if (!TextUtils.isEmpty(userActionSetID) && !TextUtils.isEmpty(appSecretKey) && ActivityUtils.isMainProcess(context)) {
            GDTAction.init(appContext, userActionSetID, appSecretKey);
            AppLogger.log("sdkstatis", "--gdt init. userActionSetID=" + userActionSetID);
            initialized = true;
        }
    }

    public static void onAppStart() {
        if (!initialized) {
            return;
        }

        boolean isSecondDay = false;

        SharedPreferences sp = appContext.getSharedPreferences("gdt_pref", Context.MODE_PRIVATE);
        // A stored value of 0 means no first start has been recorded yet.
        long btgoFirstStart = sp.getLong("btgo_first_start", 0L);
        if (btgoFirstStart == 0L) { // 只设置一次
            // The very first launch stores the current time with a synchronous commit and sends a
            // plain START_APP.
            sp.edit().putLong("btgo_first_start", System.currentTimeMillis()).commit();
        } else {
            // Adds one day to the first-start time and compares calendar dates only. A first start
            // at 23:50 therefore matches a launch ten minutes later after midnight, while launches
            // on the same day or two days later do not.
            Date nextDay = new Date(btgoFirstStart);
            Calendar c = Calendar.getInstance();
            c.setTime(nextDay);
            c.add(Calendar.DAY_OF_MONTH, 1);// 首次启动日期+1天

            nextDay = c.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Both dates are formatted as yyyy-MM-dd in the default time zone, so only the date
            // part is compared.
            isSecondDay = sdf.format(nextDay).equals(sdf.format(new Date()));
        }

        try {
            if (isSecondDay) {
                JSONObject obj = new JSONObject();
                obj.put("length_of_stay", 1);// 第二天
                obj.put("claim_type", 4);
                logGdtAction("START_APP", obj);
            } else { // StartAPP是每次都call的,
                logGdtAction("START_APP", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void onEventCheckOut() {
        if (!initialized) {
            return;
        }

        logGdtAction("COMPLETE_ORDER", null);
    }

    public static void onEventPurchase(int rmb) {
        if (!initialized) {
            return;
        }

        try {
            JSONObject obj = new JSONObject();
            // The integer amount is passed unchanged under the key "value".
            obj.put("value", rmb);
            logGdtAction("PURCHASE", obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onEventRegister() {
        if (!initialized) {
            return;
        }
        logGdtAction("REGISTER", null);
    }


    public static void logGdtAction(String actionType, JSONObject jsonObj) {
        if (!initialized) {
            return;
        }

        AppLogger.log("sdkstatis", "--gdtLogAction actionType=" + actionType);
        // A null JSON object selects the one-argument logAction; otherwise the object is logged
        // and passed along.
        if (jsonObj == null) {
            GDTAction.logAction(actionType);
        } else {
            AppLogger.log("sdkstatis", "----gdtLogAction jsonObj=" + jsonObj.toString());
            GDTAction.logAction(actionType, jsonObj);
        }
    }
}
