/*
 * Builds a scrollable home page of game modules in two stages. onViewCreated links the page
 * indicators, sets up the rank and H5 tab listeners and a touch listener that plays or releases
 * video, then loadData asks the presenter for hot data. bindHotData fills the top modules and only
 * then requests home data, and bindHomeData fills or hides each remaining module depending on
 * whether its list is present. The tab listeners and the "all" clicks read fields that
 * bindHomeData stores: rankData, h5Data, recentPlayData and rankTabIndex. Once the first hot data
 * is bound, dataLoaded stops the loading and error overlays from showing again.
 */
package com.brivivia.android.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.core.main.common.image.ImageLoader;
import app.core.client.common.data.HomeRankData;
import app.stats.EventTracker;
import app.navigation.AppNavigator;
import app.request.HomeDataRequest;
import app.request.ShowListRequest;
import app.core.client.presenter.HomePresenter;
import app.core.base.ui.BaseFragment;
import app.widget.StatusView;
import app.core.sdk.common.account.AccountManager;
import lib.core.sdk.base.util.ActivityUtils;
import app.model.AppInfo;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.AutoFitLayout;
import com.brivivia.android.ui.widget.HomeModuleIndicator;
import com.brivivia.android.ui.widget.HomeModuleTab;
import com.brivivia.android.ui.widget.container.HomeAmwayHView;
import com.brivivia.android.ui.widget.container.HomeClassAppListView;
import com.brivivia.android.ui.widget.container.HomeClassView;
import com.brivivia.android.ui.widget.container.HomeCommonGameHView;
import com.brivivia.android.ui.widget.container.HomeNewGameHView;
import com.brivivia.android.ui.widget.container.HomeNewServerHView;
import com.brivivia.android.ui.widget.container.HomePageGameHView;
import com.brivivia.android.ui.widget.container.HomeRankGameHView;
import com.brivivia.android.ui.widget.container.HomeSaleRoleHView;
import com.brivivia.android.ui.widget.container.HomeTopicBannerHView;
import com.brivivia.android.ui.widget.container.HomeTopicGameHView;
import com.brivivia.android.ui.widget.container.HomeVideoGameHView;
import com.brivivia.android.ui.widget.player.VideoPlayerView;
import com.brivivia.framework.base.BaseApplication;
import com.brivivia.sdk.ui.widget.roundimageview.RoundedImageView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-BT热门
 */
public class HomeMainBtHotFragment extends BaseFragment<HomePresenter> implements HomePresenter.HomeView {

    @BindView(R.id.view_scroll)
    public NestedScrollView mViewScroll;
    @BindView(R.id.view_indicator_hot)
    public HomeModuleIndicator mViewIndicatorHot;
    @BindView(R.id.collection_hot)
    public HomePageGameHView mViewCollectionHot;
    @BindView(R.id.layout_title_new)
    public LinearLayout mLayoutTitleNew;
    @BindView(R.id.tv_title_new)
    public TextView mTvTitleNew;
    @BindView(R.id.collection_new)
    public HomeNewGameHView mViewCollectionNew;
    @BindView(R.id.collection_class_app_list)
    public HomeClassAppListView mViewCollectionClassAppList;
    @BindView(R.id.layout_title_video)
    public LinearLayout mLayoutTitleVideo;
    @BindView(R.id.tv_title_video)
    public TextView mTvTitleVideo;
    @BindView(R.id.collection_video)
    public HomeVideoGameHView mViewCollectionVideo;
    @BindView(R.id.layout_title_rank)
    public LinearLayout mLayoutTitleRank;
    @BindView(R.id.module_tab_rank)
    public HomeModuleTab mModuleTabRank;
    @BindView(R.id.collection_rank)
    public HomeRankGameHView mViewCollectionRank;
    @BindView(R.id.layout_title_h5)
    public LinearLayout mLayoutTitleH5;
    @BindView(R.id.module_tab_h5)
    public HomeModuleTab mModuleTabH5;
    @BindView(R.id.layout_all_h5)
    public LinearLayout mLayoutAllH5;
    @BindView(R.id.collection_h5)
    public HomeCommonGameHView mViewCollectionH5;
    @BindView(R.id.tv_h5_empty_tips)
    public TextView mTvH5EmptyTips;
    @BindView(R.id.layout_title_rec)
    public LinearLayout mLayoutTitleRec;
    @BindView(R.id.tv_title_rec)
    public TextView mTvTitleRec;
    @BindView(R.id.view_indicator_rec)
    public HomeModuleIndicator mViewIndicatorRec;
    @BindView(R.id.collection_rec)
    public HomePageGameHView mViewCollectionRec;
    @BindView(R.id.layout_title_new_server)
    public LinearLayout mLayoutTitleNewServer;
    @BindView(R.id.layout_all_new_server)
    public LinearLayout mLayoutAllNewServer;
    @BindView(R.id.collection_new_server)
    public HomeNewServerHView mViewCollectionNewServer;
    @BindView(R.id.layout_title_classic)
    public LinearLayout mLayoutTitleClassic;
    @BindView(R.id.tv_title_classic)
    public TextView mTvTitleClassic;
    @BindView(R.id.view_indicator_classic)
    public HomeModuleIndicator mViewIndicatorClassic;
    @BindView(R.id.collection_classic)
    public HomePageGameHView mViewCollectionClassic;
    @BindView(R.id.layout_title_amway)
    public LinearLayout mLayoutTitleAmway;
    @BindView(R.id.tv_title_amway)
    public TextView mTvTitleAmway;
    @BindView(R.id.collection_amway)
    public HomeAmwayHView mViewCollectionAmway;
    @BindView(R.id.collection_topic_banner)
    public HomeTopicBannerHView mViewCollectionTopicBanner;
    @BindView(R.id.layout_title_topic_game)
    public LinearLayout mLayoutTitleTopicGame;
    @BindView(R.id.tv_title_topic_game)
    public TextView mTvTitleTopicGame;
    @BindView(R.id.collection_topic_game)
    public HomeTopicGameHView mViewCollectionTopicGame;
    @BindView(R.id.layout_all_sale_role)
    public LinearLayout mLayoutAllSaleRole;
    @BindView(R.id.tv_title_sale_role)
    public TextView mTvTitleSaleRole;
    @BindView(R.id.collection_sale_role)
    public HomeSaleRoleHView mViewCollectionSaleRole;
    @BindView(R.id.layout_title_sale_role)
    public LinearLayout mLayoutTitleSaleRole;
    @BindView(R.id.collection_special_class)
    public HomeClassView mCollectionSpecialClass;
    @BindView(R.id.layout_title_class)
    public LinearLayout mLayoutTitleClass;
    @BindView(R.id.tv_bottom_tips)
    public TextView mTvBottomTips;
    @BindView(R.id.layout_banner)
    public AutoFitLayout mLayoutBanner;
    @BindView(R.id.iv_banner)
    public RoundedImageView mIvBanner;

    /**
     * Created in onViewCreated around mViewScroll, so showLoading, showLoadError and bindHotData
     * may only run after the view has been created.
     */
    public StatusView loadingHelper;
    /**
     * A one-based copy of the selected rank tab: tab position 0, 1 or 2 is stored as 1, 2 or 3.
     * onViewClicked passes it as the sub-tab when opening the full ranking, and the default of 1
     * matches the first tab.
     */
    public int rankTabIndex = 1;
    /**
     * Kept from the last bindHomeData that carried rank data, so switching rank tabs picks a list
     * locally without a new request. While it is null, rank tab taps do nothing.
     */
    public HomeRankData rankData;
    /**
     * Assigned together with recentPlayData, and only when the home data has a non-empty H5 list.
     * The H5 tab listener ignores taps until then.
     */
    public List<AppInfo> h5Data;
    public List<AppInfo> recentPlayData;

    /**
     * Set to true by the first bindHotData and never cleared in this class. After that,
     * showLoading and showLoadError do nothing, so a later reload cannot cover content that is
     * already shown.
     */
    public boolean dataLoaded = false;

    public static HomeMainBtHotFragment newInstance() {
        return new HomeMainBtHotFragment();
    }

    public NestedScrollView getScrollView() {
        return mViewScroll;
    }

    /**
     * 加载数据
     */
    public void loadData() {
        // Only the hot data is requested here. The home data request is made later by bindHotData,
        // so the two responses always bind in that order.
        presenter.requestHotData();
    }

    /**
     * 滑动到顶部
     */
    public final void scrollToTop() {
        if (mViewScroll != null) {
            // Posting the scroll runs it after any pending layout from newly bound data. The
            // runnable checks again because the view or fragment may be gone by the time it runs.
            mViewScroll.post(new Runnable() {
                @Override
                public void run() {
                    if (mViewScroll == null || !ActivityUtils.isAlive(HomeMainBtHotFragment.this)) {
                        return;
                    }
                    mViewScroll.scrollTo(0, 0);
                }
            });
        }
    }

    /**
     * Returns false for both null and empty lists, so every module below treats a missing list the
     * same as an empty one and hides itself.
     */
    public final boolean hasData(List list) {
        return list != null && list.size() > 0;
    }

    /**
     * 设置名称
     */
    public void showParentTip(String parentTitle) {
        // An empty or null title is skipped, which leaves any title already set on the parent in
        // place.
        if (TextUtils.isEmpty(parentTitle)) {
            return;
        }
        // When a parent exists, it must be a HomeMainBtFragment, because any other parent type
        // makes the cast throw ClassCastException. With no parent, the title is dropped.
        Fragment topTabFragmentHost = getParentFragment();
        if (topTabFragmentHost != null) {
            HomeMainBtFragment mainBTGameFragment = (HomeMainBtFragment) topTabFragmentHost;
            mainBTGameFragment.setHotRecTitle(parentTitle);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to shown is handled: the open event is tracked and the page returns to
        // the top each time the fragment is shown again.
        if (!hidden) {
            // 打开首页热门推荐
            EventTracker.trackEvent("OPEN_HOT_REC");
            scrollToTop();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_game_hot;
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The status view is attached to the scroll view, so its loading and error states stand in
        // for the whole module list.
        loadingHelper = new StatusView(mViewScroll);

        // 热门精选游戏
        mViewCollectionHot.setHomeModuleIndicator(mViewIndicatorHot);

        // 热门推荐游戏
        mViewCollectionRec.setHomeModuleIndicator(mViewIndicatorRec);

        // 经典好游
        mViewCollectionClassic.setHomeModuleIndicator(mViewIndicatorClassic);

        // 排行tab选择
        List<String> rankTabs = new ArrayList<>();
        rankTabs.add("畅销榜");
        rankTabs.add("新游榜");
        rankTabs.add("下载榜");
        // The tab position decides both which rank list is shown and the value of rankTabIndex.
        // For example, tapping position 1 shows the new-game list and stores 2.
        mModuleTabRank.setTabs(rankTabs, new HomeModuleTab.TabSelectListener() {
            @Override
            public void onTabSelected(int pos) {
                if (mViewCollectionRank == null || rankData == null) {
                    return;
                }
                // There is no default branch, so a position outside 0 to 2 changes neither the
                // list nor rankTabIndex.
                switch (pos) {
                    case 0:
                        mViewCollectionRank.setDatas(rankData.getSellWellRankList());
                        rankTabIndex = 1;
                        EventTracker.trackEvent("OPEN_CLICK_HOME_SELL_WELL_RANKING");
                        break;
                    case 1:
                        mViewCollectionRank.setDatas(rankData.getNewGameRankList());
                        rankTabIndex = 2;
                        EventTracker.trackEvent("OPEN_CLICK_HOME_NEW_GAME_RANKING");
                        break;
                    case 2:
                        mViewCollectionRank.setDatas(rankData.getDownloadRankList());
                        rankTabIndex = 3;
                        EventTracker.trackEvent("OPEN_CLICK_HOME_DOWNLOAD_RANKING");
                        break;
                }
            }
        });

        // H5 tab选择
        List<String> h5Tab = new ArrayList<>();
        h5Tab.add("精选H5");
        h5Tab.add("最近在玩");
        mModuleTabH5.setTabs(h5Tab, new HomeModuleTab.TabSelectListener() {
            @Override
            public void onTabSelected(int pos) {
                // Taps before the H5 data arrives are ignored. recentPlayData comes from the
                // history items, and a null history list is treated below like an empty one.
                if (mViewCollectionH5 == null || h5Data == null) {
                    return;
                }
                switch (pos) {
                    case 0:
                        mViewCollectionH5.setVisibility(View.VISIBLE);
                        mTvH5EmptyTips.setVisibility(View.GONE);
                        mViewCollectionH5.setDatas(h5Data);
                        break;
                    case 1:
                        // The recent-play tab needs a login. Without one, the tab is set back to 0
                        // and the login page opens, so no data is shown while logged out.
                        if (!AccountManager.isLogin()) {
                            mModuleTabH5.setCurrentTab(0);
                            AppNavigator.openLoginPage();
                            return;
                        }
                        // An empty recent-play list hides the collection and shows the empty tip
                        // in its place, instead of showing an empty row.
                        if (hasData(recentPlayData)) {
                            mViewCollectionH5.setVisibility(View.VISIBLE);
                            mTvH5EmptyTips.setVisibility(View.GONE);
                            mViewCollectionH5.setDatas(recentPlayData);
                        } else {
                            mViewCollectionH5.setVisibility(View.GONE);
                            mTvH5EmptyTips.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        });

        // 手指抬起时，视频模块可见则播放视频
        mViewScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Visibility is checked only when the finger lifts. getHitRect fills rect first,
                // then getLocalVisibleRect overwrites it and returns true if any part of the video
                // module is on screen; in that case playback is scheduled, otherwise all players
                // are released.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Rect rect = new Rect();
                    mViewCollectionVideo.getHitRect(rect);
                    if (mViewCollectionVideo.getLocalVisibleRect(rect)) {
                        mViewCollectionVideo.scheduleVideoPlay();
                    } else {
                        VideoPlayerView.releaseAllVideos();
                    }
                }
                // Returning false leaves the touch unconsumed, so the scroll view still scrolls
                // normally.
                return false;
            }
        });

        // Data is requested last, after every listener is set, so tab callbacks and the touch
        // handler are ready before any response binds.
        loadData();
    }

    @OnClick({R.id.layout_all_rank, R.id.layout_all_h5, R.id.layout_all_new_server, R.id.layout_all_new, R.id.layout_all_sale_role})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_all_rank:// 榜单
                // Opens main tab 1 with the stored rank index. For example, after the download tab
                // (position 2) was chosen, sub-tab 3 opens.
                AppNavigator.openMainTabWithSub(1, rankTabIndex, null);
                break;
            case R.id.layout_all_h5:// h5
                AppNavigator.openMainTabWithSub(0, 1, null);
                break;
            case R.id.layout_all_new_server:// 开服
                AppNavigator.openOpenServer();
                break;
            case R.id.layout_all_new:// 新游
                AppNavigator.openNewGame(2);
                break;
            case R.id.layout_all_sale_role:// 购买小号
                AppNavigator.openMainTab(3, null);
                break;
        }
    }

    /**
     * 显示正在加载中视图布局
     */
    @Override
    public void showLoading() {
        // The loading view appears only before the first successful hot-data bind.
        if (!dataLoaded) {
            loadingHelper.showLoading("正在加载中...");
        }
    }

    /**
     * 加载失败
     */
    @Override
    public void showLoadError() {
        if (!dataLoaded) {
            // The retry tap calls loadData again, which repeats the full hot-then-home request
            // chain.
            loadingHelper.showError("加载失败，请点击屏幕重试", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadData();
                }
            });
        }
    }

    /**
     * 热门推荐数据
     *
     * @param data 数据
     */
    @Override
    public void bindHotData(ShowListRequest data) {
        // Content is shown and the flag set before any module is filled, so a later error or
        // loading call cannot hide this data.
        loadingHelper.showContent();
        dataLoaded = true;
        scrollToTop();
        showParentTip(data.getShowName());

        // 热门精选
        if (hasData(data.getShowList())) {
            mViewCollectionHot.setVisibility(View.VISIBLE);
            mViewCollectionHot.setDatas(data.getShowList());
        } else {
            mViewCollectionHot.setVisibility(View.GONE);
        }

        // 新游
        if (hasData(data.getExtList())) {
            mLayoutTitleNew.setVisibility(View.VISIBLE);
            mViewCollectionNew.setVisibility(View.VISIBLE);
            mTvTitleNew.setText(data.getExt());
            mViewCollectionNew.setDatas(data.getExtList());
        } else {
            mLayoutTitleNew.setVisibility(View.GONE);
            mViewCollectionNew.setVisibility(View.GONE);
        }

        // 底部提示
        mTvBottomTips.setVisibility(View.VISIBLE);
        mTvBottomTips.setText("正在加载中…");

        // The second request is chained here, so bindHomeData only ever follows a successful
        // hot-data bind.
        presenter.requestHomeData();
    }

    /**
     * 首页数据
     *
     * @param data 数据
     */
    @Override
    public void bindHomeData(HomeDataRequest data) {
        // 视频
        if (hasData(data.getShowItems())) {
            mLayoutTitleVideo.setVisibility(View.VISIBLE);
            mViewCollectionVideo.setVisibility(View.VISIBLE);
            // The video collection is given this fragment so its players can follow this
            // fragment's lifecycle.
            mViewCollectionVideo.setCurrBaseLifeCycleFragment(this);
            mTvTitleVideo.setText(data.getShowName());
            mViewCollectionVideo.setDatas(data.getShowItems());
        } else {
            mLayoutTitleVideo.setVisibility(View.GONE);
            mViewCollectionVideo.setVisibility(View.GONE);
        }

        // 榜单
        if (data.getRankData() != null) {
            rankData = data.getRankData();
            mLayoutTitleRank.setVisibility(View.VISIBLE);
            mViewCollectionRank.setVisibility(View.VISIBLE);
            mModuleTabRank.setCurrentTab(0);
            mViewCollectionRank.setDatas(data.getRankData().getSellWellRankList());
        } else {
            mLayoutTitleRank.setVisibility(View.GONE);
            mViewCollectionRank.setVisibility(View.GONE);
        }

        // 推荐
        if (hasData(data.getNewShowItems())) {
            mLayoutTitleRec.setVisibility(View.VISIBLE);
            mViewCollectionRec.setVisibility(View.VISIBLE);
            mTvTitleRec.setText(data.getNewShowName());
            mViewCollectionRec.setDatas(data.getNewShowItems());
        } else {
            mLayoutTitleRec.setVisibility(View.GONE);
            mViewCollectionRec.setVisibility(View.GONE);
        }

        // 新服开服
        if (hasData(data.getTimeItems())) {
            mLayoutTitleNewServer.setVisibility(View.VISIBLE);
            mViewCollectionNewServer.setVisibility(View.VISIBLE);
            mViewCollectionNewServer.setServerTime(data.getServerTime());
            mViewCollectionNewServer.setDatas(data.getTimeItems());
        } else {
            mLayoutTitleNewServer.setVisibility(View.GONE);
            mViewCollectionNewServer.setVisibility(View.GONE);
        }

        // 安利
        if (hasData(data.getChannels())) {
            mLayoutTitleAmway.setVisibility(View.VISIBLE);
            mViewCollectionAmway.setVisibility(View.VISIBLE);
            mViewCollectionAmway.setDatas(data.getChannels());
        } else {
            mLayoutTitleAmway.setVisibility(View.GONE);
            mViewCollectionAmway.setVisibility(View.GONE);
        }

        // 出售小号
        if (hasData(data.getStateList())) {
            mLayoutTitleSaleRole.setVisibility(View.VISIBLE);
            mViewCollectionSaleRole.setVisibility(View.VISIBLE);
            mViewCollectionSaleRole.setDatas(data.getStateList());
        } else {
            mLayoutTitleSaleRole.setVisibility(View.GONE);
            mViewCollectionSaleRole.setVisibility(View.GONE);
        }

        // 经典好游
        if (hasData(data.getClassItems())) {
            mLayoutTitleClassic.setVisibility(View.VISIBLE);
            mViewCollectionClassic.setVisibility(View.VISIBLE);
            mTvTitleClassic.setText(data.getClassTitle());
            mViewCollectionClassic.setDatas(data.getClassItems());
        } else {
            mLayoutTitleClassic.setVisibility(View.GONE);
            mViewCollectionClassic.setVisibility(View.GONE);
        }

        // 主题Banner
        if (hasData(data.getBannerItems())) {
            mViewCollectionTopicBanner.setVisibility(View.VISIBLE);
            mViewCollectionTopicBanner.setDatas(data.getBannerItems());
        } else {
            mViewCollectionTopicBanner.setVisibility(View.GONE);
        }

        // H5
        if (hasData(data.getListItems())) {
            // The H5 and history lists are stored for the tab listener. The tab is reset to
            // position 0 and the empty tip hidden, so a new bind always starts on the curated H5
            // list.
            h5Data = data.getListItems();
            recentPlayData = data.getHistoryItems();
            mLayoutTitleH5.setVisibility(View.VISIBLE);
            mViewCollectionH5.setVisibility(View.VISIBLE);
            mTvH5EmptyTips.setVisibility(View.GONE);
            mModuleTabH5.setCurrentTab(0);
            // Marks the shared common-game collection as the H5 module before its data is set.
            mViewCollectionH5.setH5Module(true);
            mViewCollectionH5.setDatas(data.getListItems());
        } else {
            mLayoutTitleH5.setVisibility(View.GONE);
            mViewCollectionH5.setVisibility(View.GONE);
        }

        // banner
        if (data.getBanner() != null) {
            mLayoutBanner.setVisibility(View.VISIBLE);
            String url = data.getBanner().getImageUrl();
            // The image loads with the application context and DATA disk caching, and the
            // placeholder shows until the image arrives.
            ImageLoader.with(BaseApplication.getAppContext()).load(url).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.app_img_default_image).into(mIvBanner);
            mIvBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The banner is read from data again at click time, and its jump info is
                    // opened as a web page.
                    AppNavigator.openWebPage(data.getBanner().getJumpInfo());
                }
            });
        } else {
            mLayoutBanner.setVisibility(View.GONE);
        }

        // 主题游戏
        if (hasData(data.getTopicApps())) {
            mLayoutTitleTopicGame.setVisibility(View.VISIBLE);
            mViewCollectionTopicGame.setVisibility(View.VISIBLE);
            mTvTitleTopicGame.setText(data.getTopicTitle());
            mViewCollectionTopicGame.setDatas(data.getTopicApps());
        } else {
            mLayoutTitleTopicGame.setVisibility(View.GONE);
            mViewCollectionTopicGame.setVisibility(View.GONE);
        }

        // 分类游戏
        if (hasData(data.getTagItems())) {
            mViewCollectionClassAppList.setVisibility(View.VISIBLE);
            mViewCollectionClassAppList.setDatas(data.getTagItems());
        } else {
            mViewCollectionClassAppList.setVisibility(View.GONE);
        }

        // 特色分类
        if (hasData(data.getClassList())) {
            mLayoutTitleClass.setVisibility(View.VISIBLE);
            mCollectionSpecialClass.setVisibility(View.VISIBLE);
            mCollectionSpecialClass.setDatas(data.getClassList());
        } else {
            mLayoutTitleClass.setVisibility(View.GONE);
            mCollectionSpecialClass.setVisibility(View.GONE);
        }

        // 底部提示
        mTvBottomTips.setVisibility(View.VISIBLE);
        mTvBottomTips.setText("本APP也是有底线的…");
    }

}
