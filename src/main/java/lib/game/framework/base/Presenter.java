/*
 * Base presenter. execute runs a Task's doInBackground on a cached thread pool shared by all
 * presenters, then posts onSuccess or onFailure to the main thread through runOnMainThread.
 * release sets a flag that runOnMainThread checks when the posted action runs, so results that
 * arrive after release are dropped. The view reference is kept for the presenter's lifetime, and
 * subclasses call it directly.
 */
package lib.game.framework.base;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 表示器基类：持有界面（view），在工作线程里发请求，在主线程把结果交给界面。
 * 界面销毁时调用 {@link #release()}，之后不再回调界面。
 *
 * @param <V> 界面回调接口
 */
public class Presenter<V> {

    /** 所有表示器共用的工作线程池 */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /** 主线程 Handler */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    protected V view;

    /**
     * Volatile so that a release from any thread is seen by the main-thread check.
     */
    private volatile boolean released;

    public Presenter(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    /**
     * 界面是否已释放；释放后的结果不再交给界面
     */
    public boolean isReleased() {
        return released;
    }

    /**
     * 随界面一起释放（在界面的 onDestroy 里调用）
     */
    public void release() {
        released = true;
    }

    /**
     * 在工作线程里执行 task 的请求，然后在主线程交付结果；表示器已释放则丢弃结果。
     */
    public <R> void execute(final Task<R> task) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                R result = null;
                Exception error = null;
                // Only Exception is caught; a caught exception goes to onFailure and the result
                // stays null.
                try {
                    result = task.doInBackground();
                } catch (Exception e) {
                    error = e;
                }
                // Copied into final locals so the anonymous Runnable can capture them.
                final R finalResult = result;
                final Exception finalError = error;
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (finalError != null) {
                            task.onFailure(finalError);
                        } else {
                            task.onSuccess(finalResult);
                        }
                    }
                });
            }
        });
    }

    /**
     * 在主线程执行 action；表示器已释放则不执行
     */
    public void runOnMainThread(final Runnable action) {
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the action runs, not when it is posted, so a release between
                // posting and running still drops it.
                if (!released) {
                    action.run();
                }
            }
        });
    }

    /**
     * 一次后台请求：doInBackground 在工作线程执行（可以阻塞），onSuccess / onFailure 在主线程执行。
     */
    public abstract static class Task<R> {

        public abstract R doInBackground() throws Exception;

        public abstract void onSuccess(R result);

        public abstract void onFailure(Exception e);
    }
}
