package lib.game.sdk.common.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.config.ServerConfig;
import app.core.framework.activity.AppActivityTracker;
import core.app.sdk.ui.dialog.MessageDialog;

import com.brivivia.framework.base.BaseApplication;

/**
 * 打开 SDK 的功能页面（客服、充值、返利、帮助、反馈、换绑手机）。
 * 页面按类名启动，从当前页面打开，没有页面时从应用启动新任务。
 */
public class ActionHandler {

    public static final String SDK_ACTIVITY = "com.brivivia.sdk.ui.activity.";

    /**
     * 客服中心
     */
    public static void openServiceCenter() {
        open(SDK_ACTIVITY + "ServiceCenterActivity");
    }

    /**
     * 平台币充值
     */
    public static void openRecharge() {
        open(SDK_ACTIVITY + "ChargeActivity");
    }

    /**
     * 问题反馈
     */
    public static void openFeedback() {
        open(SDK_ACTIVITY + "FeedbackActivity");
    }

    /**
     * 帮助（常见问题）
     */
    public static void openHelp() {
        open(SDK_ACTIVITY + "ServiceqFaqActivity");
    }

    /**
     * 申请返利
     */
    public static void requestRebate() {
        open(SDK_ACTIVITY + "RebateListActivity");
    }

    /**
     * 返利申请记录
     */
    public static void openRebateHistory() {
        open(SDK_ACTIVITY + "RebateHistoryActivity");
    }

    /**
     * 换绑手机号
     */
    public static void openChangePhone() {
        open(SDK_ACTIVITY + "ReBindPhoneActivity");
    }

    /**
     * VIP 中心：服务器上的 VIP 页面（与用户协议同在 html 目录），在应用内网页里打开
     */
    public static void openVipCenter() {
        Activity activity = AppActivityTracker.getInstance().getCurrentActivity();
        Context context = activity != null ? activity : BaseApplication.getAppContext();
        Intent intent = new Intent().setClassName(context, "com.brivivia.android.ui.activity.AppGameWebActivity");
        intent.putExtra("web_url", ServerConfig.getBaseUrl().replace("/?", "") + "/html/vip.html");
        intent.putExtra("title", "VIP中心");
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 提示先绑定手机号，点“去绑定”打开绑定手机号
     */
    public static void showBindPhoneTip() {
        Activity activity = AppActivityTracker.getInstance().getCurrentActivity();
        if (activity == null) {
            return;
        }
        MessageDialog dialog = new MessageDialog(activity, "为了账号安全，请先绑定手机号");
        dialog.setConfirmButton("去绑定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(SDK_ACTIVITY + "BindPhoneActivity");
            }
        });
        dialog.show();
    }

    public static void open(String className) {
        Activity activity = AppActivityTracker.getInstance().getCurrentActivity();
        Context context = activity != null ? activity : BaseApplication.getAppContext();
        Intent intent = new Intent().setClassName(context, className);
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
