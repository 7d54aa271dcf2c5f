/*
 * Shows "mine" entrances, one MineEntrance per row, each as an icon and a title.
 * onCreateViewHolder inflates the row layout, and ChildViewHolder binds its two views.
 * onBindViewHolder fills them for the item at the given position.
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
import app.core.main.common.model.MineEntrance;

import com.brivivia.android.R;

public class MineEntrancesAdapter extends ItemAdapter<MineEntrance, MineEntrancesAdapter.ChildViewHolder> {

    @Override
    public void onBindViewHolder(ChildViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MineEntrance item = getItem(position);
        // A null item leaves the recycled row showing whatever it showed before.
        if (item != null) {
            holder.mTvTitle.setText("" + item.getTitle());
            // This load sets no disk cache strategy, unlike the image loads in the other adapters.
            ImageLoader.with(holder.mIvIcon.getContext()).load(item.getIconUrl()).  placeholder(R.drawable.app_img_default_icon).into(holder.mIvIcon);
        }
    }

    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ChildViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_item_mine_entrances, viewGroup, false));
    }

    public static class ChildViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        public ImageView mIvIcon;

        @BindView(R.id.tv_title)
        public TextView mTvTitle;

        public ChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
