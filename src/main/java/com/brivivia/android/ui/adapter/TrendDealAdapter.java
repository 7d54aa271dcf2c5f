/*
 * Binds recent deals into app_item_trend_deal rows showing icon, title, game and server, price and
 * deal time. The ViewHolder finds its five views once at creation. onBindViewHolder runs the
 * ItemAdapter base binding, then fills the views from the MarketApp at the position, loading the
 * icon through ImageLoader with the default icon as placeholder.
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

import com.brivivia.android.R;

/**
 * 成交动态：游戏图标、标题、游戏名和区服、成交价、成交时间。
 */
public class TrendDealAdapter extends ItemAdapter<MarketApp, TrendDealAdapter.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_trend_deal, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MarketApp item = getItem(position);
        ImageLoader.with(holder.iconView.getContext()).load(item.getAppIconUrl())
                .placeholder(R.drawable.app_img_default_icon).into(holder.iconView);
        holder.titleView.setText(item.getTitle());
        // Only a null server name drops the server part; an empty one still adds a trailing space.
        // A game named A on server S1 shows "A S1".
        holder.appNameView.setText(item.getServerName() == null ? item.getAppName()
                : item.getAppName() + " " + item.getServerName());
        // The price gets the currency sign directly, with no rounding or formatting done here.
        holder.priceView.setText("¥" + item.getPrice());
        // The time is in seconds, so it is scaled to milliseconds and formatted to the minute
        // after the 成交于 prefix.
        holder.timeView.setText("成交于 " + AdPolicy.formatDate(item.getTime() * 1000L, "yyyy-MM-dd HH:mm"));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView titleView;
        public final TextView appNameView;
        public final TextView priceView;
        public final TextView timeView;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_app_icon);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            appNameView = (TextView) itemView.findViewById(R.id.tv_app_name);
            priceView = (TextView) itemView.findViewById(R.id.tv_money);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
