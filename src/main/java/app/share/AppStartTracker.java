/*
 * Reports the app start time as a stats event, and shares text to several messaging apps through a
 * plain ACTION_SEND intent. Each share method names a package, and for some an exact activity,
 * then delegates to share. share joins the non-empty title, content and link with newlines, and
 * checks that the intent resolves before starting it.
 */
package app.share;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;

import app.core.framework.util.ToastUtil;
import lib.core.sdk.base.manager.StatsManager;

import com.brivivia.framework.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 启动完成统计，以及分享到微信、朋友圈、微博、QQ、QQ空间（以文字分享交给对应应用）。
 */
public class AppStartTracker {

    /**
     * 主界面就绪：上报进程启动到此的毫秒数
     */
    public static void onMainReady() {
        Map<String, String> params = new HashMap<>();
        // Process.getStartElapsedRealtime uses the same clock as SystemClock.elapsedRealtime, so
        // the difference is the milliseconds since the process started, sent as text under "ms".
        params.put("ms", String.valueOf(SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime()));
        StatsManager.getInstance().onEvent("APP_START", params);
    }

    public static boolean shareToWechat(String title, String content, String imageUrl, String targetUrl, Context context) {
        return share(context, "微信", "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI", title, content, targetUrl);
    }

    public static boolean shareToWechatMoments(String title, String content, String imageUrl, String targetUrl, Context context) {
        return share(context, "微信", "com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI", title, content, targetUrl);
    }

    public static boolean shareToWeibo(String title, String content, String imageUrl, String targetUrl, Context context) {
        return share(context, "微博", "com.sina.weibo", null, title, content, targetUrl);
    }

    public static boolean shareToQQ(String title, String content, String imageUrl, String targetUrl, Context context) {
        return share(context, "QQ", "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity", title, content, targetUrl);
    }

    public static boolean shareToQzone(String title, String content, String imageUrl, String targetUrl, Context context) {
        return share(context, "QQ空间", "com.qzone", null, title, content, targetUrl);
    }

    /**
     * 把标题、内容和链接作为文字发给目标应用；应用未安装时提示并返回 false。context 为 null 时用应用 Context
     */
    private static boolean share(Context context, String appName, String packageName, String className,
                                 String title, String content, String targetUrl) {
        Context from = context != null ? context : BaseApplication.getAppContext();
        StringBuilder text = new StringBuilder();
        // Example: title "A", empty content and link "L" give "A\nL"; a newline goes only between
        // parts, never first.
        for (String part : new String[]{title, content, targetUrl}) {
            if (!TextUtils.isEmpty(part)) {
                text.append(text.length() > 0 ? "\n" : "").append(part);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        // With a class name the intent targets that exact activity; without one, setPackage lets
        // any matching activity in that package handle it.
        if (className != null) {
            intent.setComponent(new ComponentName(packageName, className));
        } else {
            intent.setPackage(packageName);
        }
        // A null from resolveActivity means nothing installed can take the intent; checking first
        // avoids the ActivityNotFoundException that startActivity would throw.
        if (from.getPackageManager().resolveActivity(intent, 0) == null) {
            ToastUtil.show("未安装" + appName);
            return false;
        }
        // NEW_TASK is required when from is the application context, which has no task; it is
        // added for an activity context as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        from.startActivity(intent);
        return true;
    }
}
