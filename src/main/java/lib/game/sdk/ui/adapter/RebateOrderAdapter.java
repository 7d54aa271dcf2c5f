/*
 * Lists recharges that can be applied for a rebate, using its own row layout and ViewHolder. Each
 * row is keyed by order id so it can be removed by that id later. Binding fills in game name,
 * server plus role, amount and pay time.
 */
package lib.game.sdk.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.adapter.ItemAdapter;
import app.model.PayOrder;

import com.brivivia.android.R;

/**
 * 可申请返利的充值：游戏、区服与角色、金额、充值时间和“申请”按钮（点整行即申请）。条目的标识是订单 id。
 */
public class RebateOrderAdapter extends ItemAdapter<PayOrder, RebateOrderAdapter.ViewHolder> {

    /**
     * Keys rows by orderId, which is the id RebateFragments passes to removeItem after a
     * successful application; a null item gets a null key.
     */
    @Override
    public String getItemKey(PayOrder item) {
        return item == null ? null : item.orderId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_rebate_order, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PayOrder order = getItem(position);
        // A null item skips binding, so the holder keeps the text it showed before.
        if (order == null) {
            return;
        }
        holder.appName.setText(order.getAppName());
        holder.role.setText(order.getServerName() + " " + order.getRoleName());
        holder.money.setText(order.getMoneyText());
        holder.payTime.setText(order.getPayTimeString());
    }

    /**
     * Finds the four text views once per inflated row, so binding does not search the view tree
     * each time.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView appName;
        public final TextView role;
        public final TextView money;
        public final TextView payTime;

        public ViewHolder(View itemView) {
            super(itemView);
            appName = itemView.findViewById(R.id.tv_app_name);
            role = itemView.findViewById(R.id.tv_role);
            money = itemView.findViewById(R.id.tv_money);
            payTime = itemView.findViewById(R.id.tv_pay_time);
        }
    }
}
