/*
 * Wraps one private SharedPreferences file, named by the constructor, with typed getters and
 * setters; each setter opens its own editor and applies it, so getters see the value at once while
 * the disk write happens in the background.
 */
package app.core.framework.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 封装：每个子类对应一个偏好文件，写入立即提交（apply）。
 */
public class BasePreference {

    public final SharedPreferences preferences;

    public BasePreference(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Each getter returns defValue when the key is absent; reading a key stored under another type
     * throws ClassCastException.
     */
    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
