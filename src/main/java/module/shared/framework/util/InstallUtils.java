/*
 * Opens the system package installer on a downloaded APK, exposing the file through a FileProvider
 * content URI with a temporary read grant so the installer can read a file in app-private storage.
 */
package module.shared.framework.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 安装包交给系统安装程序
 */
public class InstallUtils {

    public static final String APK_MIME = "application/vnd.android.package-archive";

    /**
     * 打开系统安装界面安装 apk（文件经 FileProvider 授权读取）
     */
    public static void installApk(Context context, String filePath) {
        // The authority is the app package name plus ".fileprovider" and must match a provider
        // declared by the app; getUriForFile throws IllegalArgumentException for a file outside
        // the provider's configured paths.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(filePath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, APK_MIME);
        // NEW_TASK is needed because the context passed in need not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
