/*
 * Drives the list of recharges that can be applied for a rebate. The base list fragment gets a
 * RebateListPresenter and a RebateOrderAdapter from this class, and an optional HTML header comes
 * from the stored apply record. Tapping a row opens a confirmation dialog that calls
 * presenter.apply. The presenter reports back through onApplied, which removes the order by id and
 * reloads if the list is now empty, or through onApplyFailed, which shows a toast.
 */
package lib.game.sdk.ui.fragment;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.base.BaseListFragment;
import app.base.adapter.ItemAdapter;
import app.core.sdk.common.account.AccountManager;
import app.model.ApplyRecord;
import app.model.PayOrder;
import app.ui.dialog.ConfirmDialog;
import lib.game.sdk.common.data.AppDataManager;
import lib.game.sdk.presenter.RebateListPresenter;
import lib.game.sdk.ui.adapter.RebateOrderAdapter;

import com.brivivia.android.R;

/**
 * 申请返利的列表（返利 Tab 和 SDK 的申请返利页共用）：页头是服务器下发的申请说明，
 * 点一笔充值确认后申请返利，申请过的从列表移除。
 */
public class RebateFragments extends BaseListFragment<RebateListPresenter, PayOrder>
        implements RebateListPresenter.RebateListView {

    public static RebateFragments newInstance() {
        return new RebateFragments();
    }

    @Override
    public RebateListPresenter createPresenter() {
        return new RebateListPresenter(this);
    }

    @Override
    public ItemAdapter createAdapter() {
        return new RebateOrderAdapter();
    }

    @Override
    public View createHeaderView() {
        // No header is added when the apply record is missing or its text is empty; otherwise the
        // server's text is rendered as HTML.
        ApplyRecord record = AppDataManager.getInstance().getApplyRecord();
        if (record == null || TextUtils.isEmpty(record.getApply())) {
            return null;
        }
        TextView header = (TextView) View.inflate(getContext(), R.layout.app_view_rebate_header, null);
        header.setText(Html.fromHtml(record.getApply()));
        return header;
    }

    @Override
    public String getEmptyText() {
        // The empty-list text is chosen by login state at the moment it is requested.
        return AccountManager.isLogin() ? "暂无可申请返利的充值" : "登录后查看可申请返利的充值";
    }

    @Override
    public void onItemClick(int position, final PayOrder order) {
        if (order == null) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setTitle("申请返利");
        dialog.setMessage("为" + order.getAppName() + "（" + order.getServerName() + " " + order.getRoleName()
                + "）" + order.getMoneyText() + "的充值申请返利？");
        dialog.setNegativeButton("取消", null);
        // The order is final so the dialog callback can capture it; nothing is sent until the user
        // taps the confirm button.
        dialog.setPositiveButton("申请", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.apply(order);
            }
        });
        dialog.show();
    }

    @Override
    public void onApplied(PayOrder order, String message) {
        showToast(message);
        if (adapter == null) {
            return;
        }
        // Removes the row keyed by orderId, matching RebateOrderAdapter.getItemKey. When that was
        // the last row (for example, 1 row, one applied, 0 left), loadData(false) runs so the list
        // is loaded again instead of being left blank.
        adapter.removeItem(order.orderId);
        if (adapter.getDataCount() == 0) {
            loadData(false);
        }
    }

    @Override
    public void onApplyFailed(String message) {
        showToast(TextUtils.isEmpty(message) ? "申请失败，请稍后重试" : message);
    }

    /**
     * 还没申请返利的充值数
     */
    public int getUnappliedCount() {
        // Returns 0 before the presenter exists.
        return presenter == null ? 0 : presenter.getUnappliedCount();
    }

    /**
     * 回到顶部并刷新
     */
    public void scrollToTopAndRefresh() {
        // Does nothing until the list view exists; otherwise it jumps to the first row and calls
        // loadData(true).
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            loadData(true);
        }
    }
}
