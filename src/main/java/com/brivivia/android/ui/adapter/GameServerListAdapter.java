/*
 * Shows games with the first entry of each game's server list as a time-and-name title, on top of
 * the parent adapter's common row binding. A top divider separates rows, and the welfare tip bound
 * by the parent is always hidden.
 */
package com.brivivia.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.model.AppInfo;
import app.model.ServerInfo;

import com.brivivia.android.R;

/**
 * 游戏开服列表
 */
public class GameServerListAdapter extends AppListCommonPartAdapter<GameServerListAdapter.ViewHolder> {

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // INVISIBLE rather than GONE on the first row keeps every row the same height.
        holder.mViewDividerTop.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);

        AppInfo item = getItem(position);
        if (item != null) {
            // A null or empty server list hides the title, which also keeps get(0) from running on
            // an empty list.
            if (item.getServerList() == null || item.getServerList().size() == 0) {
                holder.mTvTitle.setVisibility(View.GONE);
            } else {
                holder.mTvTitle.setVisibility(View.VISIBLE);
                ServerInfo serverInfo = item.getServerList().get(0);
                // Only the first server is shown; its time string and name are joined by a single
                // space.
                holder.mTvTitle.setText(serverInfo.getServerTimeString() + " " + serverInfo.getServerName());
            }
        }
        // Runs after the parent's binding, even for a null item, overriding whatever visibility
        // was set earlier.
        holder.mTvWelfareTips.setVisibility(View.GONE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_item_subscribe, viewGroup, false));
    }

    public static class ViewHolder extends CommonViewHolder {
        @BindView(R.id.view_divider_top)
        public View mViewDividerTop;
        @BindView(R.id.tv_title)
        public TextView mTvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
