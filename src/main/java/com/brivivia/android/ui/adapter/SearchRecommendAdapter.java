/*
 * Shows recommended apps in a grid of cells, each with an icon and name that open the game detail
 * when tapped. The constructor derives the cell width from the screen width and column count, and
 * from that a right margin for the welfare-tips text. onBindViewHolder applies the margin, fills
 * the cell, and tags its root with the AppInfo under the root's id for clickListener to read.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.navigation.AppNavigator;
import app.model.AppInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.main.common.image.ImageLoader;
import app.util.AdPolicy;
import app.base.adapter.ItemAdapter;

import com.brivivia.android.R;

public class SearchRecommendAdapter extends ItemAdapter<AppInfo, SearchRecommendAdapter.ViewHolder> {
    public int itemWidth, rightMargin;

    public SearchRecommendAdapter(int columnCount) {
        // columnCount must be positive, since zero makes this integer division throw
        // ArithmeticException.
        itemWidth = AdPolicy.getScreenSize()[0] / columnCount;
        // Example: a 1080px screen with 4 columns gives itemWidth 270. At 3px per dp, rightMargin
        // is (270 - 156) / 2 - 45 = 12.
        rightMargin = (itemWidth - AdPolicy.dpToPx(52.0F)) / 2 - AdPolicy.dpToPx(15.0F);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ((LinearLayout.LayoutParams) holder.mTvWelfareTips.getLayoutParams()).rightMargin = rightMargin;
        AppInfo info = getItem(position);
        if (info != null) {
            holder.mTvGameName.setText(info.getAppName() + "");
            ImageLoader.with(holder.mIvIcon.getContext())
                    .load(info.getIcon()).placeholder(R.drawable.app_img_default_icon).into(holder.mIvIcon);
            holder.mTvWelfareTips.setText(info.getSimpleFuli() + "");
            // The tag is keyed by the root's id, so clickListener reads it back with
            // getTag(v.getId()).
            holder.mLlRootview.setTag(holder.mLlRootview.getId(), info);
            holder.mLlRootview.setOnClickListener(clickListener);
        }
        // The tips view is hidden on every bind, after its text and margin have been set.
        holder.mTvWelfareTips.setVisibility(View.GONE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_search_recommend_game, parent, false));
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppInfo tag = (AppInfo) v.getTag(v.getId());
            AppNavigator.openGameDetail(tag.getAppId(), tag.getAppName());
        }
    };

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        public ImageView mIvIcon;

        @BindView(R.id.tv_welfare_tips)
        public TextView mTvWelfareTips;

        @BindView(R.id.tv_game_name)
        public TextView mTvGameName;

        @BindView(R.id.ll_rootview)
        public RelativeLayout mLlRootview;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
