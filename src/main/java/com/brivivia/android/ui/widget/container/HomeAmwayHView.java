/*
 * Shows recommendation cards in a horizontal list and sends taps to the recommended game's detail
 * page. The adapter binds each ChannelInfo's title and text, plus its game's name and icon. The
 * layout manager sets the horizontal scroll and the item decoration sets the spacing. onItemClick
 * navigates and logs a click event only when the card has a game.
 */
package com.brivivia.android.ui.widget.container;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.sdk.ui.widget.container.ItemCollectionView;

import app.base.adapter.ItemAdapter;
import app.core.main.common.image.ImageLoader;
import app.entity.ChannelInfo;
import app.model.AppInfo;
import app.navigation.AppNavigator;
import app.stats.EventTracker;
import app.util.AdPolicy;
import core.app.sdk.ui.widget.list.decoration.SpaceItemDecoration;
import lib.ui.recycler.layout.CenterLayoutManager;

/**
 * 首页安利墙：横向的推荐卡片（标题、推荐语、所推荐游戏的图标和名称），点击打开该游戏详情。
 */
public class HomeAmwayHView extends ItemCollectionView<ChannelInfo, HomeAmwayHView.ViewHolder> {

    public HomeAmwayHView(Context context) {
        super(context);
    }

    public HomeAmwayHView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeAmwayHView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ItemAdapter<ChannelInfo, ViewHolder> createAdapter() {
        return new ItemAdapter<ChannelInfo, ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.app_item_home_amway, parent, false));
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                ((LinearLayout.LayoutParams) holder.mCardView.getLayoutParams()).leftMargin =
                        AdPolicy.dpToPx(position == 0 ? 15 : 3);
                ChannelInfo item = getItem(position);
                holder.mTvTitle.setText(item.getTitle());
                holder.mTvContent.setText(item.getContent());
                AppInfo app = item.getAppInfo();
                // A card without a game clears the name, so a recycled view does not keep the
                // previous game's name.
                holder.mTvGameName.setText(app != null ? app.getAppName() : "");
                // The icon load runs even when there is no game, with null as the source and the
                // default icon as placeholder.
                ImageLoader.with(holder.mIvIcon.getContext()).load(app != null ? app.getIcon() : null)
                        .placeholder(R.drawable.app_img_default_icon).into(holder.mIvIcon);
            }
        };
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        CenterLayoutManager layoutManager = new CenterLayoutManager(getContext());
        // LinearLayout.HORIZONTAL has the same value as the RecyclerView orientation constant.
        layoutManager.setOrientation(LinearLayout.HORIZONTAL);
        return layoutManager;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Built with 0, an 8dp value and a transparent color, so any space it draws leaves the
        // background visible.
        return new SpaceItemDecoration(0, AdPolicy.dpToPx(8), ContextCompat.getColor(getContext(), R.color.ppx_view_transparent));
    }

    @Override
    public void onItemClick(int position, ChannelInfo item) {
        AppInfo app = item.getAppInfo();
        if (app != null) {
            // Navigation happens before the click is tracked, and both use the game's id. Cards
            // without a game do nothing on tap.
            AppNavigator.openGameDetail(app.getAppId(), app.getAppName());
            EventTracker.trackEvent("ACTION_CLICK_HOME_AMWAY_ITEM", app.getAppId());
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Root card view. onBindViewHolder casts its layout params to LinearLayout.LayoutParams,
         * so the item layout must place it inside a LinearLayout.
         */
        public final View mCardView;
        public final TextView mTvTitle;
        public final TextView mTvContent;
        public final ImageView mIvIcon;
        public final TextView mTvGameName;

        public ViewHolder(View itemView) {
            super(itemView);
            mCardView = itemView.findViewById(R.id.view_card);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvContent = itemView.findViewById(R.id.tv_content);
            mIvIcon = itemView.findViewById(R.id.iv_icon);
            mTvGameName = itemView.findViewById(R.id.tv_game_name);
        }
    }
}
