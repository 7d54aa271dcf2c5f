package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivivia.android.R;
import com.brivivia.framework.base.BaseApplication;

/**
 * The server environment: 0 online, 1 online test, 2 test. The chosen one is kept in
 * SharedPreferences; each environment's base URL is a setting in res/values/config_server.xml.
 */
public class ServerConfig {

    private static final String PREFS_NAME = "server_config";
    private static final String KEY_ENVIRONMENT = "environment";

    /**
     * Base URL setting of each environment, indexed by environment.
     */
    private static final int[] BASE_URLS = {
            R.string.server_url_online, R.string.server_url_online_test, R.string.server_url_test};

    public static int getEnvironment() {
        return prefs().getInt(KEY_ENVIRONMENT, 0);
    }

    /**
     * Written at once: DebugActivity ends the process shortly after switching.
     */
    public static void setEnvironment(int environment) {
        prefs().edit().putInt(KEY_ENVIRONMENT, environment).commit();
    }

    /**
     * The base URL of the current environment, ending in "/?".
     */
    public static String getBaseUrl() {
        return BaseApplication.getAppContext().getString(BASE_URLS[getEnvironment()]);
    }

    private static SharedPreferences prefs() {
        return BaseApplication.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
