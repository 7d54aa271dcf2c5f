/*
 * Lays out a user ranking as fixed-width cells, four to a row, with avatar, name, rank number and
 * a position-dependent background. The constructor computes one cell width from the screen width
 * minus a margin chosen by type. onBindViewHolder forces that width onto each cell before filling
 * the cell from the MineUserRanking at that position.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.adapter.ItemAdapter;
import app.core.main.common.image.ImageLoader;
import app.core.main.common.model.MineUserRanking;
import app.util.AdPolicy;

import com.brivivia.android.R;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class MineUserRankingListAdapter extends ItemAdapter<MineUserRanking, MineUserRankingListAdapter.ViewHolder> {

    /**
     * Cell width in pixels. It stays 0 for any type other than 0 or 1, because the switch has no
     * default.
     */
    public int itemWidth;

    public MineUserRankingListAdapter(int type) {
        // 每行显示4个条目，按类型扣除不同的边距
        switch (type) {
            case 0:
                // For example, on a 1080 px wide screen where 60 dp is 180 px, type 0 gives (1080
                // - 180) / 4 = 225 px. Integer division drops any remainder.
                itemWidth = (AdPolicy.getScreenSize()[0] - AdPolicy.dpToPx(60.0F)) / 4;
                break;
            case 1:
                itemWidth = (AdPolicy.getScreenSize()[0] - AdPolicy.dpToPx(30.0F)) / 4;
                break;
        }

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ((RecyclerView.LayoutParams) (holder.mLayoutItemRoot.getLayoutParams())).width = itemWidth;
        MineUserRanking item = getItem(position);
        if (item != null) {
            ImageLoader.with(holder.itemView.getContext()).load(item.getAvatarUrl()).diskCacheStrategy(DiskCacheStrategy.DATA).  placeholder(R.drawable.app_ic_head_default).into(holder.mIvIcon);
            holder.mTvTitle.setText("" + item.getName());
            // Positions 0 to 2 hide the number and are marked only by their background. From
            // position 3 on, the number is shown.
            holder.mTvSort.setVisibility(position > 2 ? View.VISIBLE : View.GONE);
            holder.mTvSort.setText("" + item.getRank());

            // The background follows the list position, not item.getRank(), so it matches the rank
            // only when ranks appear in position order.
            switch (position) {
                case 0:
                    holder.mIvIconBg.setBackgroundResource(R.drawable.app_bg_mine_user_ranking_first);
                    break;
                case 1:
                    holder.mIvIconBg.setBackgroundResource(R.drawable.app_bg_mine_user_ranking_second);
                    break;
                case 2:
                    holder.mIvIconBg.setBackgroundResource(R.drawable.app_bg_mine_user_ranking_third);
                    break;
                default:
                    holder.mIvIconBg.setBackgroundResource(R.drawable.app_bg_mine_user_ranking_other);
                    break;
            }
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_item_mine_user_ranking, viewGroup, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_item_root)
        public View mLayoutItemRoot;
        @BindView(R.id.iv_icon)
        public ImageView mIvIcon;
        @BindView(R.id.iv_icon_bg)
        public ImageView mIvIconBg;

        @BindView(R.id.tv_sort)
        public TextView mTvSort;

        @BindView(R.id.tv_title)
        public TextView mTvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
