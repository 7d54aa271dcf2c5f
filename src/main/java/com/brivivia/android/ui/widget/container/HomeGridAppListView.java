/*
 * Shows apps as a three-column vertical grid of cells with icon, name, optional welfare tip and a
 * player-count line. HomeClassAppListView uses it for each category's six-app page, which fills
 * two rows. Tapping a cell opens the game's detail page.
 */
package com.brivivia.android.ui.widget.container;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.model.AppInfo;
import app.navigation.AppNavigator;

import app.core.main.common.image.ImageLoader;
import app.util.AdPolicy;
import app.base.adapter.ItemAdapter;

import com.brivivia.android.R;
import com.brivivia.sdk.ui.widget.container.ItemCollectionView;

public class HomeGridAppListView extends ItemCollectionView<AppInfo, HomeGridAppListView.ViewHolder> {

    public HomeGridAppListView(Context context) {
        super(context);
    }

    public HomeGridAppListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeGridAppListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onItemClick(int position, AppInfo itemT) {
        // Unlike HomeCommonGameHView, a tap here logs no tracking event.
        AppNavigator.openGameDetail(itemT.getAppId(), itemT.getAppName());
    }

    @Override
    public ItemAdapter<AppInfo, ViewHolder> createAdapter() {
        return new ItemAdapter<AppInfo, ViewHolder>() {
            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                AppInfo item = getItem(position);
                // A null item leaves the cell showing its previous content.
                if (item != null) {
                    // Concatenation always hands setText a String; a null name becomes the text
                    // "null".
                    holder.mTvGameName.setText(item.getAppName() + "");
                    ImageLoader.with(holder.mIvIcon.getContext())
                            .load(item.getIcon())
                            .placeholder(R.drawable.app_img_default_icon)
                            .into(holder.mIvIcon);
                    // The tip view is hidden when the welfare text is null or empty.
                    holder.mTvWelfareTips.setVisibility(TextUtils.isEmpty(item.getSimpleFuli()) ? View.GONE : View.VISIBLE);
                    holder.mTvWelfareTips.setText(item.getSimpleFuli());

                    // The player count goes through AdPolicy.formatCount, then gets the fixed
                    // suffix meaning people playing.
                    String count = AdPolicy.formatCount(item.getPlayerCount());
                    holder.mTvInfo.setText(count + "人在玩");
                }
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(HomeGridAppListView.this.getContext()).inflate(R.layout.app_item_home_grid_game_list, parent, false));
            }
        };
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Three columns, so a six-app page from HomeClassAppListView lays out as two full rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        return layoutManager;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        public ImageView mIvIcon;
        @BindView(R.id.tv_welfare_tips)
        public TextView mTvWelfareTips;
        @BindView(R.id.tv_info)
        public TextView mTvInfo;
        @BindView(R.id.tv_game_name)
        public TextView mTvGameName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
