/*
 * Shows a horizontal strip of newly launched games, one card per AppInfo. createAdapter inflates a
 * single row type, and onBindViewHolder sets the card's left margin. It then fills the icon, name,
 * category, a launch time formatted from seconds, and a booking count. createLayoutManager gives a
 * horizontal CenterLayoutManager, getItemDecoration adds an 8dp spacing value with a transparent
 * color, and tapping a card opens that game's detail page.
 */
package com.brivivia.android.ui.widget.container;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import lib.ui.recycler.layout.CenterLayoutManager;

import app.core.main.common.image.ImageLoader;
import app.navigation.AppNavigator;
import app.util.AdPolicy;
import app.base.adapter.ItemAdapter;
import app.model.AppInfo;
import core.app.sdk.ui.widget.list.decoration.SpaceItemDecoration;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.button.MagicButton;
import com.brivivia.sdk.ui.widget.container.ItemCollectionView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 类描述：新游开测
 */

public class HomeNewGameHView extends ItemCollectionView<AppInfo, HomeNewGameHView.ViewHolder> {

    public HomeNewGameHView(Context context) {
        super(context);
    }

    public HomeNewGameHView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeNewGameHView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public ItemAdapter<AppInfo, ViewHolder> createAdapter() {
        return new ItemAdapter<AppInfo, ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflates with the strip's own context rather than the parent's, and every
                // position uses this one layout.
                return new ViewHolder(LayoutInflater.from(HomeNewGameHView.this.getContext()).inflate(R.layout.app_item_home_new_game, parent, false));
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.mCardView.getLayoutParams();
                // Only the first card gets the 15dp lead margin; later cards get 3dp, in addition
                // to whatever the decoration adds.
                if (position == 0) {
                    layoutParams.leftMargin = AdPolicy.dpToPx(15f);
                } else {
                    layoutParams.leftMargin = AdPolicy.dpToPx(3f);
                }

                final AppInfo data = getItem(position);
                if (data != null) {
                    ImageLoader.with(holder.mIvIcon.getContext()).load(data.getIconUrl())
                            .placeholder(R.drawable.app_img_default_icon).into(holder.mIvIcon);
                    holder.mTvWelfareTips.setVisibility(TextUtils.isEmpty(data.getWelfareTips()) ? View.GONE
                            : View.VISIBLE);
                    holder.mTvWelfareTips.setText(data.getWelfareTips());
                    holder.mTvClass.setText(data.getCategory());
                    holder.mTvGameName.setText(data.getAppName());
                    // 上线时间
                    SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm上线");
                    // getOnlineTime is read as seconds, so a value of 86400 becomes a Date
                    // 86,400,000 ms after the epoch. Multiplying by 1000L keeps the product in
                    // long arithmetic.
                    holder.mTvTime.setText(format.format(new Date(data.getOnlineTime() * 1000L)));

                    // The button's left drawable flag and the AppInfo tag are both set before
                    // refreshState is called.
                    holder.mBtnMagic.setShowLeftDrawable(true);
                    holder.mBtnMagic.setTag(data);
                    holder.mBtnMagic.refreshState();
                    // A count of 12 is shown as the number followed by the fixed suffix, "12人已预约".
                    holder.mTvBookCount.setText(data.getBookCount() + "人已预约");
                }
                // Runs after the data branch on every bind, so the welfare tip ends up hidden even
                // when the lines above made it visible with text.
                holder.mTvWelfareTips.setVisibility(View.GONE);
            }
        };
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        CenterLayoutManager centerLayoutManager = new CenterLayoutManager(getContext());
        centerLayoutManager.setOrientation(LinearLayout.HORIZONTAL);
        return centerLayoutManager;
    }

    /**
     * Uses the tapped item's id and name to open its detail page; no event is tracked here.
     */
    @Override
    public void onItemClick(int position, AppInfo app) {
        AppNavigator.openGameDetail(app.getAppId(), app.getAppName());
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new SpaceItemDecoration(0, AdPolicy.dpToPx(8f),
                ContextCompat.getColor(getContext(), R.color.ppx_view_transparent));
    }

    /**
     * Row holder. HomeNewGameHView$ViewHolder_ViewBinding sets its eight fields when
     * ButterKnife.bind runs in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView
        public CardView mCardView;
        @BindView
        public ImageView mIvIcon;
        @BindView
        public TextView mTvWelfareTips;
        @BindView
        public TextView mTvGameName;
        @BindView
        public TextView mTvClass;
        @BindView
        public TextView mTvTime;
        @BindView
        public MagicButton mBtnMagic;
        @BindView
        public TextView mTvBookCount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
