/*
 * Formats money and currency text: amounts are kept in cents and shown in yuan, and the {currency}
 * placeholder in text is replaced with the configured currency name. It also reads install details
 * such as the app name and the channel id from the manifest, checks the SIM state, and forwards
 * screen size helpers.
 */
package core.lib.sdk.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.util.AdPolicy;
import lib.core.app.common.constant.AppConfig;

import com.brivivia.framework.base.BaseApplication;

import java.math.BigDecimal;

/**
 * 金额与货币名称：金额以分计，显示为元；文案中的 {currency} 换成配置的货币名称。
 * 也提供渠道号、应用名等安装信息。
 */
public class MoneyFormat {

    /**
     * 文案中代表货币名称的占位
     */
    public static final String CURRENCY_PLACEHOLDER = "{currency}";

    /**
     * 文案中的货币名称占位换成当前货币名称（全局配置的 currencyname，默认"平台币"）
     */
    public static String format(String text) {
        if (text == null) {
            return "";
        }
        // An empty or missing configured name falls back to the default, so "余额：{currency}"
        // becomes "余额：平台币".
        String name = TextUtils.isEmpty(AppConfig.currencyName) ? "平台币" : AppConfig.currencyName;
        // replace works on the literal text and changes every occurrence, not just the first.
        return text.replace(CURRENCY_PLACEHOLDER, name);
    }

    /**
     * 字符串资源按 format(String) 替换货币名称
     */
    public static String getCurrencyString(int resId) {
        return format(BaseApplication.getAppContext().getString(resId));
    }

    /**
     * 分转元，去掉多余的 0：1250 为 "12.5"，1000 为 "10"
     */
    public static String format(int cents) {
        // 1250 becomes 12.50, then 12.5; 1000 becomes 10.00, then 1E+1, and toPlainString turns
        // that into "10" and not "1E+1"; 0 gives "0" and -150 gives "-1.5".
        return BigDecimal.valueOf(cents).movePointLeft(2).stripTrailingZeros().toPlainString();
    }

    /**
     * 元转分："12.5" 为 1250；无法解析为 0
     */
    public static int parseMoney(String yuan) {
        try {
            // " 12.5 " is trimmed to 12.5 and becomes 1250; digits past the cents are dropped, so
            // "12.345" gives 1234.
            return new BigDecimal(yuan.trim()).movePointRight(2).intValue();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * 应用名称
     */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * 渠道号：清单 meta-data "CHANNEL_ID"，没有时为 0
     */
    public static int getChannelId() {
        Context context = BaseApplication.getAppContext();
        try {
            // Meta-data is only loaded when GET_META_DATA is asked for; without it, metaData would
            // be null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // A missing meta-data block or key gives 0, and so does a value stored as text instead
            // of a number, since Bundle.getInt returns the default when the type does not match.
            return metaData == null ? 0 : metaData.getInt("CHANNEL_ID", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 一键登录不可用：本机没有可用的 SIM 卡
     */
    public static boolean isDisabled(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service and any SIM state other than ready both disable it.
        return manager == null || manager.getSimState() != TelephonyManager.SIM_STATE_READY;
    }

    /**
     * 是否隐藏小号页的提示（全局配置的 hidenotice）
     */
    public static boolean isHideNotice() {
        // Only the value 1 hides the notice; any other value shows it.
        return AppConfig.hideNotice == 1;
    }

    public static int dpToPx(float dp) {
        return AdPolicy.dpToPx(dp);
    }

    public static int[] getScreenSize() {
        return AdPolicy.getScreenSize();
    }
}
