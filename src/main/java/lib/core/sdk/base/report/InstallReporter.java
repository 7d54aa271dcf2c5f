/*
 * Builds a two-parameter event, with the type as a decimal string and the package name, and sends
 * it through StatsManager as INSTALL_REPORT, where the common parameters are added.
 */
package lib.core.sdk.base.report;

import lib.core.sdk.base.manager.StatsManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 游戏安装情况上报（如 20 为安装完成）
 */
public class InstallReporter {

    public static void report(int type, String packageName) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("package", packageName);
        StatsManager.getInstance().onEvent("INSTALL_REPORT", params);
    }
}
