/*
 * Shows a horizontal strip of ranked games inside an ItemCollectionView by giving the base class
 * an adapter, a layout manager, an item decoration and a click handler. The adapter inflates one
 * row layout per holder, and ButterKnife binds the holder's views. On each bind it picks a rank
 * badge from the position, loads the icon and fills the two text views. Each row's MagicButton
 * gets the row's AppInfo as its tag. A click opens the game detail page and records a tracking
 * event with the game's id and name.
 */
package com.brivivia.android.ui.widget.container;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.adapter.ItemAdapter;
import app.core.main.common.image.ImageLoader;
import app.navigation.AppNavigator;
import app.stats.EventTracker;
import app.util.AdPolicy;
import app.model.AppInfo;
import core.app.sdk.ui.widget.list.decoration.SpaceItemDecoration;
import lib.ui.recycler.layout.CenterLayoutManager;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.button.MagicButton;
import com.brivivia.sdk.ui.widget.container.ItemCollectionView;

/**
 * 排行榜游戏横向列表
 */
public class HomeRankGameHView extends ItemCollectionView<AppInfo, HomeRankGameHView.ViewHolder> {

    public HomeRankGameHView(Context context) {
        super(context);
    }

    public HomeRankGameHView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeRankGameHView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ItemAdapter<AppInfo, ViewHolder> createAdapter() {
        return new ItemAdapter<AppInfo, ViewHolder>() {

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                // The parent is passed so the row gets layout params from the RecyclerView, and
                // attachToRoot is false because the RecyclerView attaches the row itself.
                return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_item_home_rank_game_list, viewGroup, false));
            }

            @Override
            public void onBindViewHolder(ViewHolder viewHolder, int position) {
                super.onBindViewHolder(viewHolder, position);
                AppInfo info = getItem(position);
                // When getItem returns null, none of the row's views are updated.
                if (info != null) {
                    // The badge depends only on the adapter position: 0, 1 and 2 get the first,
                    // second and third drawables. Each case sets VISIBLE again because a recycled
                    // holder may arrive hidden from a later position.
                    switch (position) {
                        case 0:
                            viewHolder.mIvFrame.setVisibility(View.VISIBLE);
                            viewHolder.mIvFrame.setImageResource(R.drawable.app_ic_ranking_first);
                            break;

                        case 1:
                            viewHolder.mIvFrame.setVisibility(View.VISIBLE);
                            viewHolder.mIvFrame.setImageResource(R.drawable.app_ic_ranking_second);
                            break;

                        case 2:
                            viewHolder.mIvFrame.setVisibility(View.VISIBLE);
                            viewHolder.mIvFrame.setImageResource(R.drawable.app_ic_ranking_third);
                            break;

                        // Positions from 3 on, such as position 4, hide the frame with INVISIBLE
                        // rather than GONE, so the view keeps its space in the row layout.
                        default:
                            viewHolder.mIvFrame.setVisibility(View.INVISIBLE);

                    }
                    ImageLoader.with(viewHolder.mIvIcon.getContext())
                            .load(info.getIcon())
                            .placeholder(R.drawable.app_img_default_icon)
                            .into(viewHolder.mIvIcon);
                    viewHolder.mTvGameName.setText(info.getAppName());
                    viewHolder.mTvClass.setText(info.getMergeName());
                    // The button is given this row's item as its tag before refreshState runs, so
                    // a recycled button does not keep the previous row's item.
                    viewHolder.mBtnMagic.setTag(info);
                    viewHolder.mBtnMagic.refreshState();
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
        // Passes a zero spacing value, so ranked rows sit without added gaps, unlike the other
        // home strips, which use 8dp.
        return new SpaceItemDecoration(0, AdPolicy.dpToPx(0), ContextCompat.getColor(getContext(), R.color.ppx_view_transparent));
    }

    @Override
    public void onItemClick(int position, AppInfo appInfo) {
        // Navigates by both id and name taken from the clicked AppInfo. The tracking call then
        // sends the same pair under its own event name.
        AppNavigator.openGameDetail(appInfo.getAppId(), appInfo.getAppName());

        EventTracker.trackEvent("ACTION_CLICK_WELFARE_REC_GAME", appInfo.getAppId(), appInfo.getAppName());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_frame)
        public ImageView mIvFrame;
        @BindView(R.id.iv_icon)
        public ImageView mIvIcon;
        @BindView(R.id.tv_class)
        public TextView mTvClass;
        @BindView(R.id.tv_game_name)
        public TextView mTvGameName;
        @BindView(R.id.btn_magic)
        public MagicButton mBtnMagic;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
