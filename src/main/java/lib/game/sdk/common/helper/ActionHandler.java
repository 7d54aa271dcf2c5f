/*
 * Starts SDK screens from a class-name string through Intent.setClassName, so a misspelled name
 * only fails when that screen is launched. Every launch resolves its context at call time. It uses
 * the foreground activity from AppActivityTracker, or the application context plus
 * FLAG_ACTIVITY_NEW_TASK when no activity is tracked. Some entries pick the target screen from
 * account state (whether a phone is bound, the password type) or add extras first. The two dialog
 * helpers need an activity for their window. Without one, showBindPhoneTip opens the bind page
 * directly and openRebateDetail does nothing.
 */
package lib.game.sdk.common.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.config.ServerConfig;
import app.core.framework.activity.AppActivityTracker;
import app.core.framework.util.ToastUtil;
import app.core.sdk.common.account.AccountManager;
import app.model.PayOrder;
import core.app.sdk.ui.dialog.MessageDialog;
import lib.app.sdk.common.model.AppTipInfo;
import lib.game.sdk.common.data.AppDataManager;

import com.brivivia.framework.base.BaseApplication;

/**
 * 打开 SDK 的功能页面（客服、充值、返利、帮助、反馈、绑定和换绑手机、账号安全、实名引导等）。
 * 页面按类名启动，从当前页面打开，没有页面时从应用启动新任务。
 */
public class ActionHandler {

    /**
     * Package prefix joined to simple class names below. The profile and web screens live under a
     * different package and are written out in full.
     */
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
     * 绑定手机号；已绑定时换绑
     */
    public static void openBindPhone() {
        // A null or empty phone means none is bound, which opens the bind page. Any stored phone
        // opens the rebind page instead.
        open(SDK_ACTIVITY + (TextUtils.isEmpty(AccountManager.getPhone()) ? "BindPhoneActivity" : "ReBindPhoneActivity"));
    }

    /**
     * 个人中心顶部的“绑定”：绑定手机号
     */
    public static void openBindPage() {
        openBindPhone();
    }

    /**
     * 提示先绑定手机号，确认后打开绑定页
     */
    public static void showBindPhoneTip() {
        // A dialog needs an activity window, so with none tracked the user goes straight to the
        // bind page and gets no prompt.
        Activity activity = AppActivityTracker.getInstance().getCurrentActivity();
        if (activity == null) {
            openBindPhone();
            return;
        }
        MessageDialog dialog = new MessageDialog(activity, "为了您的账号安全，请先绑定手机号");
        dialog.setConfirmButton("去绑定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBindPhone();
            }
        });
        dialog.show();
    }

    /**
     * 个人资料
     */
    public static void openProfile() {
        open("com.brivivia.android.ui.activity.UserInfoActivity");
    }

    /**
     * 账号安全：修改密码（手机号注册的账号用验证码设置）
     */
    public static void openAccountSecurity() {
        // Password type 1 picks the screen that sets the password with an SMS code. Any other
        // value opens the screen that modifies the password.
        open(SDK_ACTIVITY + (AccountManager.getPwdType() == 1 ? "ModifyPwdByPhoneActivity" : "ModifyPwdActivity"));
    }

    /**
     * VIP 中心：服务器上的 VIP 页面（与用户协议同在 html 目录），在应用内网页里打开
     */
    public static void openVipCenter() {
        Activity activity = AppActivityTracker.getInstance().getCurrentActivity();
        Context context = activity != null ? activity : BaseApplication.getAppContext();
        Intent intent = new Intent().setClassName(context, "com.brivivia.android.ui.activity.AppGameWebActivity");
        // replace removes every "/?" in the base URL, not only a trailing one. A base ending in
        // "/?" therefore becomes base + "/html/vip.html" with the query marker gone.
        intent.putExtra("web_url", ServerConfig.getBaseUrl().replace("/?", "") + "/html/vip.html");
        intent.putExtra("title", "VIP中心");
        // Same rule as open: starting an activity from the application context needs a new task.
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 在线客服：客服 QQ 和电话的弹窗
     */
    public static void openOnlineService() {
        open(SDK_ACTIVITY + "ServiceDialogActivity");
    }

    /**
     * 返利申请的详情
     */
    public static void openRebateDetail(PayOrder order) {
        Activity activity = AppActivityTracker.getInstance().getCurrentActivity();
        // Unlike the page launchers, this does nothing at all when there is no foreground activity
        // or no order.
        if (activity == null || order == null) {
            return;
        }
        // The remark line is added only when the remark is non-empty, so the dialog has five lines
        // or six.
        MessageDialog dialog = new MessageDialog(activity, "游戏：" + order.getAppName()
                + "\n区服：" + order.getServerName() + "\n角色：" + order.getRoleName()
                + "\n充值金额：" + order.getMoneyText() + "元\n充值时间：" + order.getPayTimeString()
                + (TextUtils.isEmpty(order.getRemark()) ? "" : "\n备注：" + order.getRemark()));
        dialog.setTitleText("申请详情");
        dialog.setStyle(MessageDialog.STYLE_LONG_TEXT);
        dialog.setSingleButton(true);
        dialog.show();
    }

    /**
     * 平台版本升级：有新版本时打开下载提示，否则提示已是最新版本
     */
    public static void openPlatformUpgrade() {
        AppTipInfo tipInfo = AppDataManager.getInstance().getAppTipInfo();
        // A null tip means the last configuration reported no newer version.
        if (tipInfo == null) {
            ToastUtil.show("当前已是最新版本");
            return;
        }
        Bundle extras = new Bundle();
        // This key is the one the download screen is given the tip under, and putParcelable
        // requires AppTipInfo to be Parcelable.
        extras.putParcelable("INTENT_KEY_DATA_INFO", tipInfo);
        open(SDK_ACTIVITY + "DownloadAppTipActivity", extras);
    }

    /**
     * 实名认证引导弹窗，引导图为下载好的图片文件
     */
    public static void handle(String imgFilePath) {
        // The image path is passed on unchanged; open attaches it as an extra.
        Bundle extras = new Bundle();
        extras.putString("imgFilePath", imgFilePath);
        open(SDK_ACTIVITY + "IdentityGuideDialogActivity", extras);
    }

    public static void open(String className) {
        open(className, null);
    }

    /**
     * The context is looked up on each call, so a new screen stacks on whatever is showing now.
     * Starting from the application context without FLAG_ACTIVITY_NEW_TASK is rejected by Android,
     * which is why the flag is added exactly when no activity is tracked.
     */
    public static void open(String className, Bundle extras) {
        Activity activity = AppActivityTracker.getInstance().getCurrentActivity();
        Context context = activity != null ? activity : BaseApplication.getAppContext();
        Intent intent = new Intent().setClassName(context, className);
        // A null bundle adds no extras; the one-argument open always passes null.
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
