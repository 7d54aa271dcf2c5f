/*
 * Shows a horizontal strip of topic banner images as an ItemCollectionView with an adapter, a
 * horizontal layout manager, an 8dp decoration and a click handler. Binding sets the banner
 * container's left margin from the position and loads the banner image when the item is present. A
 * click opens the item's jump info as a web page and records an event with no arguments.
 */
package com.brivivia.android.ui.widget.container;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.adapter.ItemAdapter;
import app.entity.BannerItem;
import app.core.main.common.image.ImageLoader;
import app.navigation.AppNavigator;
import app.stats.EventTracker;
import app.util.AdPolicy;
import core.app.sdk.ui.widget.list.decoration.SpaceItemDecoration;
import lib.ui.recycler.layout.CenterLayoutManager;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.AutoFitLayout;
import com.brivivia.framework.base.BaseApplication;
import com.brivivia.sdk.ui.widget.container.ItemCollectionView;
import com.brivivia.sdk.ui.widget.roundimageview.RoundedImageView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 首页主题横幅
 */
public class HomeTopicBannerHView extends ItemCollectionView<BannerItem, HomeTopicBannerHView.ViewHolder> {

    public HomeTopicBannerHView(Context context) {
        super(context);
    }

    public HomeTopicBannerHView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTopicBannerHView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ItemAdapter<BannerItem, ViewHolder> createAdapter() {
        return new ItemAdapter<BannerItem, ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                // The parent is passed for layout params, with attachToRoot false, so the
                // RecyclerView adds the row itself.
                return new ViewHolder(LayoutInflater.from(HomeTopicBannerHView.this.getContext()).inflate(R.layout.app_item_home_topic_banenr, viewGroup, false));
            }

            @Override
            public void onBindViewHolder(ViewHolder viewHolder, int position) {
                super.onBindViewHolder(viewHolder, position);

                // The cast to RecyclerView.LayoutParams holds only if mLayoutBanner is the root
                // view of the row layout, because only the root gets its params from the
                // RecyclerView.
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.mLayoutBanner.getLayoutParams();
                // Position 0 gets 15dp and every later position 3dp. This is reset on each bind
                // because a holder can be reused at another position.
                if (position == 0) {
                    layoutParams.leftMargin = AdPolicy.dpToPx(15);
                } else {
                    layoutParams.leftMargin = AdPolicy.dpToPx(3);
                }

                BannerItem bannerItem = getItem(position);
                // Nothing is loaded for a null item, and no text is set for any item, since the
                // row consists only of the image.
                if (bannerItem != null) {
                    ImageLoader.with(BaseApplication.getAppContext())
                            .load(bannerItem.getImageUrl())
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(R.drawable.app_img_default_image)
                            .into(viewHolder.mIvBanner);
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
        // Spacing between banners is 8dp, drawn in the transparent color.
        return new SpaceItemDecoration(0, AdPolicy.dpToPx(8), ContextCompat.getColor(getContext(), R.color.ppx_view_transparent));
    }

    @Override
    public void onItemClick(int position, BannerItem bannerItem) {
        // A null item causes neither navigation nor tracking.
        if (bannerItem != null) {
            AppNavigator.openWebPage(bannerItem.getJumpInfo());

            EventTracker.trackEvent("ACTION_CLICK_THEME_COLLECT_ITEM");
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_banner)
        public AutoFitLayout mLayoutBanner;
        @BindView(R.id.iv_banner)
        public RoundedImageView mIvBanner;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
