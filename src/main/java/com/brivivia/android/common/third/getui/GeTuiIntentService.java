/*
 * Receives callbacks from the Getui push SDK. A pass-through message is acknowledged first, then
 * parsed into a PushMessage, filtered by its target user against the current login, and
 * dispatched. The client id is stored in a static field and rebroadcast when non-empty. Command
 * results are routed by action code to the tag-setting and feedback handlers, which only log. The
 * static fields clientId and transmitCount are shared by every instance of this service in the
 * process.
 */
package com.brivivia.android.common.third.getui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import lib.core.app.common.constant.ActionConstants;
import lib.core.app.common.push.message.PushMessage;
import lib.core.app.common.push.message.handler.PushMessageDispatcher;
import lib.core.base.util.BroadcastUtils;
import app.core.sdk.common.account.AccountManager;
import lib.shared.sdk.common.account.UserInfo;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class GeTuiIntentService extends GTIntentService {

    public static final String tag = GeTuiIntentService.class.getSimpleName();

    /**
     * Holds the last client id delivered by onReceiveClientId, including an empty one, and is null
     * before the first delivery.
     */
    public static String clientId = null;
    /**
     * Extra key under which the client id is put in the ACTION_CLIENT_ID_RECEIVED broadcast.
     */
    public static String clientIdKey = "client_id";
    /**
     * Counts pass-through test messages; it is only ever incremented.
     */
    public static int transmitCount = 0;

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.d(tag, "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // 第三方回执调用接口
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        Log.d(tag, "call sendFeedbackMessage = " + (result ? "success" : "failed"));

        Log.d(tag, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg
                + "\ncid = " + cid);

        if (payload == null) {
            Log.e(tag, "receiver payload = null");
        } else {
            // Decodes the payload bytes with the platform default charset.
            String data = new String(payload);
            Log.d(tag, "receiver payload = " + data);

            // Any exception from parsing or dispatching is logged and the message is dropped.
            // The early returns below also skip the test counter and the
            // separator log.
            try {
                PushMessage message = PushMessage.parse(data);
                message.setMessageId(messageid);
                // The user info is read once, before both login checks below.
                UserInfo userInfo = AccountManager.getUserInfo();

                // 用户未登录情况下，指定了account的消息不处理
                if (!AccountManager.isLogin() && !TextUtils.isEmpty(message.getUserId())) {
                    return;
                }
                // 用户登录情况下，指定account的消息只针对相应用户生效
                if (userInfo != null && !TextUtils.isEmpty(message.getUserId()) && !userInfo.getUserId().equals(message.getUserId())) {
                    return;
                }
                PushMessageDispatcher.getInstance().handle(context, message);

            } catch (Exception e) {
                Log.e(tag, "failed to handle push message, messageid = " + messageid, e);
            }

            // When the payload is exactly the pass-through test text, the current counter value is
            // appended to the local copy and the counter is incremented.
            if (data.equals("收到一条透传测试消息")) {
                data = data + "-" + transmitCount;
                transmitCount++;
            }
        }

        Log.d(tag, "----------------------------------------------------------------------------------------------");
    }

    @Override
    public void onReceiveClientId(Context context, String cid) {
        Log.e(tag, "onReceiveClientId -> " + "clientid = " + cid);
        // The id is stored even when empty, but the broadcast is sent only for a non-empty id.
        clientId = cid;
        if (!TextUtils.isEmpty(cid)) {
            Intent intent = new Intent(ActionConstants.ACTION_CLIENT_ID_RECEIVED);
            intent.putExtra(clientIdKey, cid);
            BroadcastUtils.send(intent);
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d(tag, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.d(tag, "onReceiveCommandResult -> " + cmdMessage);

        int action = cmdMessage.getAction();

        // Action 10009 is cast to SetTagCmdMessage and 10006 to FeedbackCmdMessage. Any other
        // action is only logged above.
        if (action == 10009) {
            onSetTagResult((SetTagCmdMessage) cmdMessage);
        } else if ((action == 10006)) {
            onFeedbackResult((FeedbackCmdMessage) cmdMessage);
        }

    }

    /**
     * Notification arrival and click callbacks are received here but not handled.
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {

    }

    public final void onSetTagResult(SetTagCmdMessage message) {
        String sn = message.getSn();
        String code = message.getCode();

        // A null or non-numeric code makes Integer.valueOf throw NumberFormatException, and this
        // method does not catch it.
        int text = Integer.valueOf(code);
        String msgtext;
        // Maps the numeric code to log text. Any unlisted code, such as 20007, falls to the
        // default, which uses the same text as 20005.
        switch (text) {
            case 0:
                msgtext = "设置标签成功";
                break;
            case 20001:
                msgtext = "设置标签失败, tag数量过大, 最大不能超过200个";
                break;
            case 20002:
                msgtext = "设置标签失败, 频率过快, 两次间隔应大于1s且一天只能成功调用一次";
                break;
            case 20003:
                msgtext = "设置标签失败, 标签重复";
                break;
            case 20004:
                msgtext = "设置标签失败, 服务未初始化成功";
                break;
            case 20005:
                msgtext = "设置标签失败, 未知异常";
                break;
            case 20006:
                msgtext = "设置标签失败, tag 为空";
                break;
            case 20008:
                msgtext = "还未登陆成功";
                break;
            case 20009:
                msgtext = "该应用已经在黑名单中,请联系售后支持!";
                break;

            case 20010:
                msgtext = "已存 tag 超过限制";
                break;
            default:
                msgtext = "设置标签失败, 未知异常";
                break;
        }

        Log.d(tag, "settag result sn = " + sn + ", code = " + code + ", text = " + msgtext);
    }

    /**
     * Only logs the fields of the feedback receipt; nothing is stored or forwarded.
     */
    public final void onFeedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();

        Log.d(tag, "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = "
                + actionid + "\nresult = " + result + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }
}
