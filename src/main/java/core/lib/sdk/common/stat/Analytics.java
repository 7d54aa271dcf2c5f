/*
 * Sends SDK statistics events through the shared stats manager, each as an event name plus string
 * parameters.
 */
package core.lib.sdk.common.stat;

import lib.core.sdk.base.manager.StatsManager;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK 页面的统计（按编号的事件，如 15 充值入口、16 绑定入口、17 平台升级，3/4、7/8 支付取消/失败）
 */
public class Analytics {

    /**
     * Every numbered event goes under the one name SDK_EVENT, with its number as the "id" text, so
     * event 15 sends id "15".
     */
    public static void onEvent(int eventId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(eventId));
        StatsManager.getInstance().onEvent("SDK_EVENT", params);
    }

    /**
     * 小号登录：小号 id 与备注
     */
    public static void log(String altId, String remark) {
        Map<String, String> params = new HashMap<>();
        params.put("altid", altId);
        params.put("remark", remark);
        StatsManager.getInstance().onEvent("SUB_ACCOUNT_LOGIN", params);
    }
}
