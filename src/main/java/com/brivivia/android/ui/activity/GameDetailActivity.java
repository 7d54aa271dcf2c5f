/*
 * Shows one game's detail page. onCreate reads the game id, name, starting tab and guide flag from
 * the intent, builds the header, a sticky three-tab pager and two horizontal lists, then asks the
 * presenter for the detail. The presenter answers through the GameDetailView callbacks:
 * onLoadDetailStart shows a loading state, onLoadDetailSuccess stores the game, share data and
 * server timestamp and spreads them over the header, the welfare fragment and the lists, and
 * onLoadDetailFailed offers a tap to retry. The stored gameDetail is the shared state that most
 * click handlers and canPublishComment read. Scrolling the sticky layout drives a 0 to 1 progress
 * that fades in the title bar.
 */
package com.brivivia.android.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.core.client.common.download.DownloadDialogs;
import app.core.main.common.image.ImageLoader;
import app.navigation.AppNavigator;
import app.navigation.AppPreference;
import app.stats.EventTracker;
import app.util.AdPolicy;
import app.core.client.presenter.GameDetailPresenter;
import app.ui.dialog.ShareDialog;
import app.ui.fragment.CommentListFragment;
import app.ui.fragment.MarketListFragment;
import app.base.adapter.ItemAdapter;
import app.core.framework.activity.AppActivityTracker;
import app.core.framework.util.BitmapUtil;
import app.core.sdk.common.account.AccountManager;
import lib.game.sdk.common.helper.ActionHandler;
import app.core.sdk.common.helper.InstallManager;
import app.widget.StatusView;
import app.model.ActivityItem;
import app.model.AppInfo;
import app.model.CouponInfo;
import app.model.GiftInfo;
import app.model.ServerInfo;
import app.model.ShareInfo;
import lib.core.sdk.base.util.ActivityUtils;
import app.core.sdk.common.util.ScreenUtil;
import app.core.sdk.ui.adapter.TabPagerAdapter;
import core.app.sdk.ui.dialog.MessageDialog;
import lib.ui.recycler.layout.CenterLayoutManager;

import com.brivivia.android.R;
import com.brivivia.android.ui.adapter.GameDetailActivityListAdapter;
import com.brivivia.android.ui.adapter.GameDetailOpenServerAdapter;
import com.brivivia.android.ui.dialog.AppCouponListDialog;
import com.brivivia.android.ui.fragment.GameDetailFragment;
import com.brivivia.android.ui.widget.TagInfosLayout;
import com.brivivia.android.ui.widget.TagsLayout;
import com.brivivia.android.ui.widget.button.BaseMagicButton;
import com.brivivia.android.ui.widget.button.BigMagicButton;
import com.brivivia.android.ui.widget.stickynavlayout.StickyNavLayout;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.ui.widget.SimpleViewPagerIndicator;
import com.brivivia.sdk.ui.widget.button.AlphaButton;
import com.brivivia.sdk.ui.widget.button.AlphaImageView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏详情页面
 */
public class GameDetailActivity extends BaseTitleActivity<GameDetailPresenter> implements GameDetailPresenter.GameDetailView, View.OnClickListener {

    @BindView(R.id.layout_titlebar)
    public View mLayoutTitleBar;

    /**
     * Top bar; initViews sets its height to 49 dp plus the status bar height, and its white
     * background fades in as the page scrolls.
     */
    @BindView(R.id.layout_top)
    public View mLayoutTop;

    //游戏活动
    @BindView(R.id.layout_activities)
    public View mLayoutActivities;

    //开服列表
    @BindView(R.id.layout_servers)
    public LinearLayout mLayoutServers;

    //开服列表
    @BindView(R.id.recycler_view_open_server)
    public RecyclerView mRecyclerViewOpenServer;

    @BindView(R.id.recycler_view_activitys)
    public RecyclerView mRecyclerViewActivitys;

    @BindView(R.id.layout_more_server)
    public View mLayoutMoreServer;

    @BindView(R.id.layout_more_activity)
    public View mLayoutMoreActivity;

    @BindView(R.id.layout_bottom)
    public LinearLayout mLayoutBottom;

    @BindView(R.id.view_divider_bottom)
    public View mViewDividerBottom;

    @BindView(R.id.layout_public)
    public View mLayoutPublic;

    @BindView(R.id.layout_share)
    public View mLayoutShare;

    @BindView(R.id.btn_titlebar_back)
    public AlphaImageView mBtnTitlebarBack;

    @BindView(R.id.btn_start_to_play)
    public AlphaButton mBtnStartToPlay;

    @BindView(R.id.id_stickynavlayout_topview)
    public RelativeLayout mIdStickynavlayoutTopview;

    @BindView(R.id.id_stickynavlayout_indicator)
    public SimpleViewPagerIndicator mIdStickynavlayoutIndicator;

    @BindView(R.id.id_stickynavlayout_viewgroup)
    public ViewPager mIdStickynavlayoutViewgroup;

    @BindView(R.id.layout_title_download_manager)
    public View mLayoutTitleDownloadManager;

    @BindView(R.id.iv_title_download_manager)
    public AlphaImageView mIvTitleDownloadManager;

    @BindView(R.id.tv_title_download_num)
    public TextView mTvTitleDownloadManager;

    @BindView(R.id.stickynavlayout)
    public StickyNavLayout mStickynavlayout;

    //头部部分
    @BindView(R.id.layout_header)
    public RelativeLayout mLayoutHeader;

    @BindView(R.id.iv_game_icon)
    public ImageView mIvGameIcon;

    @BindView(R.id.iv_game_icon_big)
    public ImageView mIvGameIconBig;

    @BindView(R.id.tv_game_name)
    public TextView mTvGameName;

    @BindView(R.id.taginfos_layout)
    public TagInfosLayout mTaginfosLayout;

    @BindView(R.id.tags_layout)
    public TagsLayout mTagsLayout;

    @BindView(R.id.tv_game_type)
    public TextView mTvGameType;

    @BindView(R.id.tv_file_size)
    public TextView mTvFileSize;

    @BindView(R.id.layout_some_infos)
    public LinearLayout mLayoutSomeInfos;

    @BindView(R.id.tv_score)
    public TextView mTvScore;

    @BindView(R.id.iv_score)
    public ImageView mIvScore;

    @BindView(R.id.tv_played_num)
    public TextView mTvPlayedNum;

    @BindView(R.id.big_magic_btn)
    public BigMagicButton mBigMagicBtn;

    @BindView(R.id.iv_recharge_tip)
    public ImageView mIvRechargeTip;

    @BindView(R.id.iv_comment_tip)
    public ImageView mIvCommentTip;

    @BindView(R.id.iv_close_comment_tip)
    public ImageView mIvCloseCommentTip;

    /**
     * Null until a load succeeds; while it is null, tapping share does nothing.
     */
    public ShareInfo shareData;

    /**
     * Created in initViews around the sticky layout; the presenter callbacks switch it between
     * loading, content and error.
     */
    public StatusView stateView;

    public ProgressDialog loadingDialog;

    /**
     * Mutated copy of the white color drawable, so changing its alpha for the title bar fade does
     * not affect other users of the same resource.
     */
    public Drawable whiteBackground;

    public GameDetailOpenServerAdapter openServerAdapter;
    public GameDetailActivityListAdapter activityListAdapter;
    public GameDetailFragment welfareFragment;
    /**
     * Kept as a field so bindGameDetail can pass the score info to it after each load.
     */
    public CommentListFragment commentFragment;
    public MarketListFragment tradeFragment;

    public TabPagerAdapter pagerAdapter;

    /**
     * Comes from the intent (default 0, the first tab) and is updated by selectTab.
     */
    public int tabIndex = 0;
    /**
     * Measured in onCreate before initViews, which uses it for the header margin and the top bar
     * height.
     */
    public int statusBarHeight;
    public int titleBarHeight;
    /**
     * 0 at the top of the page, reaching 1 once the sticky layout has scrolled 110 dp or more.
     */
    public float scrollProgress = 0.0f;

    /**
     * 游戏ID
     */
    public String appId;
    public String appName;

    public boolean showNoviceGuide;

    /**
     * Tab titles, in the same order as the fragments added in initViews.
     */
    public String[] tabTitles = new String[]{"福利", "评价", "交易"};

    /**
     * One count per tab, all zero here, handed to the indicator together with the titles.
     */
    public int[] tabCounts = new int[]{0, 0, 0};

    public ArrayList<Fragment> fragments = new ArrayList<>();
    public AppInfo gameDetail;
    public AppCouponListDialog couponListDialog;
    /**
     * Server time from the last successful load, passed to the open-server adapter.
     */
    public long timestamp;

    /**
     * 读取页面传递的参数
     */
    public final void readIntentExtras() {
        // Missing extras give a null id and name, tab 0 and no guide. This must run before
        // initViews, which builds the fragments from appId and uses tabIndex and whiteBackground.
        appId = getIntent().getStringExtra("key_app_id");
        appName = getIntent().getStringExtra("key_app_name");
        tabIndex = getIntent().getIntExtra("key_tab_index", 0);
        showNoviceGuide = getIntent().getBooleanExtra("KEY_IS_SHOW_GUIDE", false);
        whiteBackground = getResources().getDrawable(R.color.ppx_view_white).mutate();
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_game_detail;
    }

    @Override
    public GameDetailPresenter createPresenter() {
        return new GameDetailPresenter(this);
    }

    /**
     * 初始化界面
     */
    public final void initViews() {
        // The title is limited to half the screen width and centered.
        titleView.setWidth(ScreenUtil.getScreenSize()[0] / 2);
        titleView.setGravity(Gravity.CENTER);
        ((RelativeLayout.LayoutParams) (mLayoutHeader.getLayoutParams())).topMargin = statusBarHeight;
        mLayoutTop.getLayoutParams().height = ScreenUtil.dpToPx(49.0F) + statusBarHeight;
        // 请求服务器
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("正在请求服务器...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);

        //设置右上角在线客服按钮
        setOnViewClickListener(R.id.iv_title_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionHandler.openServiceCenter();
            }
        });

        setOnViewClickListener(R.id.iv_title_download_manager, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator.openDownloadManager();
            }
        });

        // The download shortcut is always visible on this page. Its count badge is filled now and
        // refreshed again in onRefreshState.
        mLayoutTitleDownloadManager.setVisibility(View.VISIBLE);
        refreshDownloadCount();

        titleBarHeight = (int) getResources().getDimension(R.dimen.ppx_common_title_height);

        // The sticky layout is given the combined height of the title bar and the status bar,
        // which is the area the overlaid bars cover.
        mStickynavlayout.setDonotToScrollDistance(titleBarHeight + statusBarHeight);
        //设置顶部悬浮的时候 ， 是否禁止滑动事件
        mStickynavlayout.setDisableScoll(false);

        // Each fragment is built with appId. The order they are added in sets tab positions 0, 1
        // and 2, which must match tabTitles.
        welfareFragment = GameDetailFragment.newInstance(appId);
        commentFragment = CommentListFragment.newInstance(appId);
        tradeFragment = MarketListFragment.newInstance(appId);
        fragments.add(welfareFragment);
        fragments.add(commentFragment);
        fragments.add(tradeFragment);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments, tabTitles);
        mIdStickynavlayoutViewgroup.setAdapter(pagerAdapter);
        // A limit of 2 with three pages keeps every page alive, so switching tabs does not
        // recreate a fragment.
        mIdStickynavlayoutViewgroup.setOffscreenPageLimit(2);
        mIdStickynavlayoutIndicator.setTitles(tabTitles, tabCounts);
        // The blurred backdrop is at least as tall as the first value of the screen size.
        mIvGameIconBig.setMinimumHeight(AdPolicy.getScreenSize()[0]);

        stateView = new StatusView(mStickynavlayout);

        setupPagerListeners();

        setPageTitle("" + appName);

        // The top bar starts with the white drawable while its own title bar stays transparent, so
        // the fade is controlled only through that drawable's alpha.
        mLayoutTop.setBackgroundDrawable(whiteBackground);
        mLayoutTitleBar.setBackgroundResource(android.R.color.transparent);

        // Runs after the adapter is set so that setCurrentItem has pages to move to.
        selectTab(tabIndex);
        mRecyclerViewActivitys.setHasFixedSize(false);
        // Nested scrolling is off so vertical drags move the sticky layout rather than this list.
        mRecyclerViewActivitys.setNestedScrollingEnabled(false);
        CenterLayoutManager centerLayoutManager = new CenterLayoutManager(this);

        mRecyclerViewActivitys.setLayoutManager(centerLayoutManager);
        activityListAdapter = new GameDetailActivityListAdapter();
        activityListAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener<ActivityItem>() {
            @Override
            public void onItemClick(int position, ActivityItem item) {
                // Tapping an item without a jump url does nothing.
                if (item.getJumpUrl() != null)
                    AppNavigator.openWebPage(item.getJumpUrl());

            }
        });
        mRecyclerViewActivitys.setAdapter(activityListAdapter);

        // Starts with three columns; refreshOpenServers resets the span to the number of servers
        // it shows.
        mRecyclerViewOpenServer.setLayoutManager(new GridLayoutManager(this, 3));
        openServerAdapter = new GameDetailOpenServerAdapter();
        mRecyclerViewOpenServer.setAdapter(openServerAdapter);

        getSwipeBackLayout().setViewPager(mIdStickynavlayoutViewgroup);
    }

    /**
     * 刷新下载任务数量
     */
    public void refreshDownloadCount() {
        // Counts the current download tasks; the badge is hidden when there are none but its text
        // is still set.
        int downloadCount = DownloadDialogs.getTaskList().size();
        mTvTitleDownloadManager.setVisibility(downloadCount > 0 ? View.VISIBLE : View.GONE);
        mTvTitleDownloadManager.setText(String.valueOf(downloadCount));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar height is needed by initViews, the intent extras by the fragments, and
        // the request comes last so its callbacks find the views and stateView ready.
        ActivityUtils.setImmersive(true, this);
        statusBarHeight = ActivityUtils.getStatusBarHeight(this);
        readIntentExtras();
        initViews();
        loadGameDetail();

        // Logs the page open with the id and name taken from the intent.
        EventTracker.trackEvent("OPEN_GAME_DETAIL", appId, appName);

    }

    /**
     * 索引页切换监听器
     */
    public final void setupPagerListeners() {
        // Swiping the pager moves the indicator both during the drag and on selection; it does not
        // go through selectTab.
        mIdStickynavlayoutViewgroup.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mIdStickynavlayoutIndicator.scroll(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                mIdStickynavlayoutIndicator.selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Taps on the indicator go through selectTab, so tabIndex follows them.
        mIdStickynavlayoutIndicator.setOnIndicatorItemClickListener(new SimpleViewPagerIndicator.OnIndicatorItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectTab(position);
            }
        });
        // 滑动事件
        mStickynavlayout.setOnStickyNavLayoutListener(new StickyNavLayout.OnStickyNavLayoutListener() {
            @Override
            public void onScrollChanged(int l) {
                // Progress is the scroll offset divided by 110 dp, clamped at 1. If 110 dp is 330
                // px, an offset of 165 gives 0.5 and a background alpha of 127; an offset of 400
                // is clamped to 1.
                scrollProgress = (float) l * 1f / AdPolicy.dpToPx(110.0F);
                if (scrollProgress > 1.0f) {
                    scrollProgress = 1f;
                }
                updateTitleBarAlpha();
            }

            @Override
            public void onInterceptStateChanged(boolean needIntercept) {
            }
        });

    }

    public void setIndicatorScroll(int pos, int offset) {
        mIdStickynavlayoutIndicator.setItemCount(pos, offset);
    }

    /**
     * 选择Tab
     */
    public final void selectTab(int position) {
        // Keeps tabIndex in step with the page shown.
        mIdStickynavlayoutViewgroup.setCurrentItem(position);
        tabIndex = position;

    }

    public final void updateTitleBarAlpha() {
        // Alpha maps progress 0..1 onto 0..255. The title text is fully hidden until progress
        // reaches exactly 1, so it appears only once the bar is opaque.
        if (mLayoutTop.getBackground() != null)
            mLayoutTop.getBackground().setAlpha((int) (scrollProgress * 255));
        titleView.setAlpha(scrollProgress == 1 ? 1.0f : 0.f);
    }

    /**
     * 加载游戏详情
     */
    public final void loadGameDetail() {
        // The answer arrives later through onLoadDetailStart and then onLoadDetailSuccess or
        // onLoadDetailFailed; the error view also calls this to retry.
        presenter.requestGameDetail(appId);
    }

    public final void bindGameDetail() {
        // Reads gameDetail without a null check; it is called from onLoadDetailSuccess after the
        // field is set.
        setPageTitle("" + gameDetail.getAppName());
        // Any nonzero recharge tip type shows the tip.
        mIvRechargeTip.setVisibility(gameDetail.getRechargeTipType() != 0 ? View.VISIBLE : View.GONE);
        Activity topActivity = AppActivityTracker.getInstance().getPreviousActivity();
        // With tip type 2, when the previous activity is AllCouponListActivity, the coupon list is
        // requested automatically after 500 ms.
        if (gameDetail.getRechargeTipType() == 2 && topActivity instanceof AllCouponListActivity) {
            mIvRechargeTip.postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.requestCouponList(true, gameDetail.getAppId());
                }
            }, 500);
        }
        mBtnStartToPlay.setVisibility((gameDetail.getPlatformType() == 2 && gameDetail.getPlayOnlineFlag() == 1) ? View.VISIBLE : View.GONE);
        // The big button reads the game from its tag, so the tag must be set before refreshState.
        mBigMagicBtn.setTag(gameDetail);
        mBigMagicBtn.refreshState();

        // The icon is loaded twice. This copy is blurred with radius 50 for the backdrop and
        // applied only if the activity is still alive when the bitmap arrives.
        ImageLoader.with(this).asBitmap().load(gameDetail.getIconUrl()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                if (bitmap != null) {
                    Bitmap blurBitmap = BitmapUtil.blur(bitmap, 50, false);
                    if (blurBitmap != null && ActivityUtils.isAlive(GameDetailActivity.this)) {
                        mIvGameIconBig.setImageBitmap(blurBitmap);
                    }
                }
            }
        });
        // The plain icon shows a placeholder until loaded and caches the source data on disk.
        ImageLoader.with(this).load(gameDetail.getIconUrl()).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.app_img_default_icon).into(mIvGameIcon);
        mTvGameName.setText("" + gameDetail.getAppName());
        mTaginfosLayout.setTagInfos(gameDetail.getTagInfos());

        if (gameDetail.getTags() != null && gameDetail.getTags().size() > 0) {
            mTagsLayout.setVisibility(View.VISIBLE);
            int count = gameDetail.getTags().size();
            // At most three tags are shown: five tags give subList(0, 3), two tags give both.
            mTagsLayout.setTags(gameDetail.getTags().subList(0, (count > 3 ? 3 : count)));
        } else {
            mTagsLayout.setVisibility(View.GONE);
        }

        mTvGameType.setText("" + gameDetail.getCategory());
        mTvGameType.setVisibility(TextUtils.isEmpty(gameDetail.getCategory()) ? View.GONE : View.VISIBLE);
        // A file size below 1 hides the label, though its text is still set.
        mTvFileSize.setVisibility(gameDetail.getFileSize() < 1 ? View.GONE : View.VISIBLE);
        mTvFileSize.setText("" + AdPolicy.formatSize(gameDetail.getFileSize()));
        if (gameDetail.getScoreInfo() != null) {
            mTvScore.setText(gameDetail.getScoreInfo().getScore() + "分");
            mTvScore.setVisibility(View.VISIBLE);
        } else {
            mTvScore.setVisibility(View.GONE);
        }
        // The score icon always follows the score text's visibility.
        mIvScore.setVisibility(mTvScore.getVisibility());

        int playerCount = gameDetail.getPlayerCount();
        // The player line is hidden when the count is below 1.
        mTvPlayedNum.setVisibility(playerCount >= 1 ? View.VISIBLE : View.GONE);
        mTvPlayedNum.setText(AdPolicy.formatCount((long) playerCount) + "人在玩");
        // The comment tab receives the same score info, which may be null.
        if (commentFragment != null) {
            commentFragment.showScore(gameDetail.getScoreInfo());
        }

        //1 游戏活动
        refreshActivities();

        //2.刷新开服信息
        refreshOpenServers();
    }

    public final void refreshActivities() {
        List<ActivityItem> activityItems = gameDetail.getActivityList();
        // A null or empty list hides the section. Otherwise the adapter's data is cleared before
        // adding, so a reload replaces the items instead of appending them.
        if (activityItems == null || activityItems.size() == 0) {
            mLayoutActivities.setVisibility(View.GONE);
        } else {
            mLayoutActivities.setVisibility(View.VISIBLE);
            activityListAdapter.getDataList().clear();
            activityListAdapter.addData(activityItems);
        }
    }

    /**
     * 刷新第一次评论提示
     */
    public final void refreshCommentTip() {
        // The tip shows only when a game is loaded and the preference flag is true. Closing the
        // tip writes false, and the close button always mirrors the tip's visibility.
        if (gameDetail != null && AppPreference.getInstance().isCommentTipShown()) {
            mIvCommentTip.setVisibility(View.VISIBLE);
            mIvCloseCommentTip.setVisibility(mIvCommentTip.getVisibility());
        } else {
            mIvCommentTip.setVisibility(View.GONE);
            mIvCloseCommentTip.setVisibility(mIvCommentTip.getVisibility());
        }
    }

    public final void refreshOpenServers() {
        List<ServerInfo> serverInfos = gameDetail.getServerList();
        if (serverInfos == null || serverInfos.size() == 0) {
            mLayoutServers.setVisibility(View.GONE);
        } else {
            mLayoutServers.setVisibility(View.VISIBLE);
            openServerAdapter.getDataList().clear();
            // The server time is handed over before the items are added.
            openServerAdapter.setServerTime(timestamp);
            final int BANNER_SHOW_COUNT = 3;
            // Shows at most three servers and sets the grid span to the count shown, so the row is
            // filled. Five servers give three columns with the first three; two servers give two
            // columns.
            int showCount = serverInfos.size() > BANNER_SHOW_COUNT ? BANNER_SHOW_COUNT : serverInfos.size();
            ((GridLayoutManager) mRecyclerViewOpenServer.getLayoutManager()).setSpanCount(showCount);
            openServerAdapter.setAppInfo(gameDetail);
            openServerAdapter.addData(serverInfos.subList(0, showCount));
            openServerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadDetailSuccess(AppInfo gameDetail, List<AppInfo> recList, List<GiftInfo> commonGiftList,
                                    List<GiftInfo> vipGiftList, ShareInfo shareInfo, Long timeStamp) {
        // Ignores a response that arrives after the activity has finished.
        if (!ActivityUtils.isAlive(this)) {
            return;
        }

        if (stateView != null) {
            stateView.showContent();
        }
        // These fields are set first because bindGameDetail and later click handlers read them.
        this.timestamp = timeStamp;
        this.gameDetail = gameDetail;
        this.shareData = shareInfo;
        welfareFragment.setData(gameDetail, recList, commonGiftList, vipGiftList);
        bindGameDetail();
        // The bottom bar hidden by onLoadDetailStart is shown again.
        mLayoutBottom.setVisibility(View.VISIBLE);
        mViewDividerBottom.setVisibility(View.VISIBLE);
        // Reapplies the scroll-based fade, undoing the opaque bar forced during loading.
        updateTitleBarAlpha();

        refreshCommentTip();
    }

    @Override
    public void onCouponListLoaded(List<CouponInfo> couponInfos) {
        // Links each coupon to the current game. Any earlier dialog is dismissed so only one
        // shows, and the dialog is built even for a null or empty list.
        if (couponInfos != null && couponInfos.size() > 0) {
            for (CouponInfo couponInfo : couponInfos) {
                couponInfo.setAppInfo(gameDetail);
            }
        }
        if (couponListDialog != null) {
            couponListDialog.dismiss();
        }
        couponListDialog = new AppCouponListDialog(this, couponInfos);
        couponListDialog.show();
    }

    @Override
    public void onOpenServerChanged() {
        // Redraws the server cells with the data already in the adapter.
        if (openServerAdapter != null) {
            openServerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefreshState() {
        // Refreshes both the comment tip and the download badge.
        refreshCommentTip();
        refreshDownloadCount();
    }

    @Override
    public void onLoadDetailStart() {
        if (stateView != null) {
            stateView.showLoading("正在加载中...");
        }
        mLayoutBottom.setVisibility(View.GONE);
        mViewDividerBottom.setVisibility(View.GONE);
        // While loading, the bar is forced opaque and the title visible, whatever the scroll
        // position.
        if (mLayoutTop.getBackground() != null)
            mLayoutTop.getBackground().setAlpha(255);
        titleView.setAlpha(1.0f);
    }

    @Override
    public void onLoadDetailFailed() {
        if (!ActivityUtils.isAlive(this)) {
            return;
        }

        if (stateView != null) {
            // Tapping the error view sends the same request again.
            stateView.showError("加载失败，请点击屏幕重试", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadGameDetail();
                }
            });
        }
    }

    /**
     * One handler for every view bound here. The cases for sharing and the more-links act on data
     * from the last successful load.
     */
    @OnClick({R.id.iv_close_comment_tip, R.id.iv_recharge_tip, R.id.layout_share, R.id.layout_more_server, R.id.layout_more_activity, R.id.layout_public, R.id.btn_start_to_play})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close_comment_tip:
                // Writing false keeps the tip hidden on later calls to refreshCommentTip.
                AppPreference.getInstance().setCommentTipShown(false);
                mIvCommentTip.setVisibility(View.GONE);
                mIvCloseCommentTip.setVisibility(mIvCommentTip.getVisibility());
                break;
            case R.id.iv_recharge_tip:
                EventTracker.trackEvent("ACTION_CLICK_FIRST_PAY_GET", gameDetail.getAppId());
                if (gameDetail != null) {
                    presenter.requestCouponList(false, gameDetail.getAppId());
                }
                break;
            case R.id.btn_start_to_play:
                // 开始玩
                if (!TextUtils.isEmpty(gameDetail.getPlayUrl())) {
                    AppNavigator.openWebPage(gameDetail.getPlayUrl());
                }
                break;
            case R.id.layout_public:
                // Users who are not logged in are sent to login, and the method returns before any
                // download or install check.
                if (!AccountManager.isLogin()) {
                    AppNavigator.openLoginPage();
                    showToast("请先登录");
                    return;
                }

                // canPublishComment may show an explanatory dialog and return false; in that case
                // no comment page is opened.
                if (canPublishComment()) {
                    AppNavigator.openSubmitComment(1, appId, null, null);
                    EventTracker.trackEvent("ACTION_CLICK_GAME_DETAIL_PUBLISH_COMMENT", appId);
                }

                break;
            case R.id.layout_share:
                if (shareData != null) {
                    new ShareDialog(this, shareData).show();
                }
                break;
            case R.id.layout_more_server:
                AppNavigator.openGameServerList(gameDetail.getAppId());
                EventTracker.trackEvent("ACTION_CLICK_GAME_DETAIL_OPEN_SERVER_MORE");
                break;
            case R.id.layout_more_activity:
                AppNavigator.openGameActivityList(gameDetail.getAppId());
                break;
        }
    }

    /**
     * 是否可以发送评论
     */
    public final boolean canPublishComment() {
        if (gameDetail == null) {
            return false;
        }

        String packageName = gameDetail.getPackageName();

        // The main button's state for this game decides whether a comment is allowed. Each listed
        // state shows a dialog and returns false, and any other state allows it.
        switch (BaseMagicButton.getButtonState(gameDetail, false)) {
            // 未下载
            case 3:
            case 6:
                MessageDialog dialog = new MessageDialog(AppActivityTracker.getInstance().getCurrentActivity(),
                        "你还未下载这款游戏，暂无法评价，请下载并安装完成后再进行游戏评价。");
                dialog.setTitleText("写评价提示");
                dialog.setCancelText("关闭");
                dialog.setConfirmButton("下载游戏", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirm button simulates a tap on the main button, so it does the
                        // same thing the button would do in its current state.
                        if (mBigMagicBtn != null) {
                            mBigMagicBtn.performClick();
                        }
                    }
                });
                dialog.show();
                return false;
            // 未安装或安装中
            case 8:
                // The installing check chooses the message. No confirm button is added while
                // installing, because there is nothing for the user to do.
                boolean installing = InstallManager.getInstance().isInstalling(packageName);
                dialog = new MessageDialog(AppActivityTracker.getInstance().getCurrentActivity(),
                        installing ? "游戏正在安装中，暂无法评价，请安装完成后再进行游戏评价。" :
                                "你还未安装这款游戏，暂无法评价，请安装完成后再进行游戏评价。");
                dialog.setTitleText("写评价提示");
                dialog.setCancelText("关闭");
                if (!installing) {
                    dialog.setConfirmButton("安装游戏", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mBigMagicBtn != null) {
                                mBigMagicBtn.performClick();
                            }
                        }
                    });
                }
                dialog.show();
                return false;
            // 下载中
            case 4:
                dialog = new MessageDialog(AppActivityTracker.getInstance().getCurrentActivity(),
                        "游戏正在下载中，暂无法评价，请下载并安装完成后再进行游戏评价。");
                dialog.setTitleText("写评价提示");
                dialog.setCancelText("关闭");
                dialog.show();
                return false;
            // 未上线
            case 11:
                dialog = new MessageDialog(AppActivityTracker.getInstance().getCurrentActivity(),
                        "游戏开放下载前暂无法评价，请耐心等待，游戏上线后，我们将通过短信通知您。");
                dialog.setTitleText("写评价提示");
                dialog.setCancelText("关闭");
                dialog.show();
                return false;
            // 可预约
            case 10:
                dialog = new MessageDialog(AppActivityTracker.getInstance().getCurrentActivity(),
                        "游戏开放下载前暂无法评论，你可先预约游戏， 游戏开放下载后，我们将有消息通知你。");
                dialog.setTitleText("写评价提示");
                dialog.setCancelText("关闭");
                dialog.setConfirmButton("预约游戏", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mBigMagicBtn != null) {
                            // Subscribes through the main button rather than a tap, since this
                            // state offers a booking instead of a download.
                            mBigMagicBtn.performSubscribe();
                        }
                    }
                });
                dialog.show();
                return false;
        }

        // Reached only for states not listed above.
        return true;
    }

    /**
     * 新手引导时将页面滚动到指定位置
     */
    public void setFirstNoviceGuide(View view) {
        // Scrolls the sticky layout down 100 dp, but only when the intent asked for the guide and
        // the activity is still alive.
        if (showNoviceGuide && ActivityUtils.isAlive(this)) {
            mStickynavlayout.scrollTo(0, AdPolicy.dpToPx(100.0F));
        }
    }
}
