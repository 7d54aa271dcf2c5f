/*
 * Reports the active network as "wifi", "mobile" or "none" by asking the system connectivity
 * service through the application context.
 */
package core.common.framework.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brivivia.framework.base.BaseApplication;

/**
 * 网络状态
 */
public class NetworkUtils {

    /**
     * 当前网络类型："wifi"、"mobile"，无网络时为 "none"
     */
    public static String getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service is handled like having no active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected network that is not Wi-Fi, such as Ethernet, is reported as "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
