/*
 * Writes logs to Logcat: debug output goes through only when the installed app is marked
 * debuggable, while info output is written in every build.
 */
package lib.core.framework.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.brivivia.framework.base.BaseApplication;

/**
 * 日志：调试包才输出调试日志。
 */
public class AppLogger {

    /**
     * 应用是否为调试包（debuggable）
     */
    public static boolean isDebug() {
        Context context = BaseApplication.getAppContext();
        // Checked on every call rather than cached; a null application context counts as not
        // debuggable, so nothing is logged through debug.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 调试日志，仅调试包输出
     */
    public static void debug(String tag, String msg) {
        if (isDebug()) {
            // String.valueOf turns a null message into the text "null", since Log expects a
            // non-null message.
            Log.d(tag, String.valueOf(msg));
        }
    }

    /**
     * 普通日志
     */
    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
