/*
 * Lists market apps, one MarketApp per row, with icon, banner, title, formatted time, current and
 * struck-through old price, app name and platform icons. onCreateViewHolder inflates the row, and
 * AppViewHolder binds its views. onBindViewHolder fills every view from getItem(position).
 */
package com.brivivia.android.ui.adapter;

import android.graphics.Paint;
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
import app.entity.MarketApp;
import app.util.AdPolicy;

import com.brivivia.android.R;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class MarketListAdapter extends ItemAdapter<MarketApp, MarketListAdapter.AppViewHolder> {


    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MarketApp model = getItem(position);


        // Both images load with the banner view's context and show the default icon as a
        // placeholder.
        ImageLoader.with(holder.mIvBanner.getContext()).load(model.getAppIconUrl()).diskCacheStrategy(DiskCacheStrategy.DATA)  .placeholder(R.drawable.app_img_default_icon).into(holder.mIvAppIcon);
        ImageLoader.with(holder.mIvBanner.getContext()).load(model.getBannerUrl()).diskCacheStrategy(DiskCacheStrategy.DATA)  .placeholder(R.drawable.app_img_default_icon).into(holder.mIvBanner);
        holder.mTvTitle.setText(model.getTitle());
        //时间处理 秒-》yyyy-MM-dd HH:mm
        holder.mTvTime.setText(AdPolicy.formatDate(model.getTime() * 1000L, "yyyy-MM-dd HH:mm"));
        holder.mTvMoney.setText("¥" + model.getPrice());
        holder.mTvAppName.setText(model.getAppName());

        // Strike-through is added to the paint's existing flags.
        holder.mTvPriceOld.getPaint().setFlags(holder.mTvPriceOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.mTvPriceOld.setText("￥" + model.getOldPrice());

        int[] platforms = model.getPlatforms();
        // A null or empty platform array hides the whole platform row.
        if(platforms == null || platforms.length == 0){
            holder.mLayoutPlatforms.setVisibility(View.GONE);
        }else {
            holder.mLayoutPlatforms.setVisibility(View.VISIBLE);
            // Both icons are reset to gone before the loop because the holder is recycled and may
            // still show icons from an earlier item.
            holder.mIvAndroid.setVisibility(View.GONE);
            holder.mIvIos.setVisibility(View.GONE);
            // Value 1 shows the Android icon and 3 the iOS icon; other values are ignored. For
            // example, {1, 3} shows both icons, and {2} shows the platform row with neither icon.
            for(int i : platforms){
                if(i == 1){
                    holder.mIvAndroid.setVisibility(View.VISIBLE);
                } else if(i == 3){
                    holder.mIvIos.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new AppViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_item_goods_list, viewGroup, false));
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_app_icon)
        public ImageView mIvAppIcon;
        @BindView(R.id.tv_app_name)
        public TextView mTvAppName;
        @BindView(R.id.tv_price_old)
        public TextView mTvPriceOld;
        @BindView(R.id.tv_money)
        public TextView mTvMoney;
        @BindView(R.id.iv_banner)
        public ImageView mIvBanner;
        @BindView(R.id.tv_title)
        public TextView mTvTitle;
        @BindView(R.id.layout_platforms)
        public View mLayoutPlatforms;
        @BindView(R.id.iv_android)
        public ImageView mIvAndroid;
        @BindView(R.id.iv_ios)
        public ImageView mIvIos;
        @BindView(R.id.tv_time)
        public TextView mTvTime;

        public AppViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
