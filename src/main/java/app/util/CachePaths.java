/*
 * Computes three cache directory paths when the class loads and again on each clearCache call.
 * Each directory is created on disk if needed, and each path ends in a separator, for example
 * <cache>/gif/.
 */
package app.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.content.ContextCompat;

import com.brivivia.framework.base.BaseApplication;

import java.io.File;

/**
 * 缓存目录。有存储权限且外部存储可用时放在外部缓存目录，否则在应用内部缓存目录；
 * 目录路径以 "/" 结尾，可直接拼接文件名。
 */
public class CachePaths {

    /**
     * GIF 缓存目录
     */
    public static String gifDir;

    /**
     * 图片缓存目录
     */
    public static String imageCacheDir;

    /**
     * 闪屏图片缓存目录
     */
    public static String splashCachePath;

    static {
        clearCache();
    }

    /**
     * 丢弃已算好的目录并重新计算（获得存储权限后调用，目录改到外部存储）
     */
    public static synchronized void clearCache() {
        Context context = BaseApplication.getAppContext();
        File base = context.getCacheDir();
        // All three conditions must hold: storage mounted, write permission granted and an
        // external cache dir available; otherwise the internal cache dir is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && context.getExternalCacheDir() != null) {
            base = context.getExternalCacheDir();
        }
        gifDir = dir(base, "gif");
        imageCacheDir = dir(base, "image");
        splashCachePath = dir(base, "splash");
    }

    private static String dir(File base, String name) {
        File dir = new File(base, name);
        // Runs on every recompute; directories that already exist are left as they are.
        dir.mkdirs();
        return dir.getPath() + "/";
    }
}
