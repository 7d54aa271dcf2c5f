package com.mobile.auth.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.mobile.auth.model.AuthConfig;

/**
 * Keeps the library's AuthConfig in the app's preferences. Until one is saved the config is the
 * AuthConfig() default: switched off, no timeout, no retries.
 */
public class ConfigProvider {
    private static final String PREFS = "com.mobile.auth.config";

    public static AuthConfig getConfig(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return AuthConfig.a().a(prefs.getBoolean("enabled", false)).a(prefs.getInt("timeoutMs", 0))
                .b(prefs.getInt("maxRetries", 0)).a();
    }

    public static void saveConfig(Context context, AuthConfig config) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean("enabled", config.b()).putInt("timeoutMs", config.c())
                .putInt("maxRetries", config.d()).apply();
    }
}
