/*
 * Loads images for views through Glide: the static with methods hand out Glide's request managers,
 * while an instance fetches the image file on its own fixed thread pool, trims the glide folder in
 * the app cache directory to diskCacheSize, then shows the file on the main thread.
 * pendingRequests holds the latest token per view, so a result arriving after a newer displayImage
 * call on the same view is discarded. Builder sets the limits and queues one trim when it builds.
 */
package app.core.main.common.image;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载。with(...) 即 Glide 的请求入口；实例的 displayImage 在自己的线程池里取图，
 * 取图后把图片磁盘缓存控制在 diskCacheSize 以内。
 */
public class ImageLoader {

    /**
     * 100 MiB, that is 104,857,600 bytes.
     */
    public static final long DEFAULT_DISK_CACHE_SIZE = 100 * 1024 * 1024L;

    public static final int DEFAULT_THREAD_COUNT = 3;

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final long diskCacheSize;

    public final ExecutorService executor;

    private final Map<ImageView, Object> pendingRequests = new WeakHashMap<>();

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }

    public ImageLoader() {
        this(DEFAULT_DISK_CACHE_SIZE, DEFAULT_THREAD_COUNT);
    }

    public ImageLoader(long diskCacheSize, int threadCount) {
        this.diskCacheSize = diskCacheSize;
        // The thread count is clamped, so 0 or a negative count still gives one thread.
        this.executor = Executors.newFixedThreadPool(Math.max(1, threadCount));
    }

    /**
     * 显示网络图片：先显示 placeholderRes，取到后显示图片，失败显示 errorRes
     */
    public void displayImage(final ImageView view, int placeholderRes, final int errorRes, final String url) {
        view.setImageResource(placeholderRes);
        final Object token = new Object();
        // Replacing the view's token makes any earlier unfinished request for the same view stale;
        // its result is dropped by the check in the main-thread callback.
        pendingRequests.put(view, token);
        final Context context = view.getContext().getApplicationContext();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File file = null;
                try {
                    // get() blocks this worker thread until Glide has the file on disk or fails.
                    file = Glide.with(context).load(url).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                } catch (Exception e) {
                    // The error image below stands for any failed fetch.
                }
                trimDiskCache(new File(context.getCacheDir(), "glide"));
                final File image = file;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: a recycled list row asked for A, then B; if A finishes last,
                        // its token no longer matches and B's image stays.
                        if (pendingRequests.get(view) != token) {
                            return;
                        }
                        pendingRequests.remove(view);
                        if (image == null) {
                            view.setImageResource(errorRes);
                        } else {
                            Glide.with(context).load(image).error(errorRes).into(view);
                        }
                    }
                });
            }
        });
    }

    /**
     * 缓存超过 diskCacheSize 时先删最早的文件
     */
    public void trimDiskCache(File dir) {
        // listFiles returns null when the directory does not exist, so there is nothing to trim.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        // Oldest first, so deletion removes the least recently modified files until the total is
        // within the limit: with a 100 MB limit and files of 60, 50 and 30 MB oldest first, only
        // the 60 MB one goes, leaving 80 MB.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (int i = 0; i < files.length && total > diskCacheSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    /**
     * 配置磁盘缓存大小和线程数
     */
    public static class Builder {

        public long diskCacheSize = DEFAULT_DISK_CACHE_SIZE;

        public int threadCount = DEFAULT_THREAD_COUNT;

        public final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder diskCacheSize(long bytes) {
            diskCacheSize = bytes;
            return this;
        }

        public Builder threadCount(int count) {
            threadCount = count;
            return this;
        }

        /**
         * 建好后立即按新的上限整理一次磁盘缓存
         */
        public ImageLoader build() {
            final ImageLoader loader = new ImageLoader(diskCacheSize, threadCount);
            loader.executor.execute(new Runnable() {
                @Override
                public void run() {
                    loader.trimDiskCache(new File(context.getCacheDir(), "glide"));
                }
            });
            return loader;
        }
    }
}
