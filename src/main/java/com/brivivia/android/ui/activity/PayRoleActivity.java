/*
 * Screen for buying one role listing. It reads a goods id from the launching Intent and asks the
 * presenter to load the listing. The listing is shown in a list, with an HTML tips text and an
 * optional buyer-notice dialog. The user picks WeChat or Alipay, each enabled or not by
 * PayChannel, and the pay button checks the price before handing off to PayLauncher. The payment
 * outcome returns through onActivityResult, and a success is confirmed with a PayTask query. A
 * confirmed purchase sends a broadcast and opens a rename dialog whose new name goes back through
 * the presenter.
 */
package com.brivivia.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import lib.core.app.common.constant.ActionConstants;
import lib.core.app.common.constant.AppConfig;
import core.app.main.common.navigation.LoadingManager;
import app.entity.MarketApp;
import app.stats.EventTracker;
import lib.core.app.presenter.PayRolePresenter;
import lib.core.base.util.BroadcastUtils;
import app.core.framework.util.ToastUtil;
import app.model.PayOrder;
import lib.app.sdk.core.pay.channel.PayChannel;
import core.lib.sdk.common.pay.channel.PayLauncher;
import lib.core.sdk.base.util.ActivityUtils;
import lib.shared.sdk.common.view.LayoutManagerFactory;
import app.widget.StatusView;
import lib.core.sdk.entity.PayParams;
import lib.core.sdk.task.PayTask;
import lib.core.sdk.ui.dialog.BaseDialog;
import core.app.sdk.ui.dialog.MessageDialog;

import com.brivivia.android.R;
import com.brivivia.android.ui.adapter.MarketListAdapter;
import com.brivivia.android.ui.dialog.ModifyRoleNameDialog;
import com.brivivia.android.ui.dialog.TradeTipsViewDialog;
import com.brivivia.sdk.common.base.BaseTitleActivity;

public class PayRoleActivity extends BaseTitleActivity<PayRolePresenter> implements View.OnClickListener, PayRolePresenter.PayRoleView {

    /**
     * Intent extra key under which callers pass the goods id; read back in readIntent.
     */
    public static String GOODS_ID_EXTRA = "KEY_GOODS_ID";

    public MarketListAdapter marketAdapter;

    public String goodsId;

    /**
     * Set by showGoodsInfo, so it stays null until loading finishes; while it is null the pay
     * button does nothing.
     */
    public MarketApp goodsInfo;

    public StatusView stateLayout;

    /**
     * Held in a field so the timeout dialog's confirm button can restart the same query object.
     */
    public PayTask payTask;

    /**
     * Held so onRoleNameModified can dismiss the dialog that the purchase success callback opened.
     */
    public ModifyRoleNameDialog modifyRoleNameDialog;

    /**
     * Chosen payment item. Only updatePayItem assigns it, and only for an item that is both
     * available and selected, so it stays null when neither channel is enabled.
     */
    public View selectedPayView;

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.ppx_layout_wechat)
    public LinearLayout mBtgoLayoutWechat;
    @BindView(R.id.ppx_layout_alipay)
    public LinearLayout mBtgoLayoutAlipay;
    @BindView(R.id.ppx_btn_pay)
    public TextView mBtgoBtnPay;
    @BindView(R.id.ppx_tv_tips)
    public TextView mBtgoTvTips;
    @BindView(R.id.layout_content)
    public LinearLayout mLayoutContent;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_pay_role;
    }

    @Override
    public void readIntent() {
        Intent intent = getIntent();
        // Without an Intent or the extra, goodsId stays null, and that null is what gets passed to
        // the presenter.
        if (intent != null) {
            goodsId = intent.getStringExtra(GOODS_ID_EXTRA);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("购买角色");
        initViews();
    }

    @Override
    public PayRolePresenter createPresenter() {
        return new PayRolePresenter(this);
    }

    public final void initViews() {
        // stateLayout must exist before loadGoodsInfo, because showLoading, retryLoad and
        // showGoodsInfo all switch its states.
        stateLayout = new StatusView(mLayoutContent);
        presenter.loadGoodsInfo(goodsId);

        mBtgoLayoutWechat.setOnClickListener(this);
        mBtgoLayoutAlipay.setOnClickListener(this);
        mBtgoBtnPay.setOnClickListener(this);

        // WeChat is preselected when enabled, otherwise Alipay. With both disabled, null styles
        // both items as disabled and leaves selectedPayView null, so the pay button reports that
        // no method is available.
        if (PayChannel.isWechatEnabled()) {
            updatePayTypeSelection(mBtgoLayoutWechat);
        } else if (PayChannel.isAlipayEnabled()) {
            updatePayTypeSelection(mBtgoLayoutAlipay);
        } else {
            updatePayTypeSelection(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 16 is the request code used for payment
        if (resultCode != Activity.RESULT_OK || requestCode != 16) {
            return;
        }

        // Result 1 starts a result query, 2 shows the channel's message, and 3 cancels the order.
        // Any other value, including the -1 used when the extra is missing, is ignored.
        int result = data.getIntExtra("pay_result", -1);
        String msg = data.getStringExtra("pay_msg");
        String outOrderId = data.getStringExtra("pay_outorderid");
        if (result == 1) {
            queryPayResult(outOrderId);
        } else if (result == 2) {
            ToastUtil.show(msg);
        } else if (result == 3) {
            ToastUtil.show("已取消支付");
            presenter.cancelOrder(outOrderId, goodsId);
        }
    }

    @Override
    @OnClick({R.id.ppx_layout_wechat, R.id.ppx_layout_alipay, R.id.ppx_btn_pay})
    public void onClick(View view) {

        // Tapping a disabled channel only shows a toast naming the other channel, and the current
        // selection is kept.
        if (view == mBtgoLayoutWechat || view == mBtgoLayoutAlipay) {
            if (view == mBtgoLayoutWechat && !PayChannel.isWechatEnabled()) {
                ToastUtil.show("微信支付暂未开通，请使用支付宝支付");
                return;
            }
            if (view == mBtgoLayoutAlipay && !PayChannel.isAlipayEnabled()) {
                ToastUtil.show("支付宝支付暂未开通，请使用微信支付");
                return;
            }
            updatePayTypeSelection((LinearLayout) view);
        } else if (view == mBtgoBtnPay) {
            if (goodsInfo == null) {
                return;
            }
            int amount = goodsInfo.getPrice();
            // A zero price stops here with a toast, before the payment method is checked.
            if (amount == 0) {
                showToast("支付金额异常");
                return;
            }

            if (selectedPayView == null) {
                showToast("暂无可用的支付方式");
                return;
            }
            // The WeChat limit is tested on the price before scaling. A price of 3001 is refused,
            // while 3000 passes and is sent on as 300000.
            if (selectedPayView == mBtgoLayoutWechat && amount > 3000) {
                showToast("微信支付单笔限额3000，请使用支付宝充值");
                return;
            }

            // channel 33 = WeChat, 32 = Alipay
            int payChannel = selectedPayView == mBtgoLayoutWechat ? 33 : 32;
            PayParams payParams = new PayParams();
            // The price is multiplied by 100 before sending, so a price of 25 goes out as 2500.
            payParams.setAmount(amount * 100);
            payParams.setGoodsId(goodsId);
            PayLauncher.startPay(PayRoleActivity.this, payChannel, 4, payParams);
            // The click is tracked only after the payment screen is launched, with the title and
            // the goods id as a string.
            EventTracker.trackEvent("ACTION_CLICK_BUY_ROLE_NOW", goodsInfo.getTitle(), goodsInfo.getGoodsId() + "");
        }
    }

    /**
     * Both items are redrawn from the one choice, and an item is styled as selected only when it
     * is the given view.
     */
    public final void updatePayTypeSelection(LinearLayout selectedPayTypeView) {
        updatePayItem(mBtgoLayoutWechat, PayChannel.isWechatEnabled(), selectedPayTypeView == mBtgoLayoutWechat);
        updatePayItem(mBtgoLayoutAlipay, PayChannel.isAlipayEnabled(), selectedPayTypeView == mBtgoLayoutAlipay);
    }

    public final void updatePayItem(LinearLayout payItem, boolean isAvailable, boolean isSelected) {
        if (payItem == null) {
            return;
        }
        // Each pay item layout is expected to hold the icon at child 0 and the title at child 1.
        // Any other layout makes these casts throw.
        ImageView ivPayIcon = (ImageView) payItem.getChildAt(0);
        TextView tvPayTitle = (TextView) payItem.getChildAt(1);
        if (isAvailable) {
            ivPayIcon.setImageResource(payItem == mBtgoLayoutAlipay ? R.drawable.ppx_img_pay_alipay : R.drawable.ppx_img_pay_weixin);
            tvPayTitle.setTextColor(getResources().getColor(R.color.ppx_text_title));
            payItem.setBackgroundResource(isSelected ? R.drawable.ppx_bg_paytype_conner : R.drawable.ppx_bg_paytype_normal);
            if (isSelected) {
                selectedPayView = payItem;
            }
        } else {
            // A disabled item gets the grey icon, hint colour and disabled background whatever
            // isSelected is, and it never becomes selectedPayView.
            ivPayIcon.setImageResource(payItem == mBtgoLayoutAlipay ? R.drawable.ppx_img_pay_alipay_unenable : R.drawable.ppx_img_pay_weixin_unenable);
            tvPayTitle.setTextColor(getResources().getColor(R.color.ppx_text_hint));
            payItem.setBackgroundResource(R.drawable.ppx_bg_btn_disable_full_14);
        }
    }

    @Override
    public void showGoodsInfo(MarketApp app, String txt, String errMsg) {
        // The content state is shown before the null check, so the failure path also leaves the
        // content state up while the toast shows and the screen finishes.
        stateLayout.showContent();
        this.goodsInfo = app;
        if (app != null) {
            mRecyclerView.setLayoutManager(LayoutManagerFactory.createLinear(true));
            marketAdapter = new MarketListAdapter();
            marketAdapter.setData(app);
            mRecyclerView.setAdapter(marketAdapter);
            // The tips text is replaced, rendered as HTML, only when non-empty; otherwise the
            // layout's own text stays.
            if (!TextUtils.isEmpty(txt)) {
                mBtgoTvTips.setText(Html.fromHtml(txt));
            }
            // The notice dialog opens after every successful load while AppConfig.TRADE_TIPS is
            // non-empty, including loads started from the retry view.
            if (!TextUtils.isEmpty(AppConfig.TRADE_TIPS)) {
                TradeTipsViewDialog dialog = new TradeTipsViewDialog(this, AppConfig.TRADE_TIPS);
                dialog.setTitle("买家须知");
                dialog.show();
            }
        } else {
            showToast(errMsg);
            finish();
        }
    }

    @Override
    public void retryLoad() {
        // The error view's click reloads the same goodsId.
        stateLayout.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadGoodsInfo(goodsId);
            }
        });
    }

    @Override
    public void showLoading() {
        stateLayout.showLoading("请求中...");
    }

    @Override
    public void hideLoading() {
        // Hiding uses the global LoadingManager, while showLoading uses stateLayout, so the two
        // calls act on different indicators.
        LoadingManager.getInstance().hide();
    }

    public final void queryPayResult(final String outOrderId) {
        // The callbacks drive the global loading overlay: onQuerying shows it, and timeout,
        // success and error each hide it before reacting.
        payTask = new PayTask(new PayTask.PayCallback() {
            @Override
            public void onQuerying() {
                LoadingManager.getInstance().show("正在查询支付结果...");
            }

            @Override
            public void onTimeout() {
                LoadingManager.getInstance().hide();
                // Cancel closes the screen. Confirm reruns the same payTask with the same order
                // id, which shows the overlay again through onQuerying.
                MessageDialog dialog = new MessageDialog(PayRoleActivity.this, "查询支付结果超时，是否重新查询？");
                dialog.setCancelButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                dialog.setConfirmButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payTask.start(outOrderId);
                    }
                });
                dialog.show();
            }

            @Override
            public void onSuccess(int channel, int paySource, String platOrderId, String outOrderId, PayOrder payResultInfo) {
                LoadingManager.getInstance().hide();
                showToast("购买成功");
                // The purchase is announced with the goods id as the extra, before the rename
                // dialog opens.
                Intent intent = new Intent(ActionConstants.ACTION_ROLE_PURCHASED);
                intent.putExtra("goodsId", goodsId);
                BroadcastUtils.send(intent);

                // The dialog is prefilled with the listing's role name and cannot be closed by
                // tapping outside. Cancel finishes the screen, and confirm sends the new name to
                // the presenter.
                modifyRoleNameDialog = new ModifyRoleNameDialog(PayRoleActivity.this, goodsInfo.getRoleName());
                modifyRoleNameDialog.setTitle("小号改名提示");
                modifyRoleNameDialog.setCanceledOnTouchOutside(false);
                modifyRoleNameDialog.setLeftButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
                modifyRoleNameDialog.setOnConfirmListener(new ModifyRoleNameDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String newName) {
                        presenter.modifyRoleName(goodsId, newName);
                    }
                });

                // The dialog is shown only if the activity is still alive, since the query result
                // can arrive after the screen was closed.
                if (ActivityUtils.isAlive(PayRoleActivity.this)) {
                    modifyRoleNameDialog.show();
                }
            }

            @Override
            public void onError(String result) {
                // An error hides the overlay and shows the message, but the screen stays open.
                LoadingManager.getInstance().hide();
                showToast(result);
            }
        });
        payTask.start(outOrderId);
    }

    @Override
    public void showSubmitLoading() {
        LoadingManager.getInstance().show("正在提交...");
    }

    /**
     * Relies on modifyRoleNameDialog having been set, which happens only in the purchase success
     * callback.
     */
    @Override
    public void onRoleNameModified() {
        LoadingManager.getInstance().hide();
        Intent intent = new Intent(ActionConstants.ACTION_ROLE_NAME_MODIFIED);
        intent.putExtra("goodsId", goodsId);
        BroadcastUtils.send(intent);
        modifyRoleNameDialog.dismiss();
        showToast("修改成功");
        finish();
    }

}
