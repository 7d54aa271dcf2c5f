/*
 * Turns a list of CouponItem entries into RecyclerView rows. Each row shows an app's icon, name,
 * merge name, package size and player count, plus a horizontal list of that app's coupons. Items
 * are keyed by app id through getItemKey for the ItemAdapter base. Each holder binds its views
 * with ButterKnife when it is created, and onBindViewHolder fills them from the item's AppInfo and
 * coupon list.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import lib.module.app.common.entity.CouponItem;
import app.core.main.common.image.ImageLoader;
import app.util.AdPolicy;
import app.base.adapter.ItemAdapter;
import app.model.AppInfo;
import app.model.CouponInfo;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.HomeModuleIndicator;
import com.brivivia.android.ui.widget.container.CouponListHView;
import com.brivivia.framework.base.BaseApplication;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * 全部优惠券
 */
public class AllCouponListAdapter
        extends
        ItemAdapter<CouponItem, AllCouponListAdapter.AppViewHolder> {

    @Override
    public String getItemKey(CouponItem item) {
        AppInfo appInfo = item.getAppInfo();
        // Items without AppInfo yield a null key.
        return (appInfo != null) ? appInfo.getAppId() : null;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_all_coupon_list, parent, false));
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        CouponItem item = getItem(position);

        AppInfo appInfo = item.getAppInfo();

        List<CouponInfo> couponInfoList = item.getCouponList();

        if (appInfo != null) {
            // The icon loads through Glide with the application context, caches the source data on
            // disk and shows the default icon while it loads.
            ImageLoader.with(BaseApplication.getContext()).load(appInfo.getIcon()).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.app_img_default_icon).into(holder.mIvAppIcon);
            holder.mTvGameName.setText(appInfo.getAppName());
            // Visibility and text are set separately: an empty merge name hides the label, but its
            // text is still set.
            holder.mTvClass.setVisibility(TextUtils.isEmpty(appInfo.getMergeName()) ? View.GONE : View.VISIBLE);
            holder.mTvClass.setText(appInfo.getMergeName());
            // Example: a package size of 0 hides the size label, while any size of 1 byte or more
            // shows the size formatted by AdPolicy.formatSize.
            holder.mTvFileSize.setVisibility(appInfo.getPackageBytes() < 1 ? View.GONE : View.VISIBLE);
            holder.mTvFileSize.setText(AdPolicy.formatSize(appInfo.getPackageBytes()));
            int playerNum = appInfo.getPlayerCount();
            // Example: 0 players hides the label, while 12 players shows AdPolicy.formatCount(12)
            // followed by a fixed suffix.
            holder.mTvPlayerNum.setVisibility(playerNum >= 1 ? View.VISIBLE : View.GONE);
            holder.mTvPlayerNum.setText(AdPolicy.formatCount(playerNum) + "\u4eba\u5728\u73a9");
        }

        // The horizontal list gets the app, this row's indicator and the coupons only when the
        // coupon list is non-null and non-empty.
        if (couponInfoList != null && couponInfoList.size() > 0) {
            holder.mCollectionList.setAppInfo(appInfo);
            holder.mCollectionList.setHomeModuleIndicator(holder.mViewIndicator);
            holder.mCollectionList.setDatas(couponInfoList);
        }
    }

    /**
     * Views are bound once, in the constructor, so onBindViewHolder can use the fields directly
     * when a row is recycled.
     */
    public static class AppViewHolder extends RecyclerView.ViewHolder {
        @BindView
        public ImageView mIvAppIcon;
        @BindView
        public TextView mTvGameName;
        @BindView
        public TextView mTvClass;
        @BindView
        public TextView mTvFileSize;
        @BindView
        public TextView mTvPlayerNum;
        @BindView
        public CouponListHView mCollectionList;
        @BindView
        public HomeModuleIndicator mViewIndicator;

        public AppViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
