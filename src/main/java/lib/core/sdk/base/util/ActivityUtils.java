/*
 * Static helpers used from pages. They check whether an Activity, Fragment or View can still be
 * used, adjust the status bar and keyboard, and reach outside the app through the clipboard,
 * dialer, browser, QQ and other installed apps. Outgoing intents go through startOutside, which
 * resolves the intent first and launches it from the application context. Its boolean result tells
 * callers whether anything opened, and the QQ helpers use it to fall back to copying the number.
 */
package lib.core.sdk.base.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.core.framework.util.ToastUtil;
import app.core.sdk.common.account.AccountManager;
import lib.game.sdk.common.helper.ActionHandler;
import module.shared.sdk.core.download.DownloadController;

import com.brivivia.android.R;
import com.brivivia.framework.base.BaseApplication;

/**
 * 页面与系统交互：页面是否可用、状态栏、键盘、剪贴板、拨号、QQ、打开其他应用。
 */
public class ActivityUtils {

    /**
     * Application 初始化完成
     */
    public static boolean appInitialized;

    /**
     * Indexed by VIP level 0 to 10; getVipIconRes clamps the level into that range before
     * indexing.
     */
    public static final int[] VIP_ICONS = {R.drawable.ppx_ic_vip_0, R.drawable.ppx_ic_vip_1, R.drawable.ppx_ic_vip_2,
            R.drawable.ppx_ic_vip_3, R.drawable.ppx_ic_vip_4, R.drawable.ppx_ic_vip_5, R.drawable.ppx_ic_vip_6,
            R.drawable.ppx_ic_vip_7, R.drawable.ppx_ic_vip_8, R.drawable.ppx_ic_vip_9, R.drawable.ppx_ic_vip_10};

    /**
     * Same eleven-level layout as VIP_ICONS, read through getGradeCrownRes.
     */
    public static final int[] CROWN_ICONS = {R.drawable.ppx_ic_crown_0, R.drawable.ppx_ic_crown_1, R.drawable.ppx_ic_crown_2,
            R.drawable.ppx_ic_crown_3, R.drawable.ppx_ic_crown_4, R.drawable.ppx_ic_crown_5, R.drawable.ppx_ic_crown_6,
            R.drawable.ppx_ic_crown_7, R.drawable.ppx_ic_crown_8, R.drawable.ppx_ic_crown_9, R.drawable.ppx_ic_crown_10};

    /**
     * 页面仍可操作：Activity 未结束、Fragment 仍挂在可用的 Activity 上、View 所在的 Activity 可用
     */
    public static boolean isAlive(Object target) {
        if (target instanceof Activity) {
            Activity activity = (Activity) target;
            // Both checks are needed because an Activity can be finishing but not yet destroyed,
            // and either state means it should no longer be touched.
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        if (target instanceof Fragment) {
            Fragment fragment = (Fragment) target;
            // A Fragment counts only if it is attached and its host Activity passes the same
            // check; a null host falls through to the final false.
            return fragment.isAdded() && !fragment.isDetached() && isAlive(fragment.getActivity());
        }
        if (target instanceof View) {
            Context context = ((View) target).getContext();
            // Unwraps ContextWrapper layers until an Activity is found; a View built from the
            // application context ends on a non-Activity and returns false.
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            return context instanceof Activity && isAlive(context);
        }
        // Any other object, including null, is treated as not alive.
        return false;
    }

    /**
     * 当前进程是否为应用主进程
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // When the process list cannot be read, the caller is treated as the main process.
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return true;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                // The main process carries the package name; a secondary process such as
                // "package:remote" returns false.
                return TextUtils.equals(info.processName, context.getPackageName());
            }
        }
        // No entry for this pid also defaults to true.
        return true;
    }

    /**
     * 状态栏高度（像素）
     */
    public static int getStatusBarHeight(Activity activity) {
        // Looks up the platform's status_bar_height dimension by name; a failed lookup gives id 0
        // and a height of 0.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 沉浸式：内容延伸到透明状态栏下（true），或恢复正常状态栏（false）
     */
    public static void setImmersive(boolean immersive, Activity activity) {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        if (immersive) {
            // The window must draw system bar backgrounds for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // OR-ing keeps any system UI flags already set; the two layout flags let content
            // extend beneath the status bar.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            // Only the two layout flags are cleared; the transparent status bar color set earlier
            // is left as it is.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
        }
    }

    /**
     * 状态栏颜色；浅色背景时状态栏文字用深色
     */
    public static void setStatusBarColor(int colorRes, Activity activity) {
        int color = ContextCompat.getColor(activity, colorRes);
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // The light status bar flag exists from API 23, so older versions get only the color.
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = window.getDecorView();
            // Perceived brightness with weights of 299, 587 and 114 per thousand, compared against
            // 128 scaled by 1000. White gives 255000 and switches to dark status bar icons; pure
            // red gives 76245 and keeps light icons.
            boolean light = Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 > 128000;
            decor.setSystemUiVisibility(light ? decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // With no focused view, the decor view's window token is used so the keyboard can
            // still be hidden.
            imm.hideSoftInputFromWindow(focus != null ? focus.getWindowToken() : activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Activity activity, TextView view) {
        // Focus is requested first because the input method shows the keyboard for the focused
        // view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * VIP 等级图标
     */
    public static int getVipIconRes(int vipLevel) {
        // Levels above 10 use the last icon and negative levels the first: level 15 gives index
        // 10, and level -2 gives index 0.
        return VIP_ICONS[Math.max(0, Math.min(vipLevel, VIP_ICONS.length - 1))];
    }

    /**
     * VIP 等级头像皇冠
     */
    public static int getGradeCrownRes(int vipLevel) {
        return CROWN_ICONS[Math.max(0, Math.min(vipLevel, CROWN_ICONS.length - 1))];
    }

    /**
     * 手机号中间四位打码：138****1234
     */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        // Keeps the first three characters and everything from index 7, and replaces indices 3 to
        // 6; a 7-character input comes back as its first three characters followed by four
        // asterisks.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static void copyText(String text) {
        // Uses "text" as the clip label.
        copyTextWithTag(text, "text");
    }

    /**
     * 复制到剪贴板，tag 为剪贴内容的标签
     */
    public static void copyTextWithTag(String text, String tag) {
        // The application context is used, so copying works without an Activity.
        ClipboardManager manager = (ClipboardManager) BaseApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText(tag, text));
        }
    }

    /**
     * 拨号
     */
    public static void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        startOutside(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * 打开网址（浏览器）
     */
    public static void openUrl(String url) {
        // If no app can open the URL, nothing happens and no message is shown.
        startOutside(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * 本机有应用能打开该链接
     */
    public static boolean isLinkHandled(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Resolves the same kind of intent that openUrl sends, without starting it.
        return intent.resolveActivity(BaseApplication.getAppContext().getPackageManager()) != null;
    }

    /**
     * 应用内下载文件
     */
    public static void startDownload(String url, String name) {
        DownloadController.download(url, name);
    }

    public static boolean isInstalled(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // The returned info is unused; only whether the lookup throws matters.
            BaseApplication.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 启动已安装的应用，未安装时提示
     */
    public static void launchApp(Context context, String packageName) {
        // The launch intent is null both for a package that is not installed and for one without a
        // launcher entry, and either case shows the toast.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            ToastUtil.show("未安装该应用");
            return;
        }
        if (!(context instanceof Activity)) {
            // Starting an Activity from a non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * QQ 聊天；有 key 时按企业 QQ 打开。未装 QQ 时复制号码
     */
    public static void openQqChat(String qq, String key) {
        // Without a key a plain chat URI is built; with a key the CRM form carries it as sigKey.
        String uri = TextUtils.isEmpty(key) ? "mqqwpa://im/chat?chat_type=wpa&uin=" + qq
                : "mqqwpa://im/chat?chat_type=crm&uin=" + qq + "&sigKey=" + key;
        if (!startOutside(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)))) {
            copyText(qq);
            ToastUtil.show("已复制QQ号，请打开QQ联系客服");
        }
    }

    /**
     * 加 QQ 群（key 为群的加群 key）。未装 QQ 或没有 key 时复制群号
     */
    public static void joinQqGroup(String key, String group) {
        // Short-circuit: without a key no intent is tried and started stays false.
        boolean started = !TextUtils.isEmpty(key) && startOutside(new Intent(Intent.ACTION_VIEW, Uri.parse(
                "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key)));
        // With neither a key nor a group number, nothing happens.
        if (!started && !TextUtils.isEmpty(group)) {
            copyText(group);
            ToastUtil.show("已复制QQ群号，请打开QQ加群");
        }
    }

    /**
     * 联系客服：内容复制到剪贴板，再打开客服中心
     */
    public static void contactCustomerService(String title, String content) {
        // An empty title sends the content alone; otherwise the title and content are joined by a
        // newline.
        copyText(TextUtils.isEmpty(title) ? content : title + "\n" + content);
        ToastUtil.show("已复制，请发送给客服");
        // The copy and the toast come first, so the text is already on the clipboard when the
        // service center opens.
        ActionHandler.openServiceCenter();
    }

    /**
     * 把当前任务退到后台，回到之前的应用
     */
    public static void backToPrevious(Activity activity, boolean nonRoot) {
        // With nonRoot false, the platform moves the task only if this Activity is the root of its
        // task; true moves it from any position.
        activity.moveTaskToBack(nonRoot);
    }

    /**
     * 退出登录并关闭当前页面
     */
    public static void logout(Activity activity) {
        // The session is cleared before the page closes.
        AccountManager.logout();
        activity.finish();
    }

    private static boolean startOutside(Intent intent) {
        Context context = BaseApplication.getAppContext();
        // Resolving first avoids ActivityNotFoundException and gives callers a false result to
        // fall back on.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        // The application context is not an Activity, so starting from it requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
