package com.mobile.auth.gatewayauth.utils;

import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.TokenResultListener;

/**
 * Carrier SDKs may answer on any thread; the caller's listeners get their answers on the
 * main thread.
 */
public class TaskHelper {
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /**
     * Works out an answer for listener; it runs only while there is a listener to answer.
     */
    public abstract static class ListenerTask implements Runnable {
        public final TokenResultListener listener;

        public ListenerTask(TokenResultListener listener) {
            this.listener = listener;
        }

        public abstract void a();

        @Override
        public void run() {
            if (listener != null) {
                a();
            }
        }
    }
}
