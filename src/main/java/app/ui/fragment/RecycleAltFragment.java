/*
 * Lists the player's alternate accounts for one of two modes chosen by the "type" argument: 1
 * sells an alt back to the platform and 2 redeems one. The mode picks the presenter argument, the
 * adapter behaviour, the header widgets and the empty text. Selling goes from a row click, to a
 * bound-phone check, to a confirmation dialog, then an SMS verify dialog, then presenter.sell, and
 * finally onRecycleResult, which removes the sold entry. Redeeming opens RedeemPayDialog. A
 * payment result arriving in onActivityResult starts a PayQueryTask that confirms the redemption.
 * The nested listeners share state through the fragment's public fields.
 */
package app.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import core.platform.app.common.entity.RecycleAltGroup;
import core.platform.app.common.entity.RecycleAltItem;
import core.platform.app.presenter.RecycleAltPresenter;
import app.base.BaseListFragment;
import app.model.PageResult;
import app.model.PayOrder;
import core.platform.sdk.pay.PayQueryTask;
import core.app.sdk.ui.dialog.MessageDialog;
import app.core.sdk.common.account.AccountManager;
import lib.game.sdk.common.helper.ActionHandler;
import core.app.main.common.navigation.LoadingManager;
import lib.core.app.common.constant.ActionConstants;
import app.core.framework.activity.AppActivityTracker;
import lib.core.base.util.BroadcastUtils;
import app.core.framework.util.ToastUtil;

import com.brivivia.android.R;
import com.brivivia.android.ui.adapter.RecycleAltAdapter;
import com.brivivia.android.ui.dialog.RedeemPayDialog;
import com.brivivia.android.ui.dialog.SaleRoleSmsVerifyDialog;

import java.util.List;

public class RecycleAltFragment extends
        BaseListFragment<RecycleAltPresenter, RecycleAltGroup> implements
        RecycleAltPresenter.RecycleAltView {
    public TextView rechargeText;
    public TextView coinText;
    public TextView tipText;
    public View moneyLayout;

    // 1 卖出小号给平台回收, 2 赎回小号
    public int type;

    public ProgressDialog progressDialog;
    /**
     * Kept on the fragment so onRecycleResult can close the SMS dialog once the sale request
     * returns.
     */
    public SaleRoleSmsVerifyDialog smsVerifyDialog;

    /**
     * Held in a field so the timeout dialog can re-run the same task with the same order id.
     */
    public PayQueryTask payQueryTask;

    /**
     * The mode travels in the arguments Bundle so it is restored along with the fragment.
     */
    public static RecycleAltFragment newInstance(int type) {
        RecycleAltFragment f = new RecycleAltFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public RecycleAltPresenter createPresenter() {
        // Sell mode (type 1) passes 1 to the presenter; every other type passes 4.
        return new RecycleAltPresenter(this, type == 1 ? 1 : 4);
    }

    @Override
    public RecycleAltAdapter createAdapter() {
        return new RecycleAltAdapter(type, new ItemClickListener(this));
    }

    @Override
    public String getEmptyText() {
        if (type == 1) {
            // A logged-in account with a non-zero agent id gets the message that agent accounts
            // cannot use platform recycling; anyone else is told there are no alts to recycle.
            boolean isOK = (AccountManager.isLogin() && AccountManager.getUserInfo().getAgentId() != 0);
            return isOK ? "代理账号不可进行平台回收，如有疑问，请联系客服" : "无可进行平台回收的小号";
        }
        return "无可赎回的小号";
    }

    @Override
    public View createHeaderView() {
        View headerView = LayoutInflater.from(getActivity()).inflate(
                R.layout.app_view_header_recycle_alt, null);
        moneyLayout = headerView.findViewById(R.id.layout_money);
        rechargeText = (TextView) headerView.findViewById(R.id.tv_recharge);
        rechargeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionHandler.openRecharge();
            }
        });
        coinText = (TextView) headerView.findViewById(R.id.tv_coin);
        tipText = (TextView) headerView.findViewById(R.id.tv_tip);

        // The coin balance belongs to redeem mode and the tip to sell mode, so each is shown only
        // in its own mode.
        moneyLayout.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        tipText.setVisibility(type == 1 ? View.VISIBLE : View.GONE);

        // The coin count is filled in only for a logged-in user; otherwise the text stays as
        // inflated until updateCoin runs.
        if (AccountManager.isLogin()) {
            coinText.setText("" + AccountManager.getUserInfo().getCoin());
        }

        return headerView;
    }

    @Override
    public void showTip(String tip) {
        // The tip shows only in sell mode and only when it is non-empty.
        tipText.setVisibility(type == 1 && !TextUtils.isEmpty(tip) ? View.VISIBLE : View.GONE);
        tipText.setText(Html.fromHtml(tip));
    }

    private void queryPayResult(final String orderId) {
        // Every callback hides the global loading indicator before showing its own dialog, so the
        // spinner from onStart never outlives the query.
        payQueryTask = new PayQueryTask(new PayQueryTask.PayQueryCallback() {
            @Override
            public void onStart() {
                LoadingManager.getInstance().show("正在查询支付结果...");
            }

            @Override
            public void onSuccess(int money, int coin, String tradeNo, String outOrderId,
                                  PayOrder order) {
                LoadingManager.getInstance().hide();
                MessageDialog dialog = new MessageDialog(getActivity(),
                        "已成功赎回该小号，您可使用该小号直接登录游戏。");
                dialog.setTitleText("提示");
                dialog.setConfirmText("确认");
                dialog.show();
                // 发送账号变更广播
                Intent intent = new Intent(ActionConstants.ACTION_ACCOUNT_CHANGED);
                BroadcastUtils.send(intent);
            }

            @Override
            public void onError(String reason) {
                LoadingManager.getInstance().hide();
                MessageDialog dialog = new MessageDialog(getActivity(),
                        "网络异常，无法查询赎回结果，"
                                + "请在赎回小号页面刷新后查看是否赎回成功，若有疑问，请联系客服处理。");
                dialog.setTitleText("提示");
                dialog.setConfirmText("确认");
                dialog.show();
            }

            @Override
            public void onTimeout() {
                LoadingManager.getInstance().hide();
                // Uses the activity currently tracked rather than getActivity() for this dialog.
                MessageDialog dialog = new MessageDialog(AppActivityTracker.getInstance().getCurrentActivity(),
                        "查询支付结果超时，是否重新查询？");
                dialog.setCancelText("取消");
                dialog.setConfirmButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirming re-queries the same order with the same task and callbacks,
                        // so a second timeout offers the prompt again.
                        payQueryTask.query(orderId);
                    }
                });
                dialog.show();
            }
        });
        payQueryTask.query(orderId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with request code 16 are handled.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 16) {
            // A missing extra yields -1, which matches no branch and is ignored. Result 1 verifies
            // the order on the server, 2 shows the payment message and 3 reports a cancellation.
            int payResult = data.getIntExtra("pay_result", -1);
            String payMsg = data.getStringExtra("pay_msg");
            String orderId = data.getStringExtra("pay_outorderid");
            if (payResult == 1) {
                queryPayResult(orderId);
            } else if (payResult == 2) {
                ToastUtil.show(payMsg);
            } else if (payResult == 3) {
                ToastUtil.show("已取消支付");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so that createPresenter, createAdapter and getEmptyText,
        // which all branch on type, see the passed mode if the base class calls them there.
        type = getArguments().getInt("type");
        super.onCreate(savedInstanceState);

        // A non-cancelable dialog blocks the screen while a sell request runs. onRequestStart
        // shows it; onRequestFailed and onRecycleResult dismiss it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("正在请求服务器...");
        progressDialog.setCancelable(false);

        // Only redeem mode starts loading its list here.
        if (type == 2) {
            presenter.loadData();
        }
    }

    @Override
    public void onRequestStart() {
        progressDialog.show();
    }

    @Override
    public void onRequestFailed() {
        progressDialog.dismiss();
    }

    @Override
    public void onRefreshed(PageResult<RecycleAltGroup> data, boolean hasMore) {
        super.onRefreshed(data, hasMore);
        // Header visibility follows the first page only, and only while the list view exists.
        // Later pages leave it unchanged.
        if (adapter.getCurrentPage() > 1 || recyclerView == null) {
            return;
        }
        // An empty list hides both the balance and the tip, so the empty text stands alone. In
        // redeem mode with, say, 3 groups the balance shows.
        moneyLayout.setVisibility(type == 2 && adapter.getItemCount() != 0 ? View.VISIBLE :
                View.GONE);
        tipText.setVisibility(type == 1 && adapter.getItemCount() != 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDataLoaded(PageResult<RecycleAltGroup> data, boolean hasMore) {
        super.onDataLoaded(data, hasMore);
        // Same first-page rule as onRefreshed, applied after a normal load.
        if (adapter.getCurrentPage() > 1 || recyclerView == null) {
            return;
        }
        moneyLayout.setVisibility(type == 2 && adapter.getItemCount() != 0 ? View.VISIBLE :
                View.GONE);
        tipText.setVisibility(type == 1 && adapter.getItemCount() != 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateCoin() {
        // coinText is null until createHeaderView has run, so updates before that are skipped.
        if (coinText != null && AccountManager.isLogin()) {
            coinText.setText("" + AccountManager.getUserInfo().getCoin());
        }
    }

    @Override
    public void onRecycleResult(int subPos, int pos, String reason) {
        if (smsVerifyDialog != null) {
            smsVerifyDialog.dismiss();
        }
        progressDialog.dismiss();
        // A non-empty reason is shown as a scrollable, left-aligned message. The entry below is
        // removed whether or not a message was shown.
        if (!TextUtils.isEmpty(reason)) {
            MessageDialog dialog = new MessageDialog(getActivity(), reason);
            dialog.setTitleText("提示");
            dialog.setCancelText("确定");
            dialog.setMessageGravity(Gravity.LEFT);
            dialog.setMessageColor(getResources().getColor(com.brivivia.sdk.R.color.ppx_theme));
            dialog.setScrollable(true);
            dialog.show();
        }
        RecycleAltGroup recycleAltGroup = adapter.getItem(pos);
        // Nothing is removed if the group at pos or its item list is missing.
        if (recycleAltGroup == null || recycleAltGroup.getItems() == null) {
            return;
        }
        List<RecycleAltItem> subItems = recycleAltGroup.getItems();
        // A group holding one item is removed whole. Otherwise only the item at subPos goes: a
        // group of 3 with subPos 1 keeps the items at 0 and 2.
        if (subItems.size() == 1) {
            // 移除某一项
            adapter.getDataList().remove(pos);
            adapter.notifyDataChanged();
        } else {

            // 移除某一项里面的某一小项
            subItems.remove(subPos);
            adapter.notifyDataChanged();
        }
    }

    /**
     * Static class that reaches the fragment's adapter, type and activity through the reference it
     * holds.
     */
    public static class ItemClickListener implements RecycleAltAdapter.OnItemClickListener {
        RecycleAltFragment fragment;

        ItemClickListener(RecycleAltFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(int pos, int subPos) {
            final RecycleAltGroup group = fragment.adapter.getItem(pos);
            // pos selects the group and subPos the item inside it; both are reused later to remove
            // the row after a sale.
            final RecycleAltItem item = group.getItems().get(subPos);
            if (fragment.type == 1) {
                // Selling requires a bound phone number, because the next step verifies the sale
                // by SMS. Without one the user is offered the bind-phone screen and the sale
                // stops.
                if (TextUtils.isEmpty(AccountManager.getPhone())) {
                    MessageDialog dialog = new MessageDialog(AppActivityTracker.getInstance().getCurrentActivity(),
                            "当前账号未绑定手机号，为了您的账号安全，请先绑定手机号后再提交小号回收。");
                    dialog.setMessageGravity(Gravity.LEFT);
                    dialog.setCancelText("取消");
                    dialog.setConfirmButton("绑定手机号", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ActionHandler.openBindPhone();
                        }
                    });
                    dialog.show();
                    return;
                }
                MessageDialog dialog = new MessageDialog(fragment.getActivity(), item.getDesc());
                dialog.setTitleText("卖出小号提示");
                dialog.setCancelText("取消");
                dialog.setMessageGravity(Gravity.LEFT);
                dialog.setScrollable(true);
                // The confirmation dialog is passed along so the next step can close it once the
                // SMS dialog is open.
                dialog.setConfirmButton("确认卖出", new SellClickListener(this, item, pos, subPos, group, dialog));
                dialog.show();
            } else {
                // Redeem mode skips the phone check and goes straight to the payment dialog for
                // this group and item.
                RedeemPayDialog dialog = new RedeemPayDialog(AppActivityTracker.getInstance().getCurrentActivity(), group, item);
                dialog.show();
            }
        }
    }

    public static class SellClickListener implements View.OnClickListener {
        private final ItemClickListener itemClickListener;
        private final RecycleAltItem item;
        private final int pos;
        private final int subPos;
        private final RecycleAltGroup group;
        private final MessageDialog dialog;

        SellClickListener(ItemClickListener itemClickListener, RecycleAltItem item, int pos,
                          int subPos,
                          RecycleAltGroup group, MessageDialog dialog) {
            this.itemClickListener = itemClickListener;
            this.item = item;
            this.pos = pos;
            this.subPos = subPos;
            this.group = group;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            // Stored on the fragment rather than locally so onRecycleResult can dismiss it; the
            // message shows the price followed by the platform-coin unit.
            itemClickListener.fragment.smsVerifyDialog = new SaleRoleSmsVerifyDialog(
                    itemClickListener.fragment.getActivity(),
                    "卖出该小号可获得", item.getPrice() + "平台币");
            itemClickListener.fragment.smsVerifyDialog.setSmsVerifyListener(new SellVerifyListener(this));
            itemClickListener.fragment.smsVerifyDialog.show();
            // The sell confirmation is closed only after the SMS dialog is shown, so one of them
            // stays on screen.
            dialog.dismiss();
        }
    }

    public static class SellVerifyListener implements SaleRoleSmsVerifyDialog.SmsVerifyListener {
        private final SellClickListener sellClickListener;

        SellVerifyListener(SellClickListener sellClickListener) {
            this.sellClickListener = sellClickListener;
        }

        @Override
        public void onVerifyCode(String verifyCode) {
            // Sends the sale with the positions captured at click time, the fixed value 2, the
            // group and item ids, the price as a string and the entered code. The result comes
            // back through onRecycleResult.
            sellClickListener.itemClickListener.fragment.presenter.sell(sellClickListener.pos,
                    sellClickListener.subPos, 2,
                    sellClickListener.group.getInfo().getId(),
                    sellClickListener.item.getId(),
                    "" + sellClickListener.item.getPrice(),
                    verifyCode);
        }
    }

}
