/*
 * Binds ServerInfo rows with the server name, its open time and an opened or upcoming label. The
 * label comes from comparing each open time with serverTime, which the caller stores through
 * setServerTime. Until then the value is 0, so every server with a positive open time shows as
 * upcoming.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivia.android.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.base.adapter.ItemAdapter;
import app.model.AppInfo;
import app.model.ServerInfo;

/**
 * 游戏详情头部的开服：服务器名、开服时间，按服务器时间标出已开服和即将开服
 */
public class GameDetailOpenServerAdapter extends ItemAdapter<ServerInfo, GameDetailOpenServerAdapter.ViewHolder> {

    /** 服务器当前时间（毫秒） */
    public long serverTime;
    public AppInfo appInfo;
    /**
     * The format has no year, so open times show month, day and minute only.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

    /**
     * Only stores the value. Rows already shown change only when they are bound again.
     */
    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_game_detail_server, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ServerInfo item = getItem(position);
        if (item != null) {
            // The boundary counts as opened. For example, an open time of 1000 with serverTime
            // 1000 shows as opened.
            boolean opened = item.getOpenTimeMillis() <= serverTime;
            holder.name.setText(item.getServerName());
            // The long millisecond value goes straight to DateFormat.format(Object), which accepts
            // a Number.
            holder.time.setText(format.format(item.getOpenTimeMillis()));
            holder.state.setText(opened ? "已开服" : "即将开服");
            // Only upcoming servers mark the label as selected.
            holder.state.setSelected(!opened);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView time;
        public final TextView state;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_title);
            time = (TextView) itemView.findViewById(R.id.tv_open_time);
            state = (TextView) itemView.findViewById(R.id.tv_tip);
        }
    }
}
