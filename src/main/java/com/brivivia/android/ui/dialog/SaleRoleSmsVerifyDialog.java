/*
 * Asks for an SMS code before a sale, showing the payout text and the masked phone. sendCode
 * disables the send button while the request runs, and a successful send starts a CountDownTimer
 * that relabels the button each second and re-enables it at the end. dismiss cancels the timer and
 * releases the presenter before closing.
 */
package com.brivivia.android.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.core.framework.util.ToastUtil;
import app.core.sdk.common.account.AccountManager;
import app.request.CommandRequest;
import lib.core.sdk.ui.dialog.BaseDialog;
import lib.game.framework.base.Presenter;

import com.brivivia.android.R;

/**
 * 卖出小号的短信验证：说明卖出可得多少，向绑定的手机发验证码（命令 10001，60 秒后可重发），
 * 填好验证码后交给 {@link SmsVerifyListener}；对话框由调用方在卖出后关闭。
 */
public class SaleRoleSmsVerifyDialog extends BaseDialog {

    public static final int CMD_SEND_SMS = 10001;
    /** 验证码用途：交易验证 */
    public static final int SMS_TYPE_TRADE = 3;
    /**
     * Resend wait in milliseconds; the timer ticks every 1000 ms.
     */
    public static final long COUNT_DOWN_MILLIS = 60000;

    public interface SmsVerifyListener {
        void onVerifyCode(String verifyCode);
    }

    public final String title;
    public final String value;
    public SmsVerifyListener smsVerifyListener;
    public final Presenter<SaleRoleSmsVerifyDialog> requests = new Presenter<>(this);
    public CountDownTimer timer;

    public EditText codeEdit;
    public TextView sendButton;

    /**
     * @param title 说明，如“卖出该小号可获得”
     * @param value 可得的数额，醒目显示
     */
    public SaleRoleSmsVerifyDialog(Context context, String title, String value) {
        super(context);
        this.title = title;
        this.value = value;
    }

    public void setSmsVerifyListener(SmsVerifyListener listener) {
        this.smsVerifyListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_dialog_sale_role_sms);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.tv_content)).setText(Html.fromHtml(title
                + "<font color='#FF7A00'>" + value + "</font>"));
        String phone = AccountManager.getPhone();
        ((TextView) findViewById(R.id.tv_phone)).setText("验证码将发送到手机 "
                + (phone != null && phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone));
        codeEdit = (EditText) findViewById(R.id.et_code);
        sendButton = (TextView) findViewById(R.id.btn_send_code);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show("请输入验证码");
                    return;
                }
                if (smsVerifyListener != null) {
                    smsVerifyListener.onVerifyCode(code);
                }
            }
        });
    }

    /**
     * 发送验证码，发出后倒计时，期间不能重发
     */
    public void sendCode() {
        final String phone = AccountManager.getPhone();
        // Disabled before the request so repeated taps can't send several codes. Each failure path
        // re-enables it, while success leaves it disabled until the countdown ends.
        sendButton.setEnabled(false);
        requests.execute(new Presenter.Task<CommandRequest>() {
            @Override
            public CommandRequest doInBackground() {
                // The phone is read at tap time and sent with the trade purpose type.
                return new CommandRequest(CMD_SEND_SMS).send("phone", phone, "type", SMS_TYPE_TRADE);
            }

            @Override
            public void onSuccess(CommandRequest request) {
                // onSuccess means the request completed. isSuccess decides whether the code went
                // out and the countdown starts.
                ToastUtil.show(request.getMessage());
                if (request.isSuccess()) {
                    startCountDown();
                } else {
                    sendButton.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtil.show(e.getMessage());
                sendButton.setEnabled(true);
            }
        });
    }

    public void startCountDown() {
        // Each call creates a new timer and overwrites the field. The button stays disabled while
        // a timer runs, so sendCode can't start a second one meanwhile.
        timer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up to whole seconds: 59400 ms shows 60 and 400 ms
                // shows 1.
                sendButton.setText((millisUntilFinished + 999) / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                sendButton.setText("重新获取");
                sendButton.setEnabled(true);
            }
        };
        timer.start();
    }

    @Override
    public void dismiss() {
        // Cancelling the timer stops onTick and onFinish from changing the button after the dialog
        // is closed. The presenter is released before the base dismiss.
        if (timer != null) {
            timer.cancel();
        }
        requests.release();
        super.dismiss();
    }
}
