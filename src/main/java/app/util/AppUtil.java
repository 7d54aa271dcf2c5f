/*
 * Thin static wrappers: each method passes its arguments straight to one ActivityUtils call, so
 * behavior, including null handling, is that of ActivityUtils.
 */
package app.util;

import lib.core.sdk.base.util.ActivityUtils;

/**
 * 跳转动作中与外部应用相关的几种：打开网址、复制内容、加 QQ 群、拨打客服电话。
 */
public class AppUtil {

    /**
     * 浏览器打开网址
     */
    public static void openUrl(String url) {
        ActivityUtils.openUrl(url);
    }

    public static void copyToClipboard(String text) {
        ActivityUtils.copyText(text);
    }

    /**
     * 动作 60：加 QQ 群（加群 key，群号）
     */
    public static void handleAction60(String key, String group) {
        // Argument order follows ActivityUtils.joinQqGroup: key first, then group number.
        ActivityUtils.joinQqGroup(key, group);
    }

    /**
     * 动作 62：拨打客服电话
     */
    public static void handleAction62(String phone) {
        ActivityUtils.callPhone(phone);
    }
}
