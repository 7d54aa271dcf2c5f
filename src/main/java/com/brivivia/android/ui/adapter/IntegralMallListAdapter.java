/*
 * Binds points-mall goods into rows inflated from app_item_integral_mall, each showing an image
 * loaded through ImageLoader, the name, the point price and the stock left. The ViewHolder finds
 * its four views once at creation. onBindViewHolder then refills them for whichever goods sit at
 * the bound position, after the ItemAdapter base binding runs.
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
import app.model.MallGoods;

/**
 * 积分商城的商品：图片、名称、所需积分、剩余数量
 */
public class IntegralMallListAdapter extends ItemAdapter<MallGoods, IntegralMallListAdapter.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_integral_mall, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MallGoods goods = getItem(position);
        // The default image is given as the placeholder for this load into ivImage.
        ImageLoader.with(holder.itemView.getContext()).load(goods.getImageUrl())
                .placeholder(R.drawable.app_img_default_image).into(holder.ivImage);
        holder.tvTitle.setText(goods.getTitle());
        // The point price gets the 积分 suffix, so 200 becomes 200积分.
        holder.tvIntegral.setText(goods.getIntegral() + "积分");
        // A stock of 0 or below reads 已兑完; otherwise a stock of 5, for example, reads 剩余5件.
        holder.tvStock.setText(goods.getStock() > 0 ? "剩余" + goods.getStock() + "件" : "已兑完");
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView ivImage;
        public final TextView tvTitle;
        public final TextView tvIntegral;
        public final TextView tvStock;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_image);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvIntegral = (TextView) itemView.findViewById(R.id.tv_integral);
            tvStock = (TextView) itemView.findViewById(R.id.tv_stock);
        }
    }
}
