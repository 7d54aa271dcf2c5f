/*
 * Requests groups of Android runtime permissions and reports back through a PermissionCallback. A
 * request names a type code from 1 to 4, which picks one of the four permission arrays and doubles
 * as the request code. Sets that are already granted, and every set below API level 23, get true
 * at once. Otherwise the callback is parked by type, this object registers itself on the current
 * BaseActivity, an explanation dialog may come first, and then the system prompt follows. The
 * system's answer arrives in onRequestPermissionsResult, which may offer the app settings page and
 * then fires the parked callback.
 */
package app.navigation;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import app.ui.dialog.PermissionDialog;
import app.util.CachePaths;
import app.core.framework.activity.AppActivityTracker;
import core.app.sdk.ui.dialog.MessageDialog;
import com.brivivia.framework.base.BaseActivity;
import com.brivivia.framework.base.BaseApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 权限申请管理器
 *
 */
public class PermissionManager implements ActivityCompat.OnRequestPermissionsResultCallback {

    private static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    private static final String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
    private static final String CAMERA = "android.permission.CAMERA";
    private static final String READ_CALENDAR = "android.permission.READ_CALENDAR";
    private static final String WRITE_CALENDAR = "android.permission.WRITE_CALENDAR";

    /**
     * Created by getInstance and shared, so the pending maps below persist across requests.
     */
    public static PermissionManager instance;

    /**
     * 手机信息和存储权限
     */
    public static final String[] phoneAndStoragePermissions = new String[]{READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE};

    /**
     * 存储权限
     */
    public static final String[] storagePermissions = new String[]{WRITE_EXTERNAL_STORAGE};

    /**
     * 相机权限
     */
    public static final String[] cameraPermissions = new String[]{CAMERA};

    /**
     * 日历
     */
    public static final String[] calendarPermissions = new String[]{READ_CALENDAR, WRITE_CALENDAR};

    /**
     * 权限回调监听
     */
    public interface PermissionCallback {
        void onResult(boolean isAllGranted);
    }

    /**
     * Creates the instance on the first call; later calls return the same object.
     */
    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                instance = new PermissionManager();
            }
        }
        return instance;
    }

    public HashMap<Integer, String[]> pendingPermissions = new HashMap<>();

    /**
     * Callbacks waiting for a system answer, keyed by the type code, which is also the request
     * code. A second request of the same type before the answer overwrites the earlier entry.
     */
    public HashMap<Integer, PermissionCallback> pendingCallbacks = new HashMap<>();

    /**
     * 请求存储权限
     */
    public void requestStoragePermissions(PermissionCallback callback) {
        requestPermissions(2, callback);
    }

    /**
     * 请求相机权限
     */
    public void requestCameraPermissions(PermissionCallback callback) {
        requestPermissions(3, callback);
    }

    /**
     * 请求日历权限
     */
    public void requestCalendarPermissions(PermissionCallback callback) {
        requestPermissions(4, callback);
    }

    /**
     * Receives results routed through the top BaseActivity. Each granted permission triggers
     * onPermissionGranted during the split. The callback is removed, so it fires at most once per
     * request, and it gets true only when results arrived and nothing was denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        final List<String> denied = new ArrayList<>();

        // 区分已授权和被拒绝的权限
        for (int i = 0, len = permissions.length; i < len; i++) {
            String permission = permissions[i];
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
                onPermissionGranted(requestCode, permission);
            } else {
                denied.add(permission);
            }
        }

        // 有被拒绝且不再询问的权限时，引导去设置页开启
        if (requestCode != 1 && denied.size() > 0) {

            // Type 1 never reaches the settings dialog. For other types,
            // shouldShowRequestPermissionRationale returning false right after a denial means
            // Android will not prompt again, so one such permission is enough to offer the
            // settings page.
            boolean neverRemind = false;
            for (String permission : denied) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(AppActivityTracker.getInstance().getCurrentActivity(), permission)) {
                    neverRemind = true;
                    break;
                }
            }
            if (neverRemind) {
                showPermissionSettingDialog(denied);
            }
        }

        // 使用回调
        PermissionCallback callback = pendingCallbacks.remove(requestCode);
        if (callback != null) {
            // An empty grantResults, which Android delivers when a request is interrupted, counts
            // as not granted.
            callback.onResult(grantResults.length > 0 && denied.size() == 0);
        }
    }

    /**
     * 跳转设置，打开设置权限
     */
    public final void showPermissionSettingDialog(List<String> denied) {
        // Built on whatever activity the tracker reports as current. Confirming opens this app's
        // system details page, and the cancel text only dismisses the dialog.
        MessageDialog dialog = new MessageDialog(AppActivityTracker.getInstance().getCurrentActivity(), buildPermissionMessage(denied));
        dialog.setTitle("需要权限");
        dialog.setCancelText("稍后再说");
        dialog.setConfirmButton("马上开启", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Needed because the settings screen is started from the application context
                // rather than from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", BaseApplication.getInstance().getPackageName(), null));
                BaseApplication.getInstance().startActivity(intent);
            }
        });
        dialog.show();
    }

    /**
     * 手机信息和读写存储权限申请
     */
    public void requestPhoneAndStoragePermissions(PermissionCallback callback) {
        requestPermissions(1, callback);
    }

    public final void requestPermissions(final int permissionType, final PermissionCallback callback) {

        // Any type other than 1 to 4 keeps this empty array. hasPermissions treats an empty array
        // as granted, so the callback gets true and nothing is asked.
        String[] permissions = new String[0];
        switch (permissionType) {
            case 1:
                permissions = phoneAndStoragePermissions;
                break;
            case 2:
                permissions = storagePermissions;
                break;
            case 3:
                permissions = cameraPermissions;
                break;
            case 4:
                permissions = calendarPermissions;
                break;
            default:
                break;
        }
        // 已经拥有权限则不再申请
        if (hasPermissions(permissions)) {
            if (callback != null) {
                callback.onResult(true);
            }
            return;
        }

        // SDK >= 23 需要动态申请权限
        if (Build.VERSION.SDK_INT >= 23) {
            // The callback is parked under the type code before any dialog or prompt, so
            // onRequestPermissionsResult can find it by request code.
            pendingPermissions.put(permissionType, permissions);
            pendingCallbacks.put(permissionType, callback);
            final String[] permissionsToRequest = permissions;
            // The current activity must be a BaseActivity, or this cast throws. Registering this
            // object on it comes before any prompt, so the result has somewhere to go.
            final BaseActivity activity = (BaseActivity) AppActivityTracker.getInstance().getCurrentActivity();

            activity.setPermissionsResultCallback(this);
            // Type 1 shows PermissionDialog if the startup request was never made or any
            // permission needs a rationale; otherwise it goes straight to the system prompt. The
            // dialog cannot be cancelled, and its negative button reports false without asking.
            if (permissionType == 1) {
                // 手机信息和存储权限特殊处理
                boolean hasRationale = false;
                for (String permission : permissionsToRequest) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(AppActivityTracker.getInstance().getCurrentActivity(), permission)) {
                        hasRationale = true;
                        break;
                    }
                }

                if (!AppPreference.getInstance().isStartupPermissionRequested() || hasRationale) {

                    PermissionDialog permissionDialog = new PermissionDialog(activity);
                    permissionDialog.setCancelable(false);
                    permissionDialog.setCanceledOnTouchOutside(false);
                    permissionDialog.setNegativeButton("稍后处理", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (callback != null) {
                                callback.onResult(false);
                            }
                        }
                    });
                    permissionDialog.setPositiveButton("马上开启", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ActivityCompat.requestPermissions(activity, permissionsToRequest, permissionType);
                            // The flag is set only from the positive button, so choosing 稍后处理
                            // shows this dialog again on the next type 1 request.
                            AppPreference.getInstance().setStartupPermissionRequested(true);
                        }
                    });
                    permissionDialog.show();
                } else {
                    ActivityCompat.requestPermissions(activity, permissionsToRequest, permissionType);
                }
                return;
            }

            // For types 2 to 4, one permission needing a rationale is enough to show a
            // MessageDialog listing the whole set, and the method then returns. The system prompt
            // starts only from that dialog's confirm button. If no permission needs a rationale,
            // the loop falls through to a direct request.
            for (String permission : permissionsToRequest) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(AppActivityTracker.getInstance().getCurrentActivity(), permission)) {

                    if (permissionType == 2) {
                        MessageDialog dialog = new MessageDialog(activity, buildPermissionMessage(Arrays.asList(permissionsToRequest)));
                        dialog.setTitle("需要权限");
                        dialog.setStyle(3);
                        dialog.setCancelButton("稍后处理", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (callback != null) {
                                    callback.onResult(false);
                                }
                            }
                        });
                        dialog.setConfirmButton("马上开启", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ActivityCompat.requestPermissions(activity, permissionsToRequest, permissionType);
                            }
                        });
                        dialog.show();

                    } else if (permissionType == 3 || permissionType == 4) {
                        MessageDialog dialog = new MessageDialog(activity, buildPermissionMessage(Arrays.asList(permissionsToRequest)));
                        dialog.setTitle("需要权限");
                        dialog.setStyle(3);
                        dialog.setCancelButton("稍后处理", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (callback != null) {
                                    callback.onResult(false);
                                }
                            }
                        });
                        dialog.setConfirmButton("马上开启", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ActivityCompat.requestPermissions(activity, permissionsToRequest, permissionType);
                            }
                        });
                        dialog.show();
                    }
                    return;
                }
            }
            // 直接申请权限
            ActivityCompat.requestPermissions(activity, permissionsToRequest, permissionType);
        }
    }

    /**
     * 授权成功之后，操作
     */
    public final void onPermissionGranted(int requestCode, String permission) {
        // Only WRITE_EXTERNAL_STORAGE triggers work here. It runs from the result loop, so the
        // cache is cleared before the request's callback fires.
        if (TextUtils.equals(permission, WRITE_EXTERNAL_STORAGE)) {
            CachePaths.clearCache();
        }
    }

    /**
     * 获取提示消息
     *
     * @param remains 剩余被禁用的权限列表
     * @return 消息文本
     */
    public final String buildPermissionMessage(List<String> remains) {
        String message;

        // Needs at least one entry, because the single-entry branch reads index 0; the callers
        // here pass either a nonempty denied list or a full permission array. Storage plus camera
        // gives the header line, then 1、读写手机存储 and 2、相机 on separate lines, with no trailing
        // newline.
        if (remains.size() > 1) {
            StringBuilder builder = new StringBuilder();
            builder.append("使用此功能需要以下权限:\n");
            for (int i = 0; i < remains.size(); i++) {
                builder.append(i + 1).append("、");
                builder.append(getPermissionLabel(remains.get(i)));
                if (i < remains.size() - 1) {
                    builder.append("\n");
                }
            }
            message = builder.toString();
        } else {
            message = "使用此功能需开启" + getPermissionLabel(remains.get(0)) + "权限!";
        }
        return message;
    }

    /**
     * Permissions not listed, READ_PHONE_STATE among them, map to an empty label.
     */
    public final String getPermissionLabel(String permission) {
        switch (permission) {
            case WRITE_EXTERNAL_STORAGE:
                return "读写手机存储";

            case CAMERA:
                return "相机";

            case READ_CALENDAR:
                return "获取日历信息";

            case WRITE_CALENDAR:
                return "访问和设置日历行程事件";
        }
        return "";
    }

    /**
     * 判断是否拥有权限
     * <p> 与{@link ContextCompat#checkSelfPermission(Context, String)} 类似,
     * 区别在于版本小于23时总是返回true
     */
    public static boolean hasPermissions(String... permissions) {
        // Below API 23, permissions are granted at install time, so this returns true without
        // checking. An empty argument list also returns true, because the loop never runs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(BaseApplication.getInstance(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

}
