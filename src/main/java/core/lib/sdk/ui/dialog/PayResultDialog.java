/*
 * Confirms a finished payment with the server and shows the result in a one-button message dialog.
 * Creating the dialog starts a PayTask for the order id, and its callbacks replace the message
 * while querying, on timeout, on success or on error. On success the saved balance is updated; a
 * game order also sends the pay result broadcast, while other types report the new balance.
 */
package core.lib.sdk.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.core.sdk.common.account.AccountManager;
import app.model.PayOrder;
import core.app.sdk.ui.dialog.MessageDialog;
import core.lib.sdk.common.manager.PayUtils;
import lib.core.sdk.task.PayTask;

/**
 * 支付成功后的结果对话框：向服务器确认订单（{@link PayTask}）并显示结果。
 * type 1 是游戏订单：确认后告诉游戏（PayUtils），点“确定”关闭支付页面；type 2 是平台币充值：
 * 确认后更新余额，点“确定”留在充值页面。
 */
public class PayResultDialog extends MessageDialog {

    /**
     * The order id queried, also shown in the timeout text.
     */
    public final String orderId;
    /**
     * 1 for a game order, 2 for a recharge; any value but 1 is handled as a recharge on success.
     */
    public final int type;
    /**
     * Created in onCreate, so it is null until the dialog is first created.
     */
    public PayTask payTask;

    public PayResultDialog(Context context, String orderId, int type) {
        super(context, "正在查询支付结果...");
        this.orderId = orderId;
        this.type = type;
        // Any type other than 2 gets the payment title.
        setTitleText(type == 2 ? "充值结果" : "支付结果");
        setSingleButton(true);
        setConfirmButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only game orders close the page behind the dialog; a recharge leaves the user on
                // the recharge page.
                if (PayResultDialog.this.type == 1 && getOwnerActivity() != null) {
                    getOwnerActivity().finish();
                }
            }
        });
        // The owner is set after the listener is made, but the listener only reads it when
        // clicked; a context that is not an Activity leaves no owner, and then the button closes
        // no page.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
    }

    /**
     * 是否可以用返回键关闭
     */
    public void setCancelEnabled(boolean enabled) {
        // Covers the back key; the next line covers taps outside the dialog.
        setCancelable(enabled);
        setCanceledOnTouchOutside(enabled);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The query starts when the dialog is created, not when it is built, so showing the dialog
        // is what starts it.
        payTask = new PayTask(new PayTask.PayCallback() {
            @Override
            public void onQuerying() {
                setMessage("正在查询支付结果...");
            }

            @Override
            public void onTimeout() {
                setMessage("暂未查询到支付结果，请稍后在充值记录中查看，订单号：" + orderId);
            }

            @Override
            public void onSuccess(int channel, int paySource, String platOrderId, String outOrderId, PayOrder order) {
                // The balance from the server's reply is saved for both types before the message
                // is built, so the recharge text shows the new balance.
                AccountManager.setBalance(payTask.reply.balance);
                if (type == 1) {
                    // Sent only for game orders, using the game's order id from the reply.
                    PayUtils.onPaySuccess(outOrderId);
                    setMessage("支付成功，订单号：" + outOrderId);
                } else {
                    setMessage("充值成功，当前余额：" + AccountManager.getBalance() + "元");
                }
            }

            @Override
            public void onError(String result) {
                setMessage(result);
            }
        });
        payTask.start(orderId);
    }
}
