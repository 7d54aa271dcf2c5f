/*
 * Shows games as a horizontal scrolling row of cards, each with icon, name, category label, an
 * optional welfare tip and an action button. Tapping a card opens that game's detail page and logs
 * an event with the game's id and name. A view-level h5Module flag is read at bind time and passed
 * to each card's button, so the flag should be set before data is bound.
 */
package com.brivivia.android.ui.widget.container;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v4.content.ContextCompat;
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
import app.stats.EventTracker;
import app.util.AdPolicy;
import app.base.adapter.ItemAdapter;
import core.app.sdk.ui.widget.list.decoration.SpaceItemDecoration;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.button.MagicButton;
import com.brivivia.sdk.ui.widget.container.ItemCollectionView;

/**
 * 【首页】通用 游戏横向列表 自定义控件
 */

public class HomeCommonGameHView extends ItemCollectionView<AppInfo, HomeCommonGameHView.ViewHolder> {

    /**
     * Read by every bind through isH5Module; a change affects only cards bound afterwards.
     */
    public boolean h5Module = false;

    public HomeCommonGameHView(Context context) {
        super(context);
    }

    public HomeCommonGameHView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeCommonGameHView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onItemClick(int position, AppInfo itemT) {
        // Detail is opened by app id, with the name passed alongside.
        AppNavigator.openGameDetail(itemT.getAppId(), itemT.getAppName());
        EventTracker.trackEvent("ACTION_CLICK_WELFARE_REC_GAME", itemT.getAppId(), itemT.getAppName());
    }

    @Override
    public ItemAdapter<AppInfo, ViewHolder> createAdapter() {
        return new ItemAdapter<AppInfo, ViewHolder>() {
            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                AppInfo item = getItem(position);
                // A null item leaves the holder showing whatever it held from its previous
                // binding.
                if (item != null) {
                    ImageLoader.with(holder.mIvIcon.getContext())
                            .load(item.getIcon())
                            .placeholder(R.drawable.app_img_default_icon)
                            .into(holder.mIvIcon);
                    holder.mTvGameName.setText(item.getAppName());
                    // The tip is hidden when the welfare text is null or empty, so an absent value
                    // leaves no blank gap.
                    holder.mTvWelfareTips.setVisibility(TextUtils.isEmpty(item.getSimpleFuli()) ? View.GONE : View.VISIBLE);
                    holder.mTvWelfareTips.setText(item.getSimpleFuli());
                    holder.mTvClass.setText(item.getMergeName());

                    // The H5 flag and the item tag are both set on the button before refreshState,
                    // so the refresh runs with the current card's values instead of those of a
                    // recycled card.
                    holder.mBtnMagic.setIfFixedH5State(isH5Module(HomeCommonGameHView.this));
                    holder.mBtnMagic.setTag(item);
                    holder.mBtnMagic.refreshState();
                }
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_home_h_game_list, parent, false));
            }
        };
    }

    public static boolean isH5Module(HomeCommonGameHView view) {
        return view.h5Module;
    }

    public void setH5Module(boolean h5Module) {
        this.h5Module = h5Module;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // Horizontal orientation turns the list into one scrolling row.
        manager.setOrientation(RecyclerView.HORIZONTAL);
        return manager;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // The spacing values are zero and the color is transparent, so cards sit edge to edge.
        return new SpaceItemDecoration(0, AdPolicy.dpToPx(0.0F), ContextCompat.getColor(getContext(), R.color.ppx_view_transparent));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        public ImageView mIvIcon;
        @BindView(R.id.tv_welfare_tips)
        public TextView mTvWelfareTips;
        @BindView(R.id.tv_game_name)
        public TextView mTvGameName;
        @BindView(R.id.tv_class)
        public TextView mTvClass;
        @BindView(R.id.btn_magic)
        public MagicButton mBtnMagic;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
