/*
 * Shows coupons in a list and lets the user claim one by tapping its row. Each tap goes to
 * receive, which checks status and login, then sends the claim command through AsyncExecutor. On
 * success it updates that coupon and redraws only its row.
 */
package com.brivivia.android.ui.dialog;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivivia.android.R;
import com.brivivia.android.ui.adapter.TextListAdapter;

import java.util.List;

import app.client.common.core.util.AsyncExecutor;
import app.core.framework.util.ToastUtil;
import app.core.sdk.common.account.AccountManager;
import app.model.CouponInfo;
import app.request.CommandRequest;
import lib.core.sdk.ui.dialog.BaseDialog;

/**
 * 游戏的首充代金券：每张的面额和使用条件，点击领取（命令 10602，需登录）
 */
public class AppCouponListDialog extends BaseDialog {

    public static final int CMD_RECEIVE = 10602;

    /**
     * Created in a field initializer, so the adapter exists before the constructor body attaches
     * it to the list and registers the click listener.
     */
    public final TextListAdapter<CouponInfo> adapter = new TextListAdapter<CouponInfo>() {
        @Override
        public void bindText(ViewHolder holder, CouponInfo item) {
            // A coupon without app info gets the general label. The third text reads claimed when
            // status is 1 and claim otherwise.
            String game = item.getAppInfo() == null ? "通用" : item.getAppInfo().getAppName();
            holder.setTexts(item.getDiscountText() + "代金券", game + " · " + item.getLimitText(),
                    item.getStatus() == 1 ? "已领取" : "领取");
        }
    };

    public AppCouponListDialog(Activity activity, List<CouponInfo> coupons) {
        super(activity);
        setContentView(R.layout.app_dialog_coupon_list);
        RecyclerView list = (RecyclerView) findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        adapter.setData(coupons);
        // The empty hint shows for both a null and an empty list. It is computed only here, so
        // later data changes don't toggle it.
        findViewById(R.id.tv_empty).setVisibility(coupons == null || coupons.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.setOnItemClickListener(new TextListAdapter.OnItemClickListener<CouponInfo>() {
            @Override
            public void onItemClick(int position, CouponInfo item) {
                receive(position, item);
            }
        });
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public final void receive(final int position, final CouponInfo coupon) {
        // Status 1 means the coupon is already claimed, so the tap does nothing. A logged-out user
        // gets a toast and no request is sent.
        if (coupon.getStatus() == 1) {
            return;
        }
        if (!AccountManager.isLogin()) {
            ToastUtil.show("请先登录");
            return;
        }
        AsyncExecutor.execute(new AsyncExecutor.TaskCallable<CommandRequest>() {
            @Override
            public CommandRequest call() {
                return new CommandRequest(CMD_RECEIVE).send("couponid", coupon.getCouponId());
            }
        }).then(new AsyncExecutor.TaskCallback<CommandRequest>() {
            @Override
            public void onComplete(CommandRequest request) {
                // On success the coupon object is marked claimed in place and only row position is
                // redrawn, so its label switches without reloading the list. Both outcomes toast
                // the server's message.
                if (request.isSuccess()) {
                    coupon.setStatus(1);
                    adapter.notifyItemChanged(position);
                    ToastUtil.show(request.getMessage());
                } else {
                    ToastUtil.show(request.getMessage());
                }
            }
        });
    }
}
