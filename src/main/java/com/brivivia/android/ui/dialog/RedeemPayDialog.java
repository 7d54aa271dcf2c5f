/*
 * Shows what is being redeemed and its price, with one button per payment channel. Each button is
 * enabled according to whether its channel is available. A tap builds payment parameters from the
 * item and hands them to PayLauncher. The dialog closes only when startPay returns true, so
 * otherwise it stays open for another choice.
 */
package com.brivivia.android.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import core.lib.sdk.common.pay.channel.PayLauncher;
import core.platform.app.common.entity.RecycleAltGroup;
import core.platform.app.common.entity.RecycleAltItem;
import lib.app.sdk.core.pay.channel.PayChannel;
import lib.core.sdk.entity.PayParams;
import lib.core.sdk.ui.dialog.BaseDialog;

import com.brivivia.android.R;

/**
 * 赎回小号：说明赎回哪个游戏的哪个小号、按回收价付多少，选平台币余额、微信或支付宝付款。
 * 支付结果（请求码 16）回到 activity，由发起赎回的页签查询结果。
 */
public class RedeemPayDialog extends BaseDialog {

    /** 支付场景：赎回小号（见 PayLauncher 的 scene） */
    public static final int SCENE_REDEEM = 3;

    public final Activity activity;
    public final RecycleAltGroup group;
    public final RecycleAltItem item;

    public RedeemPayDialog(Activity activity, RecycleAltGroup group, RecycleAltItem item) {
        super(activity);
        this.activity = activity;
        this.group = group;
        this.item = item;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_dialog_redeem_pay);
        ((TextView) findViewById(R.id.tv_content)).setText("赎回" + (group.getInfo() == null ? ""
                : "《" + group.getInfo().getAppName() + "》") + "的小号“" + item.getName() + "”");
        ((TextView) findViewById(R.id.tv_money)).setText("¥" + item.getPrice());
        bindChannel(R.id.btn_pay_balance, PayChannel.BALANCE, PayChannel.isBalancePayEnabled());
        bindChannel(R.id.btn_pay_wechat, PayChannel.WECHAT, PayChannel.isWechatEnabled());
        bindChannel(R.id.btn_pay_alipay, PayChannel.ALIPAY, PayChannel.isAlipayEnabled());
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 一个支付方式的按钮：未开通时不可点
     */
    public final void bindChannel(int buttonId, final int channel, boolean enabled) {
        View button = findViewById(buttonId);
        // The listener is set even when the button is disabled. A disabled view gets no clicks, so
        // only available channels can start a payment.
        button.setEnabled(enabled);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayParams params = new PayParams();
                // The amount is the item price times 100, so a price of 6 is sent as 600, while
                // the dialog text shows the price unscaled.
                params.setAmount(item.getPrice() * 100);
                // 赎回的商品就是这个小号
                params.setGoodsId(item.getId());
                if (PayLauncher.startPay(activity, channel, SCENE_REDEEM, params)) {
                    dismiss();
                }
            }
        });
    }
}
