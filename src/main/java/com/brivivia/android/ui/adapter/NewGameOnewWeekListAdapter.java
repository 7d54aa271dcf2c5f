/*
 * Shows a week's top new games in app_item_subscribe rows. super.onBindViewHolder in
 * AppListCommonPartAdapter runs first, and this adapter then writes the rank and download count
 * into mTvTitle.
 */
package com.brivivia.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivia.android.R;

import app.model.AppInfo;
import app.util.AdPolicy;

/**
 * 一周新游 top10：游戏行下面是名次和下载次数
 */
public class NewGameOnewWeekListAdapter extends AppListCommonPartAdapter<GameServerListAdapter.ViewHolder> {

    @Override
    public GameServerListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GameServerListAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_item_subscribe, parent, false));
    }

    @Override
    public void onBindViewHolder(GameServerListAdapter.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Only the first row hides its top divider; it still keeps its layout space.
        holder.mViewDividerTop.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        AppInfo item = getItem(position);
        if (item != null) {
            // The rank is position + 1, so it follows list order. Position 0 shows No.1, followed
            // by the count from AdPolicy.formatCount.
            holder.mTvTitle.setText("No." + (position + 1) + "  " + AdPolicy.formatCount(item.download) + "次下载");
        }
    }
}
