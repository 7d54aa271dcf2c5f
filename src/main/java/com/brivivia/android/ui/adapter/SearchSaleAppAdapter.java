/*
 * Lists SaleAppItem entries. Each row shows an icon loaded through ImageLoader, plus the app name,
 * class name and description. onCreateViewHolder inflates app_item_sale_app and binds its views.
 * onBindViewHolder fills them from getItem(position) and sets no click handling.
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

import app.core.main.common.image.ImageLoader;
import core.app.client.common.model.SaleAppItem;
import app.base.adapter.ItemAdapter;
import lib.game.sdk.common.util.ResourceIds;

import com.brivivia.android.R;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class SearchSaleAppAdapter extends ItemAdapter<SaleAppItem, SearchSaleAppAdapter.AppViewHolder> {
    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Each position must hold a non-null item, because its getters are called without a check.
        SaleAppItem info = getItem(position);
        // The icon is cached on disk as its source data, shows the default game drawable until it
        // loads, and is center-cropped to fill the ImageView.
        ImageLoader.with(holder.itemView.getContext()).load(info.getIcon()).diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(ResourceIds.DrawableIds.ic_default_game).centerCrop().into(holder.ivIcon);

        holder.tvAppName.setText(info.getAppName());

        holder.tvClassName.setText(info.getClassName());

        holder.tvDesc.setText(info.getDesc());
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchSaleAppAdapter.AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_sale_app, parent, false));
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        public ImageView ivIcon;

        @BindView(R.id.tv_app_name)
        public TextView tvAppName;

        @BindView(R.id.tv_class_name)
        public TextView tvClassName;

        @BindView(R.id.tv_desc)
        public TextView tvDesc;

        public AppViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
