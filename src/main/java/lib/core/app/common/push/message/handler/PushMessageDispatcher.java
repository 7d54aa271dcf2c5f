/*
 * handle turns one PushMessage into a system notification. With jump info, a tap opens a VIEW
 * intent on JUMP_URL with the jump info as URL-encoded JSON, limited to this app's package.
 * Without jump info, a tap just launches the app. The channel is created on every call because
 * Android 8.0 and later require it before notify; creating a channel that already exists does not
 * reset the user's settings for it.
 */
package lib.core.app.common.push.message.handler;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.net.URLEncoder;

import lib.core.app.common.push.message.PushMessage;

import com.brivivia.android.R;

/**
 * 推送消息分发：把透传消息显示成通知，点击通知时按消息的跳转动作打开应用。
 * 跳转动作放在链接的 jumpdata 参数里，由欢迎页转交主页面分发（同网页里的跳转链接）；
 * 没有跳转动作的消息只打开应用。
 */
public class PushMessageDispatcher {

    /**
     * 应用的跳转链接，jumpdata 为 URL 编码后的动作 JSON
     */
    public static final String JUMP_URL = "https://api2.app.example/?jumpdata=";

    public static final String CHANNEL_ID = "push";

    /**
     * Keeps no state; every call receives its context and message as arguments.
     */
    private static final PushMessageDispatcher instance = new PushMessageDispatcher();

    public static PushMessageDispatcher getInstance() {
        return instance;
    }

    public void handle(Context context, PushMessage message) {
        Intent intent;
        if (message.getJumpInfo() != null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(JUMP_URL + URLEncoder.encode(new Gson().toJson(message.getJumpInfo()))));
            // setPackage stops the link from resolving to a browser or another app that handles
            // the same URL.
            intent.setPackage(context.getPackageName());
        } else {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        // Needed to start an activity from a context that is not an activity, such as a service or
        // receiver.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 每条消息一个通知，后到的同一消息替换先到的
        int id = message.getMessageId() != null ? message.getMessageId().hashCode() : (int) System.currentTimeMillis();
        // Using id as the request code gives each notification its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes it when the same message arrives again.
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息推送", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // An empty or missing title falls back to the app name.
        String title = TextUtils.isEmpty(message.getTitle()) ? context.getString(R.string.app_name) : message.getTitle();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.app_ic_push)
                .setContentTitle(title)
                .setContentText(message.getContent())
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        manager.notify(id, builder.build());
    }
}
