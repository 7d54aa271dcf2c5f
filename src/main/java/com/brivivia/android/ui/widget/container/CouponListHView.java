/*
 * Shows one game's coupons in a horizontal list with an optional page indicator. setDatas fills
 * the list and resets the indicator. The scroll listener added in initView keeps the indicator on
 * the first visible coupon. A tap on any coupon opens the detail page of the game passed to
 * setAppInfo. The indicator and the app are plain fields set from outside and may stay null, in
 * which case indicator updates or taps do nothing.
 */
package com.brivivia.android.ui.widget.container;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.HomeModuleIndicator;
import com.brivivia.sdk.ui.widget.container.ItemCollectionView;

import java.util.List;

import app.base.adapter.ItemAdapter;
import app.model.AppInfo;
import app.model.CouponInfo;
import app.navigation.AppNavigator;

/**
 * 一个游戏的代金券，横向排列（全部代金券页的每一行）；指示器显示滑到第几张。
 * 点代金券打开游戏详情，在那里领取。
 */
public class CouponListHView extends ItemCollectionView<CouponInfo, CouponListHView.ViewHolder> {

    /**
     * The game the coupons belong to; a click uses its id and name, not the tapped coupon.
     */
    public AppInfo appInfo;
    public HomeModuleIndicator homeModuleIndicator;

    public CouponListHView(Context context) {
        super(context);
    }

    public CouponListHView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CouponListHView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Horizontal and not reversed. The scroll listener in initView casts to
        // LinearLayoutManager and relies on this type.
        return new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public void initView() {
        super.initView();
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (homeModuleIndicator != null) {
                    // Index of the leftmost visible coupon; after scrolling past the first two
                    // cards it reports 2.
                    homeModuleIndicator.setCurrentTab(((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition());
                }
            }
        });
    }

    @Override
    public ItemAdapter<CouponInfo, ViewHolder> createAdapter() {
        return new ItemAdapter<CouponInfo, ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.app_item_coupon_h, parent, false));
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                CouponInfo coupon = getItem(position);
                // Amount and threshold texts come from the coupon and are wrapped with a yuan sign
                // and the usage condition.
                holder.tvDiscount.setText("¥" + coupon.getDiscountText());
                holder.tvLimit.setText("满" + coupon.getLimitText() + "元可用");
                // Status 1 shows the claimed text, and any other value shows the claimable text.
                holder.tvStatus.setText(coupon.getStatus() == 1 ? "已领取" : "可领取");
            }
        };
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public void setHomeModuleIndicator(HomeModuleIndicator homeModuleIndicator) {
        this.homeModuleIndicator = homeModuleIndicator;
    }

    @Override
    public void setDatas(List<CouponInfo> datas) {
        super.setDatas(datas);
        if (homeModuleIndicator != null) {
            // 放得下两张以上才需要指示器
            homeModuleIndicator.setVisibility(datas.size() > 2 ? VISIBLE : GONE);
            // The count follows the full list, and the tab is reset to 0 so the indicator starts
            // from the first coupon for each new list.
            homeModuleIndicator.setCount(datas.size());
            homeModuleIndicator.setCurrentTab(0);
        }
    }

    @Override
    public void onItemClick(int position, CouponInfo item) {
        // Without setAppInfo the tap is ignored; the tapped position and coupon are not used.
        if (appInfo != null) {
            AppNavigator.openGameDetail(appInfo.getAppId(), appInfo.getAppName());
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvDiscount;
        public final TextView tvLimit;
        public final TextView tvStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            tvDiscount = (TextView) itemView.findViewById(R.id.tv_discount);
            tvLimit = (TextView) itemView.findViewById(R.id.tv_limit);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }
}
