/*
 * Shows a horizontal strip of games with newly opened servers. The adapter binds each AppInfo to a
 * card with icon, name and category. When the game lists servers, it adds the first server's time
 * and name plus a notify button fed with serverTime. serverTime is shared state set through
 * setServerTime and read at bind time, so rows already on screen keep the old value until they are
 * bound again. Taps open the game's detail page and log a click event.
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
import app.stats.EventTracker;
import app.util.AdPolicy;
import app.base.adapter.ItemAdapter;
import app.model.AppInfo;
import app.model.ServerInfo;
import core.app.sdk.ui.widget.list.decoration.SpaceItemDecoration;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.button.AffairsNotifyButton;
import com.brivivia.sdk.ui.widget.container.ItemCollectionView;

/**
 * 类描述：新服开启
 */

public class HomeNewServerHView extends ItemCollectionView<AppInfo, HomeNewServerHView.ViewHolder> {

    /**
     * Held in seconds and turned into milliseconds only when handed to the button. It stays 0
     * until setServerTime is called.
     */
    private long serverTime;

    public HomeNewServerHView(Context context) {
        super(context);
    }

    public HomeNewServerHView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeNewServerHView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public ItemAdapter<AppInfo, ViewHolder> createAdapter() {
        return new ItemAdapter<AppInfo, ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(HomeNewServerHView.this.getContext()).inflate(R.layout
                        .app_item_home_new_server, parent, false));
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder
                        .mCardView.getLayoutParams();
                // The first card gets 15dp and the others 3dp, the same rule as the new-game
                // strip.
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


                    // Only the first server is shown. With a null or empty list, the time and server
                    // name are cleared and the button is hidden.
                    if (data.getServerList() != null && data.getServerList().size() > 0) {
                        ServerInfo serverInfo = data.getServerList().get(0);
                        // Visibility is set again because a recycled holder may have been hidden
                        // by the else branch for a game without servers.
                        holder.mAffairsNotifyButton.setVisibility(View.VISIBLE);
                        holder.mTvTime.setText(serverInfo.getServerTimeString());
                        holder.mTvServer.setText(serverInfo.getServerName());
                        // With serverTime 1000 the button gets 1,000,000 ms, together with the
                        // first server and the whole AppInfo.
                        holder.mAffairsNotifyButton.setData(serverInfo, serverTime * 1000L, data);
                        holder.mAffairsNotifyButton.setShowLeftDrawable(true);
                        holder.mAffairsNotifyButton.updateState();
                    } else {
                        holder.mTvTime.setText("");
                        holder.mTvServer.setText("");
                        holder.mAffairsNotifyButton.setVisibility(View.GONE);
                    }

                }
                // Runs on every bind after the data branch, so the welfare tip ends up hidden even
                // when it was just made visible.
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
     * Only stores the value. Rows bound earlier passed the old value to their buttons and pick up
     * this one when next bound.
     */
    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    @Override
    public void onItemClick(int position, AppInfo info) {
        // Opens the detail page and logs the tap with the app id only.
        AppNavigator.openGameDetail(info.getAppId(), info.getAppName());
        EventTracker.trackEvent("ACTION_CLICK_HOME_OPEN_SERVER_ITEM", info.getAppId());
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new SpaceItemDecoration(0, AdPolicy.dpToPx(8f),
                ContextCompat.getColor(getContext(), R.color.ppx_view_transparent));
    }

    /**
     * Row holder. HomeNewServerHView$ViewHolder_ViewBinding fills it during ButterKnife.bind in
     * the constructor.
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
        public TextView mTvServer;
        @BindView
        public AffairsNotifyButton mAffairsNotifyButton;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
