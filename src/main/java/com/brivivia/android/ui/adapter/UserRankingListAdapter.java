/*
 * Binds user leaderboard entries into app_item_user_ranking rows with rank, avatar, name and
 * value. The ViewHolder finds its four views once at creation. onBindViewHolder runs the
 * ItemAdapter base binding, then fills those views from the MineUserRanking at the position.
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
import app.core.main.common.model.MineUserRanking;
import app.core.main.common.image.ImageLoader;

/**
 * 用户排行榜（财富、积分、签到、充值）：名次、头像、昵称、上榜的数值
 */
public class UserRankingListAdapter extends ItemAdapter<MineUserRanking, UserRankingListAdapter.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_user_ranking, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MineUserRanking item = getItem(position);
        // The rank comes from the item, not the position, and String.valueOf turns it into text; a
        // bare int given to setText would be read as a resource id.
        holder.tvRank.setText(String.valueOf(item.getRank()));
        // Ranks 3 and below use the theme colour, while rank 4, for example, gets the content
        // colour. The colour is set on every bind, so recycled rows are reset.
        holder.tvRank.setTextColor(holder.itemView.getResources().getColor(item.getRank() <= 3 ? R.color.ppx_theme : R.color.ppx_text_content));
        // The avatar loads through ImageLoader, with the default head image as placeholder.
        ImageLoader.with(holder.itemView.getContext()).load(item.getAvatarUrl())
                .placeholder(R.drawable.app_ic_head_default).into(holder.ivAvatar);
        holder.tvName.setText(item.getName());
        // The value is shown as given, with no unit or formatting added here.
        holder.tvValue.setText(item.getValue());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvRank;
        public final ImageView ivAvatar;
        public final TextView tvName;
        public final TextView tvValue;

        public ViewHolder(View itemView) {
            super(itemView);
            tvRank = (TextView) itemView.findViewById(R.id.tv_rank);
            ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvValue = (TextView) itemView.findViewById(R.id.tv_value);
        }
    }
}
