/*
 * Binds each PayOrder to a reused message-list row: the amount goes in the title, the order time
 * in the time line as a local date string, and the order number in the content line.
 */
package lib.app.sdk.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brivivia.sdk.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.base.adapter.ItemAdapter;
import app.message.MessageFragments.MessageAdapter.ViewHolder;
import app.model.PayOrder;

/**
 * 充值记录：金额、时间和订单号
 */
public class ChargeHistoryAdapter extends ItemAdapter<PayOrder, ViewHolder> {

    /**
     * Shared by every row; the pattern gives minute precision on a 24-hour clock.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fw_item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PayOrder order = getItem(position);
        holder.titleView.setText("充值" + order.getMoneyText() + "元");
        // order.time is in seconds, and multiplying by 1000L as a long gives the milliseconds Date
        // expects without int overflow, e.g. 1,700,000,000 s becomes 1,700,000,000,000 ms.
        holder.timeView.setText(format.format(new Date(order.time * 1000L)));
        holder.contentView.setText("订单号：" + order.orderId);
    }
}
