/*
 * Shows games open for pre-booking in app_item_subscribe rows. The base class binds first, then
 * this adapter writes the booking count and launch time into mTvTitle.
 */
package com.brivivia.android.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivia.android.R;

import app.model.AppInfo;

/**
 * 可预约的新游：游戏行（按钮为预约、已预约）下面是预约人数和上线时间
 */
public class SubscribeListAdapter extends AppListCommonPartAdapter<GameServerListAdapter.ViewHolder> {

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
            // The launch part is added only when warmupTime is not empty. For example, 120
            // bookings with no time reads 120人已预约.
            holder.mTvTitle.setText(item.getWarmups() + "人已预约"
                    + (TextUtils.isEmpty(item.warmupTime) ? "" : "  " + item.warmupTime + "上线"));
        }
    }
}
