// Stand-in for Glide 4 (com.bumptech.glide), whose releases with CustomTarget need androidx and
// cannot join this support-library build. Entry point: with(...) gives a RequestManager.
package com.bumptech.glide;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Starts image loads. Loads run on a small pool of daemon threads and hand their results to the
 * main thread.
 */
public final class Glide {

    static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "glide-load");
            thread.setDaemon(true);
            return thread;
        }
    });

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Glide() {
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /**
     * Like Glide, refuses a fragment that is not attached to an activity.
     */
    public static RequestManager with(Fragment fragment) {
        if (fragment.getActivity() == null) {
            throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
        }
        return with(fragment.getActivity());
    }
}
