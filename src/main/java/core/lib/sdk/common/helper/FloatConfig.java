/*
 * Remembers whether the floating icon is shown, storing it in a shared preference. The first check
 * in each application context registers a receiver for the show and hide broadcasts, and each
 * broadcast writes the new state. Until a broadcast arrives, the stored value is missing and the
 * icon counts as shown.
 */
package core.lib.sdk.common.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.core.framework.storage.BasePreference;
import core.lib.sdk.common.manager.BroadcastActions;
import lib.core.base.util.BroadcastUtils;

import com.brivivia.framework.base.BaseApplication;

/**
 * 悬浮图标是否显示：默认显示；收到显示、隐藏悬浮图标的广播（个人中心的开关发出）后记下新的状态，
 * 下次打开时沿用。
 */
public class FloatConfig {

    public static final String PREFERENCE_NAME = "sdk_float";
    public static final String KEY_SHOWN = "float_shown";

    /**
     * 记录开关广播的接收器所注册的应用
     */
    private static Context registeredFor;

    /**
     * Synchronized so that two threads calling at once cannot both register a receiver.
     */
    public static synchronized boolean isFloatShown() {
        if (registeredFor != BaseApplication.getAppContext()) {
            registeredFor = BaseApplication.getAppContext();
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Stores true for the show action and false for any other action the filter
                    // lets through, which is the hide action.
                    preference().putBoolean(KEY_SHOWN, BroadcastActions.ACTION_SHOW_FLOAT.equals(intent.getAction()));
                }
            };
            IntentFilter filter = new IntentFilter(BroadcastActions.ACTION_SHOW_FLOAT);
            filter.addAction(BroadcastActions.ACTION_HIDE_FLOAT);
            BroadcastUtils.registerReceiver(receiver, filter);
        }
        // The default of true applies while nothing has been stored.
        return preference().getBoolean(KEY_SHOWN, true);
    }

    /**
     * Builds a new preference handle on each call, always on the application context.
     */
    private static BasePreference preference() {
        return new BasePreference(BaseApplication.getAppContext(), PREFERENCE_NAME);
    }
}
