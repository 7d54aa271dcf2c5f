/*
 * Shows a short toast with the application context, directly when already on the main thread and
 * otherwise by posting the same call to a main-looper handler.
 */
package app.core.framework.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.brivivia.framework.base.BaseApplication;

/**
 * 短提示，可在任意线程调用，在主线程显示。
 */
public class ToastUtil {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void show(final String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getAppContext(), text, Toast.LENGTH_SHORT).show();
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseApplication.getAppContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
