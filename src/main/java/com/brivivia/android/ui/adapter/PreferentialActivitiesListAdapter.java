/*
 * Shows offers as text rows. Rows with a jump target show 查看 and open a titled web page when
 * tapped.
 */
package com.brivivia.android.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import app.entity.BannerItem;
import app.navigation.AppNavigator;

/**
 * 优惠活动：活动标题，点击打开活动页面
 */
public class PreferentialActivitiesListAdapter extends TextListAdapter<BannerItem> {

    @Override
    public void bindText(ViewHolder holder, BannerItem item) {
        // An empty jump target passes a null extra, which hides the 查看 label.
        holder.setTexts(item.getTitle(), null, TextUtils.isEmpty(item.getJumpInfo()) ? null : "查看");
    }

    @Override
    public void bindItemClick(ViewHolder holder, int position) {
        final BannerItem item = getItem(position);
        // The listener is set to null for rows without a target, so a recycled row never keeps an
        // earlier row's click.
        holder.itemView.setOnClickListener(item == null || TextUtils.isEmpty(item.getJumpInfo()) ? null
                : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator.openWebPageWithTitle(item.getJumpInfo(), item.getTitle());
            }
        });
    }
}
