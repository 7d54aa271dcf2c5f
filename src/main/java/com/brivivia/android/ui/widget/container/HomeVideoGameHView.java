/*
 * Shows a horizontal, page-by-page list of game cards, each with a video player, icon, name, tags,
 * an info line and a download button. Every card is one screen width minus 30dp wide, and the snap
 * helper is set up with that same width. When a page is selected or scrolling becomes idle,
 * playback of the first fully visible card is scheduled after 500 ms. Starting a drag stops all
 * players. The static itemWidth and autoPlayAllowed are shared by all instances. Once any video
 * has started, autoPlayAllowed lets later pages auto-play on non-Wi-Fi networks too.
 */
package com.brivivia.android.ui.widget.container;

import android.support.v7.widget.LinearLayoutManager;
import app.core.main.common.image.ImageLoader;
import app.navigation.AppNavigator;
import app.util.AdPolicy;
import c.a.b.b.BaseLifeCycleFragment;
import app.base.adapter.ItemAdapter;
import core.common.framework.util.NetworkUtils;
import app.core.framework.util.ToastUtil;
import app.model.AppInfo;
import app.model.ClickEvent;
import c.a.c.f.d.c.LinearLayoutManagerEx;
import core.app.sdk.ui.widget.list.decoration.SpaceItemDecoration;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.MarqueeTextView;
import com.brivivia.android.ui.widget.TagInfosLayout;
import com.brivivia.android.ui.widget.button.MagicButton;
import com.brivivia.android.ui.widget.player.VideoPlayerView;
import com.brivivia.sdk.ui.widget.container.ItemCollectionView;

/**
 * 视频游戏列表
 */
public class HomeVideoGameHView extends ItemCollectionView<AppInfo, HomeVideoGameHView.ViewHolder> {

    /**
     * Item width in pixels, set in initView as the screen width minus 30dp. Because it is static,
     * the most recently initialized instance decides the width for all of them. For example, a
     * 1080 px screen where dpToPx(30) gives 90 yields 990.
     */
    public static int itemWidth;

    public static int getItemWidth() {
        return itemWidth;
    }

    /**
     * The constructor calls ButterKnife.bind, so the annotated fields are filled in before any
     * bind call reads them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView
        public CardView mCardView;

        @BindView
        public VideoPlayerView mViewVideo;

        @BindView
        public ImageView mIvIcon;

        @BindView
        public MarqueeTextView mTvGameName;

        @BindView
        public TagInfosLayout mTagInfosLayout;

        @BindView
        public TextView mTvGameInfo;

        @BindView
        public MagicButton mBtnMagic;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public HomeVideoGameHView(Context context) {
        super(context);
    }

    public HomeVideoGameHView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeVideoGameHView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ItemAdapter<AppInfo, ViewHolder> createAdapter() {
        return new ItemAdapter<AppInfo, ViewHolder>() {
            @Override
            public void onBindViewHolder(final ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // The inflated width is overridden on every bind so that each card is exactly one
                // snap page wide. This needs initView to have set itemWidth before the first bind.
                holder.itemView.getLayoutParams().width = itemWidth;
                AppInfo itemInfo = getItem(position);
                // A null item leaves the recycled holder showing whatever it was last bound to.
                if (itemInfo != null) {
                    // Only items with a video URL get a configured player and a start listener.
                    // Other items reset the player with an empty ClickEvent and clear the
                    // listener, so a recycled holder keeps neither the previous video nor its
                    // callback.
                    if (!TextUtils.isEmpty(itemInfo.getVideoUrl())) {
                        ClickEvent clickEvent = new ClickEvent();
                        clickEvent.setVideoUrl(itemInfo.getVideoUrl());
                        clickEvent.setThumbH(itemInfo.getVideoCover());
                        clickEvent.setVideoDuration(itemInfo.getVideoDuration());
                        clickEvent.setWidth(itemInfo.getVideoWidth());
                        clickEvent.setHeight(itemInfo.getVideoHeight());
                        // 播放视频
                        holder.mViewVideo.setCurrBaseLifeCycleFragment(getCurrBaseLifeCycleFragment(HomeVideoGameHView.this));
                        holder.mViewVideo.setImageInfo(clickEvent);
                        holder.mViewVideo.setOnPlayerLintener(new VideoPlayerView.OnPlayerListener() {
                            // On the first start of any player, the shared auto-play flag is set.
                            // After that, playVisibleVideo also plays on mobile networks. The
                            // data-usage toast appears only when the network type is known and is
                            // not Wi-Fi.
                            @Override
                            public void onStart() {
                                // 提示手机网络流量提醒
                                setAutoPlayAllowed(true);
                                String networkType = NetworkUtils.getNetworkType();
                                if (!"unknown".equalsIgnoreCase(networkType)) {
                                    if (!"wifi".equalsIgnoreCase(networkType)) {
                                        ToastUtil.show("当前为手机移动网络状态，请留意手机流量。");
                                    }
                                }
                            }
                        });
                    } else {
                        holder.mViewVideo.setImageInfo(new ClickEvent());
                        holder.mViewVideo.setOnPlayerLintener(null);
                    }
                    // 游戏Logo
                    ImageLoader.with(holder.mIvIcon.getContext()).load(itemInfo.getIconUrl()).placeholder(R.drawable.app_img_default_icon).into(holder.mIvIcon);
                    // 游戏名称
                    holder.mTvGameName.setText(itemInfo.getAppName());
                    // 游戏标签
                    holder.mTagInfosLayout.setTagInfos(itemInfo.getTagInfos());
                    // 游戏信息
                    holder.mTvGameInfo.setText(itemInfo.getCategory() + "  " + AdPolicy.formatSize(itemInfo.getFileSize()) + "  " + AdPolicy.formatCount(itemInfo.getPlayerCount()) + "人在玩");
                    // 下载按钮
                    holder.mBtnMagic.setTag(itemInfo);
                    // The item is attached as the button's tag before refreshState runs, so a
                    // recycled button is refreshed only once it carries the new item.
                    holder.mBtnMagic.refreshState();
                }
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The view is inflated with attachToRoot false, so the parent supplies the layout
                // params and RecyclerView attaches the view itself.
                return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.app_item_home_video_game, parent, false));
            }
        };
    }

    /**
     * Set from outside through setCurrBaseLifeCycleFragment and passed to each bound video player.
     */
    public BaseLifeCycleFragment lifeCycleFragment;

    /**
     * Static accessor used by the anonymous adapter to reach the enclosing view's fragment.
     */
    public static BaseLifeCycleFragment getCurrBaseLifeCycleFragment(HomeVideoGameHView view) {
        return view.lifeCycleFragment;
    }

    public void setCurrBaseLifeCycleFragment(BaseLifeCycleFragment lifeCycleFragment) {
        this.lifeCycleFragment = lifeCycleFragment;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // The manager is also kept in the layoutManager field, because playVisibleVideo asks it
        // for the first fully visible position.
        LinearLayoutManager layoutManager = new LinearLayoutManagerEx(getContext());
        // 水平方向
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        this.layoutManager = layoutManager;
        return layoutManager;
    }

    public LinearLayoutManager layoutManager;

    @Override
    public void initView() {
        super.initView();
        // Screen width minus a 30dp margin. The same value is then used as both the snap page
        // width and the last page offset.
        itemWidth = AdPolicy.getScreenSize()[0] - AdPolicy.dpToPx(30.0F);

        HomePageGameHView.SnapScrollHelper snapScrollHelper = new HomePageGameHView.SnapScrollHelper();
        snapScrollHelper.setLastPageOffset(itemWidth);
        snapScrollHelper.setPageWidth(itemWidth);
        snapScrollHelper.attachToRecyclerView(this);
        // Each page selection reported by the helper posts a delayed play of the newly visible
        // card.
        snapScrollHelper.setListener(new HomePageGameHView.TabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                scheduleVideoPlay();
            }
        });
        super.initView();
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling becomes idle, playback of whichever card is now fully visible is
                // scheduled. When a drag starts, every player is stopped through the static
                // stopAll, so no video plays while cards move.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        scheduleVideoPlay();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        VideoPlayerView.stopAll();
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 延迟后播放可见视频
     */
    public void scheduleVideoPlay() {
        // Each call posts its own runnable after 500 ms. Snap and idle events that arrive close
        // together can therefore run playVisibleVideo more than once.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                playVisibleVideo();
            }
        }, 500);
    }

    /**
     * 播放可见视频
     */
    public void playVisibleVideo() {
        // With an unknown network type, the method only shows a toast and returns. Otherwise it
        // plays on Wi-Fi in every case, and on other networks only once autoPlayAllowed has been
        // set by a player's onStart.
        String networkType = NetworkUtils.getNetworkType();
        if ("unknown".equalsIgnoreCase(networkType)) {
            ToastUtil.show("无法连接网络，请检查您的网络设置");
            return;
        }
        if ((autoPlayAllowed || "wifi".equalsIgnoreCase(networkType))) {
            try {
                // When no card is completely visible, the lookup yields no holder and nothing
                // plays. Exceptions from the lookup or the cast are caught and logged.
                ViewHolder viewHolder = (ViewHolder) findViewHolderForAdapterPosition(layoutManager.findFirstCompletelyVisibleItemPosition());
                if (viewHolder != null) {
                    viewHolder.mViewVideo.startPlay();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This is static, so one player start enables auto-play for every instance. This class only
     * ever sets it to true.
     */
    public static boolean autoPlayAllowed;

    /**
     * Returns the value just stored.
     */
    public static boolean setAutoPlayAllowed(boolean autoPlayAllowed) {
        HomeVideoGameHView.autoPlayAllowed = autoPlayAllowed;
        return HomeVideoGameHView.autoPlayAllowed;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Zero spacing with a transparent color, so cards sit edge to edge.
        return new SpaceItemDecoration(0, AdPolicy.dpToPx(0.0F), ContextCompat.getColor(getContext(), R.color.ppx_view_transparent));
    }

    @Override
    public void onItemClick(int position, AppInfo itemInfo) {
        // Any tapped card opens the game detail page using the item's app id and name. itemInfo is
        // not null-checked here.
        AppNavigator.openGameDetail(itemInfo.getAppId(), itemInfo.getAppName());
    }
}
