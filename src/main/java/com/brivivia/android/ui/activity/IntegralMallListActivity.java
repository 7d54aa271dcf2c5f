/*
 * Lists points-mall goods through IntegralMallPresenter and the BaseListActivity machinery.
 * Tapping an item first requires a logged-in account, then asks for confirmation before calling
 * presenter.exchange. The presenter reports the outcome back through onExchanged, which shows the
 * message and reloads the list. The title-bar history icon opens the points detail screen.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.brivivia.android.R;
import com.brivivia.android.ui.adapter.IntegralMallListAdapter;
import com.brivivia.sdk.common.base.BaseListActivity;

import app.base.adapter.ItemAdapter;
import app.core.framework.util.ToastUtil;
import app.core.sdk.common.account.AccountManager;
import app.model.MallGoods;
import app.navigation.AppNavigator;
import app.presenter.IntegralMallPresenter;
import core.app.sdk.ui.dialog.MessageDialog;

/**
 * 积分商城：点商品确认后用积分兑换（需登录），兑到的代金券在“我的代金券”里；标题栏去积分明细。
 */
public class IntegralMallListActivity extends BaseListActivity<IntegralMallPresenter, MallGoods> implements IntegralMallPresenter.MallView {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("积分商城");
        setOnViewClickListener(R.id.iv_title_history, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator.openIntegralDetail(0);
            }
        });
    }

    @Override
    public IntegralMallPresenter createPresenter() {
        return new IntegralMallPresenter(this);
    }

    @Override
    public ItemAdapter createAdapter() {
        return new IntegralMallListAdapter();
    }

    @Override
    public void onItemClick(int position, final MallGoods item) {
        // A logged-out user is sent to the login page, and no dialog or exchange request is made.
        if (!AccountManager.isLogin()) {
            ToastUtil.show("请先登录");
            AppNavigator.openLoginPage();
            return;
        }
        // The prompt names the item's point cost and title, so the user confirms the exact goods
        // being exchanged.
        MessageDialog dialog = new MessageDialog(this, "确定用" + item.getIntegral() + "积分兑换" + item.getTitle() + "？");
        dialog.setConfirmButton("兑换", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exchange request is sent only from the confirm button; dismissing the dialog
                // sends nothing.
                presenter.exchange(item.getGoodsId());
            }
        });
        dialog.show();
    }

    @Override
    public void onExchanged(String message) {
        showToast(message);
        // Reloads the list after a successful exchange so it reflects the state that follows the
        // exchange.
        presenter.refresh();
    }
}
