/*
 * Builds a top-up screen where the user picks a preset amount slot or types a custom amount, picks
 * an enabled pay channel, and submits. initViews binds every view, makes this activity the click
 * listener and preselects a channel through selectOption, which also resets the amount choice
 * through updateOptionSelection. The shared fields tvSelectedAmount and selectedPayView hold the
 * current choices, and setInputState and setPayOptionState are their only writers. On submit, the
 * amount text is parsed, checked, multiplied by 100 into PayParams and handed to PayLauncher.
 * onActivityResult then reports the outcome of the payment.
 */
package com.brivivia.sdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.framework.util.ToastUtil;
import lib.core.sdk.entity.PayParams;
import lib.game.sdk.common.data.AppDataManager;
import app.model.NoticeInfo;
import lib.game.sdk.common.helper.ActionHandler;
import lib.app.sdk.core.pay.channel.PayChannel;
import core.lib.sdk.common.pay.channel.PayLauncher;
import app.core.sdk.common.account.AccountManager;
import lib.core.sdk.base.util.ActivityUtils;
import core.lib.sdk.common.utils.MoneyFormat;
import lib.game.sdk.common.util.ResourceIds.ColorIds;
import lib.game.sdk.common.util.ResourceIds.DrawableIds;
import lib.game.sdk.common.util.ResourceIds.LayoutIds;
import lib.game.sdk.common.util.ResourceIds.StringIds;
import lib.game.sdk.common.util.ResourceIds.ViewIds;
import lib.app.sdk.presenter.ChargePresenter;
import core.lib.sdk.ui.dialog.PayResultDialog;

import com.brivivia.sdk.common.base.BaseTitleActivity;

/**
 * @remark 充值页面
 */
public class ChargeActivity extends BaseTitleActivity<ChargePresenter> implements View.OnClickListener, ChargePresenter.ChargeView {

    /**
     * Filled from AccountManager in initViews and refreshed by onAccountInfoUpdated.
     */
    public TextView tvPaymentNote;

    /**
     * Ten preset slots; selectOption shows slots 7-8 or slots 9-10 as alternative pairs, depending
     * on the chosen channel.
     */
    public LinearLayout layoutSlot1, layoutSlot2, layoutSlot3, layoutSlot4, layoutSlot5, layoutSlot6, layoutSlot7, layoutSlot8, layoutSlot9, layoutSlot10;      //充值选项
    /**
     * Each preset label gets its number followed by the formatted currency unit, and
     * tvAmountCustom gets the unit alone.
     */
    public TextView tvAmount10, tvAmount30, tvAmount50, tvAmount100, tvAmount500, tvAmount1000, tvAmount2000, tvAmount3000, tvAmount5000, tvAmount10000, tvAmountCustom;  //选项文本

    /**
     * Holds the child at index 0 of the slot that setInputState last marked selected, either a
     * preset label or the custom EditText; submit reads the amount from its text and treats null
     * as no choice.
     */
    public TextView tvSelectedAmount;                                   //选中的充值金额视图

    public LinearLayout layoutCustomAmount;                             //自定义金额输入视图
    public EditText etCustomAmount;                                     //自定义金额

    public LinearLayout layoutWechatPay, layoutAlipayPay;               //微信和支付宝布局
    public Button btnSubmit;                                            //提交按钮

    /**
     * Set only when setPayOptionState marks an enabled channel as checked; it stays null when
     * neither channel is enabled, and submit is then refused.
     */
    public View selectedPayView;                                        //选中的支付方式
    public TextView tvBalanceNotice, tvBalance, tvExchangeRate, tvRateHint;


    @Override
    public int getLayoutId() {
        return LayoutIds.activity_charge;
    }

    @Override
    public void onPrepare() {
        super.prepare(this);
        super.onPrepare();
    }

    /**
     * 初始化视图
     */
    public final void initViews() {
        //公告
        tvBalanceNotice = (TextView) findViewById(ViewIds.tv_notice_content);
        NoticeInfo noticeInfo = AppDataManager.getInstance().getNoticeInfo();
        // Shows the notice as HTML only when stored notice info has non-empty HTML; otherwise the
        // default notice string goes through MoneyFormat.format.
        boolean hasNotice = (noticeInfo != null && !TextUtils.isEmpty(noticeInfo.getNoticeHtml()));
        tvBalanceNotice.setText(hasNotice ? Html.fromHtml(noticeInfo.getNoticeHtml()) : MoneyFormat.format(getString(StringIds.charge_default_notice)));

        //充值内容
        tvBalance = (TextView) findViewById(ViewIds.tv_balance);
        tvPaymentNote = (TextView) findViewById(ViewIds.tv_payment_note);

        tvExchangeRate = (TextView) findViewById(ViewIds.tv_exchange_rate);
        // Fixed one-to-one rate text: 1元= then 1 and the formatted unit.
        tvExchangeRate.setText("" +"1" + "元" + "=" + "1" + MoneyFormat.format(getString(StringIds.currency_unit)));

        tvRateHint = (TextView) findViewById(ViewIds.tv_rate_hint);
        tvRateHint.setText(MoneyFormat.format(getString(StringIds.currency_unit) + "："));

        layoutSlot1 = (LinearLayout) findViewById(ViewIds.layout_slot1);
        layoutSlot2 = (LinearLayout) findViewById(ViewIds.layout_slot2);
        layoutSlot3 = (LinearLayout) findViewById(ViewIds.layout_slot3);
        layoutSlot4 = (LinearLayout) findViewById(ViewIds.layout_slot4);
        layoutSlot5 = (LinearLayout) findViewById(ViewIds.layout_slot5);
        layoutSlot6 = (LinearLayout) findViewById(ViewIds.layout_slot6);
        layoutSlot7 = (LinearLayout) findViewById(ViewIds.layout_slot7);
        layoutSlot8 = (LinearLayout) findViewById(ViewIds.layout_slot8);
        layoutSlot9 = (LinearLayout) findViewById(ViewIds.layout_slot9);
        layoutSlot10 = (LinearLayout) findViewById(ViewIds.layout_slot10);

        tvAmount10 = (TextView) findViewById(ViewIds.tv_amount_10);
        tvAmount30 = (TextView) findViewById(ViewIds.tv_amount_30);
        tvAmount50 = (TextView) findViewById(ViewIds.tv_amount_50);
        tvAmount100 = (TextView) findViewById(ViewIds.tv_amount_100);
        tvAmount500 = (TextView) findViewById(ViewIds.tv_amount_500);
        tvAmount1000 = (TextView) findViewById(ViewIds.tv_amount_1000);
        tvAmount2000 = (TextView) findViewById(ViewIds.tv_amount_2000);
        tvAmount3000 = (TextView) findViewById(ViewIds.tv_amount_3000);
        tvAmount5000 = (TextView) findViewById(ViewIds.tv_amount_5000);
        tvAmount10000 = (TextView) findViewById(ViewIds.tv_amount_10000);
        tvAmountCustom = (TextView) findViewById(ViewIds.tv_amount_custom);
        // Each label joins the literal amount with the unit string; submit strips that same unit
        // text back off, so both places must format the unit the same way.
        tvAmount10.setText("10" + MoneyFormat.format(getString(StringIds.currency_unit)));
        tvAmount30.setText("30" + MoneyFormat.format(getString(StringIds.currency_unit)));
        tvAmount50.setText("50" + MoneyFormat.format(getString(StringIds.currency_unit)));
        tvAmount100.setText("100" + MoneyFormat.format(getString(StringIds.currency_unit)));
        tvAmount500.setText("500" + MoneyFormat.format(getString(StringIds.currency_unit)));
        tvAmount1000.setText("1000" + MoneyFormat.format(getString(StringIds.currency_unit)));
        tvAmount2000.setText("2000" + MoneyFormat.format(getString(StringIds.currency_unit)));
        tvAmount3000.setText("3000" + MoneyFormat.format(getString(StringIds.currency_unit)));
        tvAmount5000.setText("5000" + MoneyFormat.format(getString(StringIds.currency_unit)));
        tvAmount10000.setText("10000" + MoneyFormat.format(getString(StringIds.currency_unit)));
        tvAmountCustom.setText(MoneyFormat.format(getString(StringIds.currency_unit)));

        layoutCustomAmount = (LinearLayout) findViewById(ViewIds.layout_custom_amount);
        etCustomAmount = (EditText) findViewById(ViewIds.et_custom_amount);

        layoutWechatPay = (LinearLayout) findViewById(ViewIds.layout_wechat);
        layoutAlipayPay = (LinearLayout) findViewById(ViewIds.layout_alipay);
        btnSubmit = (Button) findViewById(ViewIds.btn_submit);

        layoutSlot1.setOnClickListener(this);
        layoutSlot2.setOnClickListener(this);
        layoutSlot3.setOnClickListener(this);
        layoutSlot4.setOnClickListener(this);
        layoutSlot5.setOnClickListener(this);
        layoutSlot6.setOnClickListener(this);
        layoutSlot7.setOnClickListener(this);
        layoutSlot8.setOnClickListener(this);
        layoutSlot9.setOnClickListener(this);
        layoutSlot10.setOnClickListener(this);
        layoutCustomAmount.setOnClickListener(this);
        // The EditText is a separate click target from its layout, so tapping the field also
        // selects the custom slot.
        etCustomAmount.setOnClickListener(this);
        etCustomAmount.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter only hides the keyboard and consumes the key; it does not submit.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    ActivityUtils.hideKeyboard(ChargeActivity.this);
                    return true;
                }
                return false;
            }
        });
        layoutWechatPay.setOnClickListener(this);
        layoutAlipayPay.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        tvBalance.setText(AccountManager.getBalance());
        tvPaymentNote.setText(AccountManager.getPaymentNote());
        // WeChat is preferred, then Alipay; with neither enabled, selectOption(null) shows slots
        // 9-10, draws both channels disabled and leaves selectedPayView null.
        if (PayChannel.isWechatEnabled()) {
            selectOption(layoutWechatPay);
        } else if (PayChannel.isAlipayEnabled()) {
            selectOption(layoutAlipayPay);
        } else {
            selectOption(null);
        }
    }

    /**
     * 切换支付方式
     */
    public final void selectOption(LinearLayout selctedOptionView) {
        //切换充值选项
        if (selctedOptionView == layoutWechatPay) {
            // A WeChat choice shows slots 7-8 and hides 9-10; any other argument, including null,
            // does the reverse.
            layoutSlot7.setVisibility(View.VISIBLE);
            layoutSlot8.setVisibility(View.VISIBLE);
            layoutSlot9.setVisibility(View.GONE);
            layoutSlot10.setVisibility(View.GONE);
        } else {
            layoutSlot9.setVisibility(View.VISIBLE);
            layoutSlot10.setVisibility(View.VISIBLE);
            layoutSlot7.setVisibility(View.GONE);
            layoutSlot8.setVisibility(View.GONE);
        }

        //默认选择第一个金额
        updateOptionSelection(layoutSlot1);
        // selectedPayView is still null on the first call from initViews, so the re-pick toast
        // appears only on later switches.
        if (selectedPayView != null) {
            showToast("请重新选择充值金额");
        }

        //设置类型状态
        setPayOptionState(layoutWechatPay, PayChannel.isWechatEnabled(), selctedOptionView == layoutWechatPay);
        setPayOptionState(layoutAlipayPay, PayChannel.isAlipayEnabled(), selctedOptionView == layoutAlipayPay);
    }

    public final void updateOptionSelection(LinearLayout selctedOptionView) {
        // Marks only the matching layout as selected and all others as not; a view that matches
        // none deselects every slot and leaves tvSelectedAmount unchanged.
        setInputState(layoutSlot1, selctedOptionView == layoutSlot1);
        setInputState(layoutSlot2, selctedOptionView == layoutSlot2);
        setInputState(layoutSlot3, selctedOptionView == layoutSlot3);
        setInputState(layoutSlot4, selctedOptionView == layoutSlot4);
        setInputState(layoutSlot5, selctedOptionView == layoutSlot5);
        setInputState(layoutSlot6, selctedOptionView == layoutSlot6);

        setInputState(layoutSlot7, selctedOptionView == layoutSlot7);
        setInputState(layoutSlot8, selctedOptionView == layoutSlot8);

        setInputState(layoutSlot9, selctedOptionView == layoutSlot9);
        setInputState(layoutSlot10, selctedOptionView == layoutSlot10);

        setInputState(layoutCustomAmount, selctedOptionView == layoutCustomAmount);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //支付结果回调
        if ((resultCode == RESULT_OK) && (requestCode == 16)) {
            int payStateResult = data.getIntExtra("pay_result", -1);
            String payMsg = data.getStringExtra("pay_msg");
            String extraData = data.getStringExtra("pay_outorderid");

            if (payStateResult == 1) {
                PayResultDialog dlg = new PayResultDialog(this, extraData, 2);
                dlg.setCancelEnabled(false);
                dlg.show();
            } else if (payStateResult == 2) {
                ToastUtil.show(payMsg);
            } else if (payStateResult == 3) {
                ToastUtil.show("已取消支付");
            }
        }
    }

    @Override
    public void onClick(View v) {
        if ((v == layoutSlot1) || (v == layoutSlot2) || (v == layoutSlot3) || (v == layoutSlot4) || (v == layoutSlot5)
                || (v == layoutSlot6) || (v == layoutSlot7) || (v == layoutSlot8) || (v == layoutSlot9) || (v == layoutSlot10)
                || (v == layoutCustomAmount)) {
            // Every preset slot and the custom layout reach this line, and the clicked view itself
            // becomes the selection.
            updateOptionSelection((LinearLayout) v);
        } else if (v == etCustomAmount) {
            updateOptionSelection(layoutCustomAmount);
        } else if ((v == layoutWechatPay) || (v == layoutAlipayPay)) {
            //检查状态
            if ((v == layoutWechatPay) && !PayChannel.isWechatEnabled()) {
                ToastUtil.show("微信支付暂未开通，请使用支付宝支付");
                return;
            }
            if ((v == layoutAlipayPay) && !PayChannel.isAlipayEnabled()) {
                ToastUtil.show("支付宝支付暂未开通，请使用微信支付");
                return;
            }
            //切换支付方式
            LinearLayout selctedOptionView = (LinearLayout) v;
            selectOption(selctedOptionView);
        } else if (v == btnSubmit) {
            //创建订单并跳转到支付页面
            if (tvSelectedAmount == null) {
                showToast("请选择充值金额");
                return;
            }
            String strAmount = null;
            try {
                // Strips the unit text, e.g. "500" plus unit gives "500". An empty custom field
                // and "0" are both rejected. Non-numeric text makes parseInt throw, which the
                // catch below ends with a toast.
                strAmount = tvSelectedAmount.getText().toString().replace(MoneyFormat.format(getString(StringIds.currency_unit)), "").trim();
                if (TextUtils.isEmpty(strAmount) || (Integer.parseInt(strAmount) == 0) ) {
                    showToast("请输入充值金额");
                    return;
                }
                if (selectedPayView == null) {
                    showToast("暂无可用的支付方式");
                    return;
                }

                // The 3000 cap applies only to WeChat: a custom 5000 is refused with WeChat but
                // accepted with Alipay.
                if ((selectedPayView == layoutWechatPay) && (Integer.parseInt(strAmount) > 3000)) {
                    showToast("微信支付单笔限额3000，请使用支付宝充值");
                    return;
                }

                //33: 微信, 32: 支付宝
                int payType;
                if (selectedPayView == layoutWechatPay) {
                    payType = PayChannel.WECHAT;
                } else {
                    payType = PayChannel.ALIPAY;
                }

                //创建本地订单
                PayParams pay = new PayParams();
                // Integer.MAX_VALUE / 100 is 21474836, so any larger amount is refused before the
                // multiplication by 100 could overflow an int.
                if (Integer.parseInt(strAmount) > Integer.MAX_VALUE / 100) {
                    showToast("充值金额过大");
                    return;
                }
                // The amount is stored multiplied by 100, so 500 becomes 50000.
                pay.setAmount(Integer.parseInt(strAmount) * 100);

                //跳转到支付页面
                PayLauncher.startPay(
                        this,
                        payType,
                        2,
                        pay
                );
            } catch (Exception e) {
                // Any failure while parsing or launching ends the tap after logging the stack
                // trace and showing a toast.
                e.printStackTrace();
                showToast("下单失败，请检查充值金额");
                return;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setPageTitle(MoneyFormat.format(getString(StringIds.currency_unit)) +"充值");

        setOnViewClickListener(ViewIds.btn_charge_help, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionHandler.openHelp();
            }
        });

        initViews();
    }

    @Override
    public ChargePresenter createPresenter() {
        return new ChargePresenter(this);
    }

    @Override
    public void onAccountInfoUpdated() {
        // Stays null until initViews has run, so updates that arrive earlier are dropped.
        if (tvPaymentNote != null) {
            tvPaymentNote.setText(AccountManager.getPaymentNote());
        }
    }

    /**
     * 设置充值输入条目状态
     */
    public final void setInputState(LinearLayout inputView, boolean isSelected) {
        // Every slot's background shows its selection state; the focus and keyboard handling below
        // applies only when the child at index 0 is an EditText.
        inputView.setBackgroundResource(isSelected ? DrawableIds.bg_option_selected : DrawableIds.bg_option_normal);
        // Expects each slot layout to hold the amount view at child index 0 and a tip view at
        // child index 1.
        TextView tvAmount = (TextView) inputView.getChildAt(0);
        TextView tvAmountTip = (TextView) inputView.getChildAt(1);
        //处理自定义金额输入状态
        if (tvAmount instanceof EditText) {
            // Deselecting the custom field wipes the typed amount and drops focus, so a stale
            // custom value cannot be submitted after a preset is picked.
            if (!isSelected) {
                tvAmount.setText("");
                tvAmount.setFocusableInTouchMode(isSelected);
                tvAmount.setFocusable(isSelected);
                tvAmount.clearFocus();
                ActivityUtils.hideKeyboard(this);
                tvAmount.setHint(getResources().getString(StringIds.custom_amount_hint));
                tvAmountTip.setVisibility(View.GONE);
            } else {
                tvAmount.setFocusableInTouchMode(true);
                tvAmount.setFocusable(true);
                tvAmount.requestFocus();
                ActivityUtils.showKeyboard(this, tvAmount);
                tvAmount.setHint("");
                tvAmountTip.setVisibility(View.VISIBLE);
            }
        }

        // Only the selected slot writes tvSelectedAmount; calls that deselect leave it as it was.
        if (isSelected) {
            tvSelectedAmount = tvAmount;
        }
    }

    /**
     * 设置支付方式状态
     */
    public final void setPayOptionState(LinearLayout payOption, boolean isSelected, boolean isChecked) {
        // A null option returns early and leaves selectedPayView unchanged.
        if (payOption == null) {
            return;
        }

        ImageView iconPay = (ImageView) payOption.getChildAt(0);
        TextView tvType = (TextView) payOption.getChildAt(1);

        // Only an option that is both enabled and checked is written into selectedPayView; drawing
        // an enabled option as unchecked does not clear the field.
        if (isSelected) {
            iconPay.setImageResource(payOption == layoutAlipayPay ? DrawableIds.ic_alipay : DrawableIds.ic_wechat);
            tvType.setTextColor(getResources().getColor(ColorIds.text_enabled));
            payOption.setBackgroundResource(isChecked ? DrawableIds.bg_option_selected : DrawableIds.bg_option_normal);
            if (isChecked) {
                selectedPayView = payOption;
            }
        } else {
            // A disabled channel gets the disabled icon, grey text and disabled background
            // whatever isChecked says.
            iconPay.setImageResource(payOption == layoutAlipayPay ? DrawableIds.ic_alipay_disabled : DrawableIds.ic_wechat_disabled);
            tvType.setTextColor(getResources().getColor(ColorIds.text_disabled));
            payOption.setBackgroundResource(DrawableIds.bg_option_disabled);
        }
    }
}
