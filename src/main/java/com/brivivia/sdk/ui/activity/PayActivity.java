/*
 * Shows a dialog-style payment screen for the one order passed in the intent. It lays out that
 * order, lets the user pick at most one of three pay channels and, for the third-party ones, a
 * coupon, then hands the order to PayLauncher. PayView callbacks fill totalAmount, couponCount and
 * hasCoupon, which the click handlers then read. Pay and coupon results come back through
 * onActivityResult, which clears isPaying and drops any used coupon. While isPaying is true, the
 * close icon and the back key are both refused through checkNotPaying. A balance-change broadcast
 * keeps the balance text and VIP badge current until onDestroy unregisters it.
 */
package com.brivivia.sdk.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import lib.core.base.util.BroadcastUtils;
import app.core.framework.util.ToastUtil;
import core.lib.sdk.entity.PayInfo;
import lib.game.sdk.common.data.AppDataManager;
import core.lib.sdk.common.manager.BroadcastActions;
import core.lib.sdk.common.manager.OrientationUtils;
import core.lib.sdk.common.manager.PayUtils;
import lib.core.app.common.constant.AppConfig;
import app.model.CouponInfo;
import lib.game.sdk.common.helper.ActionHandler;
import app.widget.StatusView;
import lib.app.sdk.core.pay.channel.PayChannel;
import core.lib.sdk.common.pay.channel.PayLauncher;
import core.lib.sdk.common.stat.Analytics;
import app.core.sdk.common.account.AccountManager;
import lib.core.sdk.base.util.ActivityUtils;
import app.core.main.common.image.ImageLoader;
import core.lib.sdk.common.utils.MoneyFormat;
import lib.game.sdk.common.util.ResourceIds;
import core.lib.sdk.presenter.PayPresenter;
import core.app.sdk.ui.dialog.MessageDialog;
import core.lib.sdk.ui.dialog.PayResultDialog;

import com.brivivia.framework.base.BaseBroadcastReceiver;
import com.brivivia.sdk.common.base.BaseDialogActivity;

public class PayActivity extends BaseDialogActivity<PayPresenter> implements
        PayPresenter.PayView, View.OnClickListener {

    public PayInfo payInfo; // 支付信息
    public ImageLoader imageLoader;
    public ViewGroup contentLayout;
    public StatusView loadingView;
    public CouponInfo selectedCoupon;
    /**
     * Set only in onPayInfoLoaded and never reduced by a coupon: with a total of 1000 and a coupon
     * discount of 200, onActivityResult shows 800 while this field stays 1000.
     */
    public int totalAmount; // 总金额(不表示真实支付金额，真实支付金额在选择代金券后会变化)
    public int couponCount; // 代金券数量
    public boolean hasCoupon; // 是否有可用的代金券
    /**
     * Takes the return value of PayLauncher.startPay and is reset in onActivityResult on a pay
     * result; checkNotPaying reads it to block closing.
     */
    public boolean isPaying; // 是否正在支付

    public ImageView gameIcon; // 游戏图标
    public ImageView vipIcon; // VIP会员标志
    public TextView nameText;
    public TextView accountText; // 账号
    public TextView priceText; // 游戏价格金额
    public TextView payAmountText; // 支付金额
    public TextView currencyText; // 币种描述
    public TextView couponText; // 代金券选中文字
    public TextView balanceText; // 用户余额描述
    public Button payButton; // 立即支付按钮
    public ImageView closeImage; // 关闭按钮图标

    public View alipayLayout, wechatLayout, balanceLayout; // 支付方式布局容器
    public ImageView alipayIcon, wechatIcon; // 第三方支付方式图标
    public TextView alipayLabel, wechatLabel; // 第三方支付文字描述
    public CheckBox alipayCheckBox, wechatCheckBox, balanceCheckBox; // 支付选择框

    public ViewGroup rootView;

    /**
     * Registered only when the intent carries "payinfo"; onDestroy unregisters it.
     */
    private BaseBroadcastReceiver balanceReceiver;

    /**
     * Static, so it is shared by every instance; finish() resets it to false.
     */
    public static boolean isActive;

    @Override
    public View createContentView() {
        // Both the portrait and landscape layouts must hold the same view IDs, because initView
        // looks them up and uses them without null checks.
        return View.inflate(this,
                OrientationUtils.getOrientation() == Configuration.ORIENTATION_PORTRAIT ?
                        ResourceIds.LayoutIds.activity_pay : ResourceIds.LayoutIds.activity_pay_land, null);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must run first: initPayInfo and updatePayIcons write into the views it looks
        // up.
        initView();
        initPayInfo();
    }

    public final void initView() {
        imageLoader = new ImageLoader();
        contentLayout = (ViewGroup) findViewById(ResourceIds.ViewIds.layout_content);
        // The parent of the content layout gets its background switched between loading and
        // content colours by onLoading and onPayInfoLoaded.
        rootView = (ViewGroup) contentLayout.getParent();
        // Wraps contentLayout so the presenter callbacks can swap it between loading, content and
        // error states.
        loadingView = new StatusView(contentLayout);

        //检测是否使用了自定义的货币单位
        currencyText = (TextView) findViewById(ResourceIds.ViewIds.tv_currency);
        currencyText.setText(MoneyFormat.format(getString(ResourceIds.StringIds.currency_name)));

        nameText = (TextView) findViewById(ResourceIds.ViewIds.tv_name);
        accountText = (TextView) findViewById(ResourceIds.ViewIds.tv_account);
        priceText = (TextView) findViewById(ResourceIds.ViewIds.tv_price);
        payAmountText = (TextView) findViewById(ResourceIds.ViewIds.tv_pay_amount);
        couponText = (TextView) findViewById(ResourceIds.ViewIds.tv_coupon);
        balanceText = (TextView) findViewById(ResourceIds.ViewIds.tv_balance);
        payButton = (Button) findViewById(ResourceIds.ViewIds.btn_pay);
        closeImage = (ImageView) findViewById(ResourceIds.ViewIds.iv_close);
        gameIcon = (ImageView) findViewById(ResourceIds.ViewIds.iv_game_icon);
        vipIcon = (ImageView) findViewById(ResourceIds.ViewIds.iv_vip);

        alipayLayout = findViewById(ResourceIds.ViewIds.layout_alipay);
        wechatLayout = findViewById(ResourceIds.ViewIds.layout_wechat);
        balanceLayout = findViewById(ResourceIds.ViewIds.layout_balance);
        findViewById(ResourceIds.ViewIds.layout_pay_type);

        wechatIcon = (ImageView) findViewById(ResourceIds.ViewIds.iv_wechat);
        wechatLabel = (TextView) findViewById(ResourceIds.ViewIds.tv_wechat);
        alipayIcon = (ImageView) findViewById(ResourceIds.ViewIds.iv_alipay);
        alipayLabel = (TextView) findViewById(ResourceIds.ViewIds.tv_alipay);

        alipayCheckBox = (CheckBox) findViewById(ResourceIds.ViewIds.cb_alipay);
        wechatCheckBox = (CheckBox) findViewById(ResourceIds.ViewIds.cb_wechat);
        balanceCheckBox = (CheckBox) findViewById(ResourceIds.ViewIds.cb_balance);

        couponText.setOnClickListener(this);
        payButton.setOnClickListener(this);
        closeImage.setOnClickListener(this);

        alipayLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        balanceLayout.setOnClickListener(this);

        alipayCheckBox.setOnClickListener(this);
        wechatCheckBox.setOnClickListener(this);
        balanceCheckBox.setOnClickListener(this);

        AppConfig appConfig = AppDataManager.getInstance().getAppConfig();
        // Falls back to the default game drawable when there is no app config or its icon URL is
        // empty; with a URL, the same drawable also serves as placeholder and error image.
        if (appConfig != null && !TextUtils.isEmpty(appConfig.getIconUrl())) {
            String gameIconUrl = appConfig.getIconUrl();
            imageLoader.displayImage(gameIcon, ResourceIds.DrawableIds.ic_default_game,
                    ResourceIds.DrawableIds.ic_default_game, gameIconUrl);
        } else {
            gameIcon.setImageResource(ResourceIds.DrawableIds.ic_default_game);
        }

        final Window window = getWindow();
        window.setGravity(Gravity.CENTER_VERTICAL);
        WindowManager.LayoutParams wl = window.getAttributes();
        //调整宽度
        int[] screenDim = MoneyFormat.getScreenSize();
        // Portrait uses 80% of the shorter screen side and landscape 72% of the longer one, so the
        // order of the two sizes does not matter. For 1080 by 1920: portrait gives 864, landscape
        // gives (int) 1382.4 = 1382.
        if (OrientationUtils.getOrientation()
                == Configuration.ORIENTATION_PORTRAIT) {
            wl.width = (int) (Math.min(screenDim[0], screenDim[1]) * 0.8);
        } else {
            wl.width = (int) (Math.max(screenDim[0], screenDim[1]) * 0.72);
        }
        window.setAttributes(wl);
    }

    @SuppressLint("SetTextI18n")
    public final void initPayInfo() {
        // Runs before the intent check and pre-checks the wechat box when that channel is enabled,
        // so a channel is usually selected by default.
        updatePayIcons();
        // Without a "payinfo" extra the activity finishes at once, and no receiver is registered.
        if (getIntent() != null && getIntent().hasExtra("payinfo")) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BroadcastActions.ACTION_BALANCE_CHANGED);
            balanceReceiver = new BaseBroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    super.onReceive(context, intent);
                    String action = intent.getAction();
                    // On each balance change, the handler rereads the balance and shows the VIP
                    // badge only when both the VIP status and the VIP switch are non-zero.
                    if (BroadcastActions.ACTION_BALANCE_CHANGED.equals(action)) {
                        balanceText.setText("(余额:" + AccountManager.getBalance() + ")");
                        if (AccountManager.getVipStatus() != 0 && AccountManager.getVipSwitch() != 0) {
                            vipIcon.setVisibility(View.VISIBLE);
                            vipIcon.setImageResource(ActivityUtils.getVipIconRes(AccountManager.getVipLevel()));
                        } else {
                            vipIcon.setVisibility(View.GONE);
                        }
                    }
                }
            };
            BroadcastUtils.registerReceiver(balanceReceiver, intentFilter);
            // This first badge check looks at the status only; the switch is applied further down,
            // and only if payInfo is not null.
            if (AccountManager.getVipStatus() != 0) {
                vipIcon.setVisibility(View.VISIBLE);
                vipIcon.setImageResource(ActivityUtils.getVipIconRes(AccountManager.getVipLevel()));
            } else {
                vipIcon.setVisibility(View.GONE);
            }
            payInfo = getIntent().getParcelableExtra("payinfo");
            // If the extra is present but reads back as null, the method stops here: the order
            // fields stay unset and nothing is loaded.
            if (payInfo == null) {
                return;
            }
            nameText.setText(MoneyFormat.getAppName(this));
            accountText.setText(AccountManager.getUserName());
            // Both price and payable amount start as the order's money text; onPayInfoLoaded later
            // overwrites the payable amount with the formatted totalAmount.
            priceText.setText(payInfo.getMoneyText() + "元");
            payAmountText.setText(payInfo.getMoneyText() + "元");
            couponText.setText(ResourceIds.StringIds.no_coupon_available);
            balanceText.setText("(余额:" + AccountManager.getBalance() + ")");
            // Asks the presenter for this order's pay details; the PayView callbacks onLoading,
            // onPayInfoLoaded and onLoadError are where such results are applied.
            presenter.loadPayInfo(AccountManager.getUserName(), AccountManager.getToken(), payInfo.getMoney());
            if (AccountManager.getVipSwitch() == 0) {
                vipIcon.setVisibility(View.GONE);
            }
        } else {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than RESULT_OK is ignored, so it changes neither isPaying nor the
        // coupon.
        if (resultCode == RESULT_OK) {
            if (requestCode == 16) { // 支付
                // A missing "pay_result" or "pay_type" reads as -1; a result of -1 matches none of
                // the branches and only reaches the reset below.
                int payResult = data.getIntExtra("pay_result", -1);
                String errMsg = data.getStringExtra("pay_msg");
                String payOrderId = data.getStringExtra("pay_outorderid");
                int payType = data.getIntExtra("pay_type", -1);
                // Success shows the result dialog and reports nothing. Failure shows the message,
                // if any, and reports with false. Cancel shows a toast and reports with true.
                if (payResult == 1) { // 支付成功
                    PayResultDialog dialog = new PayResultDialog(this, payOrderId, 1);
                    dialog.show();
                } else if (payResult == 2) { // 支付失败
                    if (!TextUtils.isEmpty(errMsg)) {
                        ToastUtil.show(errMsg);
                    }
                    reportPayStatus(payType, false);
                } else if (payResult == 3) { // 取消支付
                    ToastUtil.show("已取消支付");
                    reportPayStatus(payType, true);
                }
                // Cleared for every pay result under RESULT_OK, so the close icon and the back key
                // work again.
                isPaying = false;
                // 支付结束后重置代金券
                if (selectedCoupon != null) {
                    selectedCoupon = null;
                    payInfo.setCouponId("");
                    presenter.loadPayInfo(AccountManager.getUserName(), AccountManager.getToken(), payInfo.getMoney());
                }
            } else if (requestCode == 32) { // 代金券
                selectedCoupon = data.getParcelableExtra("couponinfo");
                payInfo.setCouponId(selectedCoupon.getCouponId());
                couponText.setText("满" + selectedCoupon.getLimitText() + "减" + selectedCoupon.getDiscountText() + "代金券");
                // Only the displayed amount is discounted; totalAmount keeps the full value used
                // by the balance check and by later resets.
                int realAmount = totalAmount - selectedCoupon.getDiscountAmount();
                payAmountText.setText(MoneyFormat.format(realAmount) + "元");
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == couponText) {
            // The picker opens only when coupons exist and balance payment is not checked. It gets
            // the order money and, if a coupon is already chosen, that coupon's ID.
            if (hasCoupon && !balanceCheckBox.isChecked()) {
                Intent intent = new Intent(this, CouponChooseActivity.class);
                intent.putExtra("money", payInfo.getMoney());
                if (selectedCoupon != null) {
                    intent.putExtra("couponid", selectedCoupon.getCouponId());
                }
                startActivityForResult(intent, 32);
            }
        } else if (v == payButton) { // 支付
            if (!alipayCheckBox.isChecked() && !wechatCheckBox.isChecked() && !balanceCheckBox.isChecked()) { // 未选择支付方式
                ToastUtil.show("请选择支付方式");
                return;
            }

            // 32 支付宝，33 微信，34 余额
            int payWay = PayChannel.ALIPAY;
            // The channel defaults to alipay, and balance wins over wechat. The click handlers
            // below uncheck the other boxes, so normally only one is checked.
            if (balanceCheckBox.isChecked()) {
                payWay = PayChannel.BALANCE;
            } else if (wechatCheckBox.isChecked()) {
                payWay = PayChannel.WECHAT;
            }

            // 检查余额是否足够
            if (payWay == PayChannel.BALANCE) {
                // Compares the parsed balance with the full totalAmount. Selecting balance clears
                // any coupon, so the full amount is what is paid. With a balance of 50 and a total
                // of 60, the recharge dialog appears and no payment starts.
                if (MoneyFormat.parseMoney(String.valueOf(AccountManager.getBalance())) < totalAmount) {
                    final MessageDialog dialog = new MessageDialog(this,
                            "你当前的" + MoneyFormat.getCurrencyString(ResourceIds.StringIds.currency_name) + "不足，请充值"
                                    + MoneyFormat.getCurrencyString(ResourceIds.StringIds.currency_name) + "后再进行支付");
                    dialog.setCancelButton("关闭", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setConfirmButton("充值" + MoneyFormat.getCurrencyString(ResourceIds.StringIds.currency_name), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActionHandler.openRecharge();
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    return;
                }
            }
            // A false return leaves isPaying false, so close and back are not blocked.
            isPaying = PayLauncher.startPay(this, payWay, 1, payInfo);
        } else if (v == closeImage) { // 关闭页面
            // checkNotPaying also notifies PayUtils of a cancel before the activity finishes.
            if (!checkNotPaying()) {
                return;
            }
            finish();
        } else if (v == alipayLayout || v == alipayCheckBox) { // 选择支付宝
            // A tap on the box itself has already flipped it through CheckBox's own click
            // handling, so only a tap on the row needs a manual toggle.
            if (v == alipayLayout) {
                alipayCheckBox.setChecked(!alipayCheckBox.isChecked());
            }
            // Unchecks the other two channels so at most one stays selected.
            wechatCheckBox.setChecked(false);
            balanceCheckBox.setChecked(false);
            // A disabled channel can't stay checked: the user gets a toast and the box is
            // unchecked again.
            if (!PayChannel.isAlipayEnabled() && alipayCheckBox.isChecked()) {
                ToastUtil.show("支付宝支付暂未开通，请使用微信或" + MoneyFormat.getCurrencyString
                        (ResourceIds.StringIds.currency_name) + "支付");
                alipayCheckBox.setChecked(false);
            }
            // The coupon label changes only when no coupon is chosen. It shows the count only if
            // this channel ended up checked and couponCount is above zero; otherwise it shows the
            // "none available" text.
            if (selectedCoupon == null) {
                if (!alipayCheckBox.isChecked() || couponCount <= 0) {
                    couponText.setTextColor(getResources().getColor(ResourceIds.ColorIds.color_text_secondary));
                    couponText.setText(ResourceIds.StringIds.no_coupon_available);
                } else {
                    couponText.setTextColor(getResources().getColor(ResourceIds.ColorIds.color_text_primary));
                    couponText.setText(Html.fromHtml("有 <font color='"
                            + getResources().getColor(ResourceIds.ColorIds.color_highlight) + "'>"
                            + couponCount + "</font> 张可用代金券"));
                }
            }
        } else if (v == wechatLayout || v == wechatCheckBox) { // 选择微信
            if (v == wechatLayout) {
                wechatCheckBox.setChecked(!wechatCheckBox.isChecked());
            }
            alipayCheckBox.setChecked(false);
            balanceCheckBox.setChecked(false);
            if (!PayChannel.isWechatEnabled() && wechatCheckBox.isChecked()) {
                ToastUtil.show("微信支付暂未开通，请使用支付宝或" + MoneyFormat.getCurrencyString
                        (ResourceIds.StringIds.currency_name) + "支付");
                wechatCheckBox.setChecked(false);
            }
            if (selectedCoupon == null) {
                if (!wechatCheckBox.isChecked() || couponCount <= 0) {
                    couponText.setTextColor(getResources().getColor(ResourceIds.ColorIds.color_text_secondary));
                    couponText.setText(ResourceIds.StringIds.no_coupon_available);
                } else {
                    couponText.setTextColor(getResources().getColor(ResourceIds.ColorIds.color_text_primary));
                    couponText.setText(Html.fromHtml("有 <font color='"
                            + getResources().getColor(ResourceIds.ColorIds.color_accent) + "'>"
                            + couponCount + "</font> 张可用代金券"));
                }
            }
        } else if (v == balanceLayout || v == balanceCheckBox) { // 选择余额
            if (v == balanceLayout) {
                balanceCheckBox.setChecked(!balanceCheckBox.isChecked());
            }
            alipayCheckBox.setChecked(false);
            wechatCheckBox.setChecked(false);
            if (!PayChannel.isBalancePayEnabled() && balanceCheckBox.isChecked()) {
                ToastUtil.show("该游戏暂不支持" + MoneyFormat.getCurrencyString
                        (ResourceIds.StringIds.currency_name) + "支付，请使用支付宝或微信支付");
                balanceCheckBox.setChecked(false);
            }
            // Choosing balance drops any chosen coupon and restores the payable amount to the full
            // totalAmount. If coupons exist, the label says they can't be used with this currency.
            // Unchecking balance does not restore the coupon label.
            if (balanceCheckBox.isChecked()) {
                selectedCoupon = null;
                payInfo.setCouponId("");
                couponText.setTextColor(getResources().getColor(ResourceIds.ColorIds.color_text_secondary));
                couponText.setText(couponCount > 0 ? MoneyFormat.format(getString(ResourceIds.StringIds.coupon_unusable_with_currency)) : getString(ResourceIds.StringIds.no_coupon_available));
                payAmountText.setText(MoneyFormat.format(totalAmount) + "元");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity stays open while a payment is
        // running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!checkNotPaying()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        isActive = false;
    }

    @Override
    public void onDestroy() {
        // Unregisters only if initPayInfo registered the receiver, and clears the field so a
        // second unregister cannot happen.
        if (balanceReceiver != null) {
            BroadcastUtils.unregisterReceiver(balanceReceiver);
            balanceReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public PayPresenter createPresenter() {
        return new PayPresenter(this);
    }

    @Override
    public void onLoading() {
        rootView.setBackgroundResource(ResourceIds.ColorIds.color_loading_bg);
        loadingView.showLoading();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onPayInfoLoaded(int code, int couponCount, int amount, float userBalance) {
        // The presenter's amount becomes totalAmount. The balance is written into AccountManager,
        // so the balance text and the balance check in onClick both read the new value.
        totalAmount = amount;
        this.couponCount = couponCount;
        AccountManager.getInstance().setBalance(userBalance);
        balanceText.setText("(余额:" + AccountManager.getBalance() + ")");
        // Reset on every load, since it alone decides whether the coupon picker can open. The
        // count label shown here does not depend on which channel is checked.
        hasCoupon = false;
        if (couponCount > 0) {
            hasCoupon = true;
            couponText.setTextColor(getResources().getColor(ResourceIds.ColorIds.color_text_primary));
            couponText.setText(Html.fromHtml("有 <font color='"
                    + getResources().getColor(ResourceIds.ColorIds.color_highlight) + "'>"
                    + couponCount + "</font> 张可用代金券"));
        } else {
            couponText.setTextColor(getResources().getColor(ResourceIds.ColorIds.color_text_secondary));
            couponText.setText(ResourceIds.StringIds.no_coupon_available);
        }
        // Shows the full amount again; when called after a pay result, selectedCoupon has already
        // been cleared, so the text and state agree.
        payAmountText.setText(MoneyFormat.format(totalAmount) + "元");
        rootView.setBackgroundResource(ResourceIds.ColorIds.color_content_bg);
        loadingView.showContent();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onLoadError() {
        // With no data, hasCoupon is cleared to keep the coupon picker closed. The retry repeats
        // the same load for the same order money.
        hasCoupon = false;
        couponText.setTextColor(getResources().getColor(ResourceIds.ColorIds.color_text_secondary));
        couponText.setText(ResourceIds.StringIds.no_coupon_available);
        loadingView.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadPayInfo(AccountManager.getUserName(), AccountManager.getToken(), payInfo.getMoney());
            }
        });
    }

    /**
     * Returns false and shows a toast while paying. Otherwise it notifies PayUtils of a cancel and
     * returns true, after which the caller either finishes or lets the default back handling run.
     */
    public final boolean checkNotPaying() {
        if (isPaying) {
            ToastUtil.show("正在支付中，请稍候...");
            return false;
        } else {
            PayUtils.onPayCancel();
            return true;
        }
    }

    /**
     * 更新支付图标
     */
    public final void updatePayIcons() {
        // Only wechat gets pre-checked when enabled; alipay is never pre-checked. Disabled
        // channels get a greyed icon and label, and the balance row is not touched here.
        if (PayChannel.isWechatEnabled()) { // 微信
            wechatIcon.setImageResource(ResourceIds.DrawableIds.ic_wechat);
            wechatLabel.setTextColor(getResources().getColor(ResourceIds.ColorIds.color_text_primary));
            wechatCheckBox.setChecked(true);
        } else {
            wechatIcon.setImageResource(ResourceIds.DrawableIds.ic_wechat_disabled);
            wechatLabel.setTextColor(getResources().getColor(ResourceIds.ColorIds.color_text_disabled));
        }
        if (PayChannel.isAlipayEnabled()) { // 支付宝
            alipayIcon.setImageResource(ResourceIds.DrawableIds.ic_alipay);
            alipayLabel.setTextColor(getResources().getColor(ResourceIds.ColorIds.color_text_primary));
        } else {
            alipayIcon.setImageResource(ResourceIds.DrawableIds.ic_alipay_disabled);
            alipayLabel.setTextColor(getResources().getColor(ResourceIds.ColorIds.color_text_disabled));
        }
    }

    // 按支付类型上报支付失败或取消
    public final void reportPayStatus(int payType, boolean result) {
        // result is true for a cancel and false for a failure. Each group of pay types sends its
        // own pair of event codes; for example, type 7 cancelled sends event 3. Pay types outside
        // both groups are not reported.
        switch (payType) {
            case 2:
            case 7:
            case 9:
            case 12:
                Analytics.onEvent(result ? 3 : 4);
                break;
            case 3:
            case 8:
            case 13:
            case 16:
            case 20:
                Analytics.onEvent(result ? 7 : 8);
                break;
            default:
                break;
        }
    }
}
