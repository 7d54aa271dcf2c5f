/*
 * Binds invite leaderboard entries into rows inflated from app_item_invite_ranking, each showing
 * rank, avatar, name, number invited and reward. The ViewHolder finds its five views once at
 * creation. onBindViewHolder fills them from the RankingItem at the position, after the
 * ItemAdapter base binding.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivia.android.R;

import app.base.adapter.ItemAdapter;
import app.core.main.common.image.ImageLoader;
import common.module.app.core.entity.RankingItem;

/**
 * 邀请排行榜：名次、头像、昵称、邀请人数、获得的奖励
 */
public class InviteRankingsListAdapter extends ItemAdapter<RankingItem, InviteRankingsListAdapter.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_invite_ranking, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        RankingItem item = getItem(position);
        // The rank comes from the item, not the adapter position, and String.valueOf turns it into
        // text; a bare int given to setText would be taken as a string resource id.
        holder.tvRank.setText(String.valueOf(item.getRank()));
        // The avatar loads through ImageLoader, with the default head image as placeholder.
        ImageLoader.with(holder.itemView.getContext()).load(item.getAvatarUrl())
                .placeholder(R.drawable.app_ic_head_default).into(holder.ivAvatar);
        holder.tvName.setText(item.getName());
        // The invite count gets the 人 suffix, so 12 becomes 12人.
        holder.tvCount.setText(item.getCount() + "人");
        // The reward is turned into text the same way as the rank before it is shown.
        holder.tvMoney.setText(String.valueOf(item.getMoney()));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvRank;
        public final ImageView ivAvatar;
        public final TextView tvName;
        public final TextView tvCount;
        public final TextView tvMoney;

        public ViewHolder(View itemView) {
            super(itemView);
            tvRank = (TextView) itemView.findViewById(R.id.tv_rank);
            ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvCount = (TextView) itemView.findViewById(R.id.tv_count);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
        }
    }
}
