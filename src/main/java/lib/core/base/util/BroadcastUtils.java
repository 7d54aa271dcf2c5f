/*
 * Sends and registers in-process broadcasts through the single LocalBroadcastManager bound to the
 * application context, so intents never leave this process. A receiver registered with
 * registerReceiver should later be passed to unregisterReceiver, since all three methods reach the
 * same manager instance.
 */
package lib.core.base.util;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.brivivia.framework.base.BaseApplication;

/**
 * 应用内广播：只在本进程内发送和接收，不出应用。
 */
public class BroadcastUtils {

    public static void send(Intent intent) {
        LocalBroadcastManager.getInstance(BaseApplication.getAppContext()).sendBroadcast(intent);
    }

    public static void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        LocalBroadcastManager.getInstance(BaseApplication.getAppContext()).registerReceiver(receiver, filter);
    }

    public static void unregisterReceiver(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(BaseApplication.getAppContext()).unregisterReceiver(receiver);
    }
}
