/*
 * Binds trade records into app_item_trade_history rows with icon, title, game name, price, time
 * and state text. Each bind shows one of two buttons depending on the state: a selling record
 * shows revoke, and every other record shows delete. The button listeners capture the bound item
 * and pass it to revokeRecord or deleteRecord on the TradeHistoryPresenter given to the
 * constructor.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.adapter.ItemAdapter;
import app.core.main.common.image.ImageLoader;
import app.entity.MarketApp;
import app.util.AdPolicy;
import core.app.main.data.remote.request.TradeType;
import core.platform.app.presenter.TradeHistoryPresenter;

import com.brivivia.android.R;

/**
 * 交易记录：游戏图标、标题、游戏名、价格、时间、状态；出售中的可撤销，其余的可删除（交给表示器）。
 */
public class TradeHistoryListAdapter extends ItemAdapter<MarketApp, TradeHistoryListAdapter.ViewHolder> {

    /**
     * Receives every revoke and delete tap from these rows.
     */
    public final TradeHistoryPresenter presenter;

    public TradeHistoryListAdapter(TradeHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String getItemKey(MarketApp item) {
        // Rows are keyed by goods id.
        return item.getGoodsId();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_trade_history, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final MarketApp item = getItem(position);
        ImageLoader.with(holder.iconView.getContext()).load(item.getAppIconUrl())
                .placeholder(R.drawable.app_img_default_icon).into(holder.iconView);
        holder.titleView.setText(item.getTitle());
        holder.appNameView.setText(item.getAppName());
        // The price gets the currency sign as is, so 25 gives ¥25.
        holder.priceView.setText("¥" + item.getPrice());
        // getTime is in seconds and is scaled to milliseconds before AdPolicy.formatDate applies
        // the minute-precision pattern.
        holder.timeView.setText(AdPolicy.formatDate(item.getTime() * 1000L, "yyyy-MM-dd HH:mm"));
        holder.stateView.setText(stateText(item.getState()));
        // Only TradeType.SELLING shows revoke. Any other state, including unknown ones, shows
        // delete instead.
        boolean selling = item.getState() == TradeType.SELLING;
        holder.revokeButton.setVisibility(selling ? View.VISIBLE : View.GONE);
        holder.deleteButton.setVisibility(selling ? View.GONE : View.VISIBLE);
        // New listeners are set on every bind, so each button acts on the item now in this row,
        // not one from before recycling.
        holder.revokeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.revokeRecord(item);
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.deleteRecord(item);
            }
        });
    }

    /**
     * Maps the four known states to their labels. Any other value gives an empty string, so the
     * state view shows nothing.
     */
    public static String stateText(int state) {
        switch (state) {
            case TradeType.BOUGHT:
                return "已购买";
            case TradeType.SELLING:
                return "出售中";
            case TradeType.SOLD:
                return "已出售";
            case TradeType.REVOKED:
                return "已撤销";
            default:
                return "";
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView titleView;
        public final TextView appNameView;
        public final TextView priceView;
        public final TextView timeView;
        public final TextView stateView;
        public final TextView revokeButton;
        public final TextView deleteButton;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_app_icon);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            appNameView = (TextView) itemView.findViewById(R.id.tv_app_name);
            priceView = (TextView) itemView.findViewById(R.id.tv_money);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            stateView = (TextView) itemView.findViewById(R.id.tv_state);
            revokeButton = (TextView) itemView.findViewById(R.id.btn_revoke);
            deleteButton = (TextView) itemView.findViewById(R.id.btn_delete);
        }
    }
}
