/*
 * Shows a horizontal strip of role-sale goods as an ItemCollectionView, supplying an adapter, a
 * horizontal layout manager, an 8dp spacing decoration and a click handler. Binding sets the
 * card's left margin from the position, then loads the banner and writes the name, the current
 * price and a struck-through old price. A click opens the goods detail page by goods id and tracks
 * that id.
 */
package com.brivivia.android.ui.widget.container;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.adapter.ItemAdapter;
import app.entity.MarketApp;
import app.core.main.common.image.ImageLoader;
import app.navigation.AppNavigator;
import app.stats.EventTracker;
import app.util.AdPolicy;
import core.app.sdk.ui.widget.list.decoration.SpaceItemDecoration;
import lib.ui.recycler.layout.CenterLayoutManager;

import com.brivivia.android.R;
import com.brivivia.framework.base.BaseApplication;
import com.brivivia.sdk.ui.widget.container.ItemCollectionView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 首页出售角色
 */
public class HomeSaleRoleHView extends ItemCollectionView<MarketApp, HomeSaleRoleHView.ViewHolder> {

    public HomeSaleRoleHView(Context context) {
        super(context);
    }

    public HomeSaleRoleHView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeSaleRoleHView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ItemAdapter<MarketApp, ViewHolder> createAdapter() {
        return new ItemAdapter<MarketApp, ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                // Inflates with this view's own context rather than the parent's. The parent is
                // still passed so that the row receives RecyclerView layout params.
                return new ViewHolder(LayoutInflater.from(HomeSaleRoleHView.this.getContext()).inflate(R.layout.app_item_home_sale_role, viewGroup, false));
            }

            @Override
            public void onBindViewHolder(ViewHolder viewHolder, int position) {
                super.onBindViewHolder(viewHolder, position);

                // The cast requires the card view to sit inside a LinearLayout in the row layout;
                // any other parent type makes this line throw ClassCastException.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.mCardView.getLayoutParams();
                // The margin is rewritten on every bind because holders move between positions.
                // For example, position 0 gets 15dp, and the same holder rebound at position 5
                // gets 3dp. This runs before the null check on the item, so it applies even when
                // the item is null.
                if (position == 0) {
                    layoutParams.leftMargin = AdPolicy.dpToPx(15);
                } else {
                    layoutParams.leftMargin = AdPolicy.dpToPx(3);
                }

                MarketApp marketApp = getItem(position);
                if (marketApp != null) {
                    // The image request is tied to the application context. DiskCacheStrategy.DATA
                    // keeps the fetched source data on disk.
                    ImageLoader.with(BaseApplication.getAppContext())
                            .load(marketApp.getBannerUrl())
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(R.drawable.app_img_default_image)
                            .into(viewHolder.mIvBanner);
                    viewHolder.mTvGameName.setText(marketApp.getAppName());
                    // The price is joined to the sign by string concatenation, so a price of 12.5
                    // shows as "¥12.5".
                    viewHolder.mTvPrice.setText("¥" + marketApp.getPrice());
                    // Adds the strike-through flag while keeping the existing paint flags.
                    // Repeating it on each bind gives the same result.
                    viewHolder.mTvPriceOld.setPaintFlags(viewHolder.mTvPriceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    viewHolder.mTvPriceOld.setText("￥" + marketApp.getOldPrice());
                }
            }
        };
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        CenterLayoutManager layoutManager = new CenterLayoutManager(getContext());
        // 横向
        layoutManager.setOrientation(0);
        return layoutManager;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Adds 8dp of spacing through SpaceItemDecoration, drawn in the transparent color, next to
        // the 3dp or 15dp margins set on bind.
        return new SpaceItemDecoration(0, AdPolicy.dpToPx(8), ContextCompat.getColor(getContext(), R.color.ppx_view_transparent));
    }

    @Override
    public void onItemClick(int position, MarketApp marketApp) {
        // Only the goods id is used for both navigation and tracking; the other MarketApp fields
        // play no part in the click.
        AppNavigator.openGoodsDetail(marketApp.getGoodsId());

        EventTracker.trackEvent("ACTION_CLICK_HOME_ROLE_ITEM", marketApp.getGoodsId());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_card)
        public CardView mCardView;
        @BindView(R.id.iv_banner)
        public ImageView mIvBanner;
        @BindView(R.id.tv_game_name)
        public TextView mTvGameName;
        @BindView(R.id.tv_price)
        public TextView mTvPrice;
        @BindView(R.id.tv_price_old)
        public TextView mTvPriceOld;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
