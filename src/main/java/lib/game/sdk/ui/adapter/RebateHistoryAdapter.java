/*
 * Renders rebate application records (PayOrder) in the shared message row layout: game and amount
 * as the title, the pay time, and server and role as the content.
 */
package lib.game.sdk.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brivivia.sdk.R;

import app.base.adapter.ItemAdapter;
import app.message.MessageFragments.MessageAdapter.ViewHolder;
import app.model.PayOrder;

/**
 * 返利申请记录：游戏和充值金额、充值时间、区服和角色
 */
public class RebateHistoryAdapter extends ItemAdapter<PayOrder, ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fw_item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PayOrder order = getItem(position);
        holder.titleView.setText(order.getAppName() + "  充值" + order.getMoneyText() + "元");
        holder.timeView.setText(order.getPayTimeString());
        String content = "区服：" + order.getServerName() + "  角色：" + order.getRoleName();
        // The remark line is added only when a remark exists; for example, server S1, role R and
        // remark "done" give the server/role line, then a new line with the remark prefix and
        // "done".
        holder.contentView.setText(TextUtils.isEmpty(order.getRemark()) ? content : content + "\n备注：" + order.getRemark());
    }
}
