/*
 * Wraps the ByteDance AppLog SDK. initToutiaoSdk initializes the SDK in every process, but sets
 * initialized and registers an OAID observer only in the main process. The OAID arrives
 * asynchronously and is cached in a static field. getToutiaoOaid returns the cached value, or
 * returns "" and registers the observer again while none is cached. The event methods return early
 * until initialized, then forward fixed placeholder arguments plus their parameters to
 * GameReportHelper and log.
 */
package com.brivivia.android.common.utils;

import android.content.Context;
import android.text.TextUtils;

import lib.core.framework.log.AppLogger;
import lib.core.sdk.base.util.ActivityUtils;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.IOaidObserver;
import com.bytedance.applog.InitConfig;

public class TouTiaoHelper {

    /**
     * Set only by initToutiaoSdk in the main process; every event method returns early while it is
     * false.
     */
    public static boolean initialized;

    /**
     * Written by the OAID observer callback through setToutiaoOaid; stays null or empty until an
     * id arrives.
     */
    public static String toutiaoOaid;

    public static String getCachedOaid() {
        return toutiaoOaid;
    }

    /**
     * Returns "" both when the SDK is not initialized and while the OAID is still pending, so
     * callers must ask again later. For example, a call before the callback returns "" and
     * registers the observer, and calls after the callback return the cached id.
     */
    public static synchronized String getToutiaoOaid() {
        if (!initialized) {
            return "";
        }

        if (!TextUtils.isEmpty(toutiaoOaid)) {
            return toutiaoOaid;
        }

        initToutiaoOaid();

        return "";
    }

    public static void initToutiaoOaid() {
        if (!initialized) {
            return;
        }

        // The observer is registered only while nothing is cached, and each such call registers it
        // again.
        if (TextUtils.isEmpty(toutiaoOaid)) {
            AppLog.setOaidObserver(new IOaidObserver() {
                @Override
                public void onOaidLoaded(Oaid oaid) {

                    // A null oaid or an empty id is ignored, leaving the cache empty.
                    if (oaid != null && !TextUtils.isEmpty(oaid.id)) {
                        setToutiaoOaid(oaid.id);
                        AppLogger.log("sdkstatis", "----initToutiaoOaid. mToutiaoOaid=" + getCachedOaid());
                    }
                }
            });
        }
    }

    /**
     * Stores the value in the static field and returns it.
     */
    public static String setToutiaoOaid(String toutiaoOaid) {
        TouTiaoHelper.toutiaoOaid = toutiaoOaid;
        return toutiaoOaid;
    }


    public static void initToutiaoSdk(Context context, String appId, String appName, String channel) {
        InitConfig initConfig = new InitConfig(appId, channel);
        initConfig.setUriConfig(0);
        initConfig.setEnablePlay(true);
        AppLog.init(context, initConfig);
        // AppLog.init has already run in every process, but only the main process sets
        // initialized, so events from other processes are dropped.
        if (ActivityUtils.isMainProcess(context)) {
            initialized = true;
            AppLogger.log("sdkstatis", "--initToutiaoSdk. appId=" + appId + ", appName=" + appName + ", channelId=" + channel);
            //  初始化 OAID . 必须是在initialized=true后才调用.
            initToutiaoOaid();
        }
    }

    public static void onEventCheckOut(boolean isSuccess, int currencyAmount) {

        if (!initialized) {
            return;
        }

        // Every argument except isSuccess and currencyAmount is an empty string, 0, false or the
        // "¥" currency sign.
        GameReportHelper.onEventCheckOut(
                "",
                "",
                "",
                0,
                false,
                "",
                "¥",
                isSuccess,
                currencyAmount);

        AppLogger.log("sdkstatis","--onEventCheckOut. isSuccess=" + isSuccess + ", currencyAmount=" + currencyAmount);
    }

    public static void onEventLogin(boolean isSuccess) {

        if (!initialized) {
            return;
        }

        // The event name is a fixed string; only the success flag varies.
        GameReportHelper.onEventLogin("btgo_app_login", isSuccess);
        AppLogger.log("sdkstatis","--onEventLogin. isSuccess=" + isSuccess);
    }


    public static void onEventPurchase(int payType, boolean isSuccess, int currencyAmount) {

        if (!initialized) {
            return;
        }

        // Product fields are fixed as "unknown", "1" and 1, and the pay type becomes a string:
        // payType 3 gives "paytype_3".
        GameReportHelper.onEventPurchase(
                "unknown",
                "unknown",
                "1",
                1,
                "paytype_" + payType,    //支付类型
                "¥",
                isSuccess,
                currencyAmount);

        AppLogger.log("sdkstatis", "--onEventPurchase. payType=" + payType + ", isSuccess=" + isSuccess + ", currencyAmount=" + currencyAmount);
    }


    public static void onEventRegister(boolean isSuccess) {

        if (!initialized) {
            return;
        }

        // Uses a fixed event name, as onEventLogin does.
        GameReportHelper.onEventRegister("btgo_app_register", isSuccess);
        AppLogger.log("sdkstatis","--onEventRegister. isSuccess=" + isSuccess);
    }

    /**
     * 说明：玩家等级变化。
     */
    public static void onEventUpdateLevel(int level) {

        if (!initialized) {
            return;
        }

        // The new level is passed unchanged to the SDK.
        GameReportHelper.onEventUpdateLevel(level);
        AppLogger.log("sdkstatis", "--onEventUpdateLevel. newLevel=" + level);
    }

}
