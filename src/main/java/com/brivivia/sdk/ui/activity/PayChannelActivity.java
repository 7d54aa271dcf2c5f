/*
 * Runs one payment request behind a progress-only screen and returns the outcome to the caller
 * through setResult. onCreate reads the channel, scene and params from the intent and runs the
 * order request through the presenter. Success, server failure, exception and Back all end in
 * finishWith, which packs the result code, message, order id and channel. onDestroy releases the
 * presenter.
 */
package com.brivivia.sdk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import app.core.sdk.common.account.AccountManager;
import core.lib.sdk.common.pay.channel.PayLauncher;
import core.lib.sdk.common.pay.channel.PayOrderRequest;
import lib.core.sdk.entity.PayParams;
import lib.game.framework.base.Presenter;

/**
 * 支付渠道页面（透明，只有进度圈）：PayLauncher 打开它，它向服务器下单并支付（命令 12115），
 * 把结果交回发起支付的页面后关闭。支付宝、微信的订单由支付平台确认，这里拿到的是服务器当时的
 * 订单状态；平台币余额由服务器当场扣款，扣款后的余额记入当前账号。返回键取消支付。
 */
public class PayChannelActivity extends Activity {

    public Presenter<PayChannelActivity> presenter = new Presenter<>(this);
    public int channel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(this));
        // Touches outside the window must not dismiss it, so only a result or Back can end the
        // screen.
        setFinishOnTouchOutside(false);
        // The channel is kept in a field because finishWith reports it back as pay_type.
        channel = getIntent().getIntExtra(PayLauncher.EXTRA_CHANNEL, 0);
        final int scene = getIntent().getIntExtra(PayLauncher.EXTRA_SCENE, 0);
        final PayParams params = getIntent().getParcelableExtra(PayLauncher.EXTRA_PARAMS);
        presenter.execute(new Presenter.Task<PayOrderRequest>() {
            @Override
            public PayOrderRequest doInBackground() {
                return new PayOrderRequest().pay(channel, scene, params);
            }

            @Override
            public void onSuccess(PayOrderRequest request) {
                // On success the balance is stored before returning, and the result code comes
                // from the request. A server failure uses 2 and cancelling uses 3.
                if (request.isSuccess()) {
                    AccountManager.setBalance(request.balance);
                    finishWith(request.payResult, request.getMessage(), request.orderId);
                } else {
                    finishWith(2, request.getMessage(), null);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A thrown exception gets a fixed message instead of the exception text, with code
                // 2 and no order id.
                finishWith(2, "支付失败，请稍后重试", null);
            }
        });
    }

    @Override
    public void onBackPressed() {
        finishWith(3, "已取消支付", null);
    }

    @Override
    protected void onDestroy() {
        presenter.release();
        super.onDestroy();
    }

    /**
     * 把支付结果交回发起支付的页面并关闭
     */
    public final void finishWith(int payResult, String message, String orderId) {
        Intent data = new Intent();
        data.putExtra("pay_result", payResult);
        data.putExtra("pay_msg", message);
        data.putExtra("pay_outorderid", orderId);
        data.putExtra("pay_type", channel);
        // RESULT_OK is sent even for failure and cancel, so callers must read pay_result to learn
        // the outcome.
        setResult(RESULT_OK, data);
        finish();
    }
}
