/*
 * Offers static helpers for files on disk: copy one file, creating the target's folders, delete a
 * file or a whole folder tree, and check that a path names a non-empty regular file. Copy and
 * delete report the outcome as a boolean and do not throw.
 */
package core.common.framework.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具：复制、删除、检查下载文件
 */
public class PackageUtils {

    /**
     * 复制文件，目标所在目录不存在时创建；失败返回 false
     */
    public static boolean copy(String srcPath, String destPath) {
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        // getParentFile is null for a bare relative name such as "a.apk", and then no folder is
        // created.
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        // Failing to open the source lands in the outer catch, before any target file has been
        // created.
        try (InputStream in = new FileInputStream(srcPath)) {
            // The inner catch also covers failing to open the target, read errors and a failed
            // close of the output, and then removes the partly written target.
            try (OutputStream out = new FileOutputStream(dest)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return true;
            } catch (IOException e) {
                dest.delete();
                return false;
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 删除文件或目录（含其内容）
     */
    public static boolean delete(String path) {
        return deleteRecursively(new File(path));
    }

    /**
     * Deletes the children first, since File.delete only removes empty folders.
     */
    private static boolean deleteRecursively(File file) {
        // listFiles returns null for a plain file or an unreadable folder, so the loop runs only
        // for folders it can list.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // A child's result is ignored; if a child stays behind, the parent's delete fails
                // and the final result is false.
                deleteRecursively(child);
            }
        }
        // A path that no longer exists counts as deleted, so deleting a missing path returns true.
        return !file.exists() || file.delete();
    }

    /**
     * 文件存在且非空
     */
    public static boolean isFileValid(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        File file = new File(path);
        // Folders and zero-length files both count as invalid, as do null and empty paths.
        return file.isFile() && file.length() > 0;
    }
}
