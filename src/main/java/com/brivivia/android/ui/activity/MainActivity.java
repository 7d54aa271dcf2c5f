/*
 * Hosts the app's main screen: an optional splash ad, then a five-page ViewPager tied to a bottom
 * bar, two float ad icons and the back-key exit rules. On a first launch it opens GuideActivity
 * and waits until onResume sees GuideActivity.guideDone; otherwise initSplash shows a cached
 * splash image with a presenter countdown or goes straight to initMainContent. initMainContent
 * builds or restores the fragments, applies the jump and tab extras from the intent, sets
 * initialized and enables popups. selectTab keeps the bottom bar, pager, sub-tab, red dots and
 * status bar in step, and the presenter callbacks refresh red dots, popups and the float ads.
 */
package com.brivivia.android.ui.activity;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import lib.core.app.common.constant.AppConfig;
import app.core.AppContextHolder;
import app.core.main.common.image.ImageLoader;
import core.app.client.common.entity.SplashAdInfo;
import app.navigation.AppNavigator;
import app.navigation.AppPreference;
import app.navigation.NoviceGuideHelper;
import app.navigation.PhoneLoginHelper;
import app.navigation.PopupManager;
import app.navigation.RedDotManager;
import app.navigation.SettingPreference;
import app.navigation.UpdateChecker;
import app.share.AppStartTracker;
import app.stats.EventTracker;
import app.util.AdPolicy;
import core.common.app.base.utils.AnimationHelper;
import app.util.CachePaths;
import core.common.app.presenter.MainPresenter;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.UserAgreementDialog;
import app.core.sdk.common.account.AccountManager;
import app.model.FloatAdInfo;
import app.model.UrlParser;
import lib.core.sdk.base.util.ActivityUtils;
import app.core.sdk.ui.adapter.MainPagerAdapter;
import core.common.framework.util.Md5Utils;
import lib.core.framework.log.AppLogger;

import com.brivivia.android.R;
import com.brivivia.android.common.utils.GdtHelper;
import com.brivivia.android.ui.fragment.HomeGameHubFragment;
import com.brivivia.android.ui.fragment.HomeMainFragment;
import com.brivivia.android.ui.fragment.HomeMarketFragment;
import com.brivivia.android.ui.fragment.HomeMineFragment;
import com.brivivia.android.ui.fragment.HomeRebateFragment;
import com.brivivia.android.ui.widget.NoviceGuideView;
import com.brivivia.android.ui.widget.bottombar.HomeBottomBar;
import com.brivivia.framework.base.BaseApplication;
import com.brivivia.framework.base.BaseMvpActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 主页面
 */
public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainPresenter.MainView,
        RedDotManager.RedDotListener {

    // 首页
    public HomeMainFragment mainFragment;
    // 游戏中心
    public HomeGameHubFragment gameHubFragment;
    // 返利
    public HomeRebateFragment rebateFragment;
    // 市场
    public HomeMarketFragment marketFragment;
    // 我的
    public HomeMineFragment mineFragment;

    // ViewPager中的全部fragment
    public ArrayList<Fragment> pagerFragments;

    // 闪屏
    @BindView(R.id.layout_splash)
    public RelativeLayout mLayoutSplash;
    @BindView(R.id.iv_splash)
    public ImageView mIvSplash;
    @BindView(R.id.tv_count_down)
    public TextView mTvCountDown;

    @BindView(R.id.main_pager)
    public ViewPager mMainPager;
    @BindView(R.id.home_Bottombar)
    public HomeBottomBar mHomeBottombar;

    // 悬浮窗内容ImageView
    @BindView(R.id.iv_float_contain)
    public ImageView mIvFloatView;

    /**
     * Second float icon, driven by AppConfig.otherFloatAd in loadBottomFloatAd; unlike the main
     * one it gets no animator.
     */
    @BindView(R.id.iv_float_other)
    public ImageView mIvFloatViewOther;

    // 闪屏广告数据
    public SplashAdInfo splashAd;

    // 新手引导组件
    @BindView(R.id.view_guide)
    public NoviceGuideView mNoviceGuideView;

    // 按下两次退出
    public long lastBackPressTime;
    // 退出提示
    public ConfirmDialog exitDialog;
    /**
     * Set by the first back press while exitDialog is up and cleared each time the dialog is
     * shown, so the second press in that dialog exits.
     */
    public boolean exitConfirmed;

    // 初始化完成（首次无闪屏或者关闭闪屏后）
    public boolean initialized = false;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A first launch shows the guide instead of the splash; guideDone is cleared here so that
        // onResume holds back initSplash until it is true again.
        if (AppPreference.getInstance().isFirstLaunch()) {
            GuideActivity.guideDone = false;
            startActivity(new Intent(this, GuideActivity.class));
            // With splashAd null, the later initSplash call builds the main content immediately.
            splashAd = null;
        } else {
            // 闪屏
            if (intent != null && intent.hasExtra("splashinfos")) {
                // The splash layout appears only when the intent carries splash ads; showSplashAd
                // sets splashAd only if the chosen image is already cached.
                mLayoutSplash.setVisibility(View.VISIBLE);
                showSplashAd(pickSplashAd(intent.getParcelableArrayListExtra("splashinfos")));
                ActivityUtils.setImmersive(true, MainActivity.this);
            }
            // 初始化内容
            initSplash();
        }
    }

    /**
     * Runs from onCreate, or from onResume after a first launch. A null splashAd means no
     * countdown is running, so the main content is built now; otherwise onSplashCountdown or
     * skipSplash builds it later. The notice check and the AdPolicy data request run in both
     * cases.
     */
    public final void initSplash() {
        if (splashAd == null) {
            mLayoutSplash.setVisibility(View.GONE);
            initMainContent();
        }
        // 首次进入弹提示弹窗
        showNoticeIfNeeded();
        // 请求数据
        AdPolicy.requestData();
    }


    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @OnClick({R.id.iv_splash, R.id.tv_count_down})
    public void onViewClicked(View view) {
        // Both the countdown label and the splash image end the splash; a tap on the image also
        // follows the ad's jump info, if any, and logs the ad click.
        switch (view.getId()) {
            case R.id.tv_count_down: {
                skipSplash();
                break;
            }
            case R.id.iv_splash: {
                skipSplash();
                if (splashAd.getJumpInfo() != null) {
                    AppNavigator.dispatchAction(splashAd.getJumpInfo());
                }
                EventTracker.trackEvent("ACTION_CLICK_AD_SPLASH");
                break;
            }
        }
    }

    /**
     * 页面数据请求完成回调
     */
    @Override
    public void onRefreshComplete() {
        // Presenter callbacks can arrive after the activity is finished, so each of them returns
        // early on a dead activity.
        if (!ActivityUtils.isAlive(MainActivity.this)) {
            return;
        }
        PopupManager.getInstance().refreshTips();
        PopupManager.getInstance().scheduleTipCheck();
        RedDotManager.getInstance().refreshRedDots();
        // Stage 2 of the start and load logs; initFragments logs stage 1, onDataRefresh stage 3
        // and onAdRefresh load stage 4.
        StatsTracker.logStartStage(2);
        StatsTracker.logLoadStage(2);
    }

    @Override
    public void onLoadFailed() {
        if (!ActivityUtils.isAlive(MainActivity.this)) {
            return;
        }
    }

    @Override
    public void onDataRefresh() {
        if (!ActivityUtils.isAlive(MainActivity.this)) {
            return;
        }
        // 刷新所有红点数据
        RedDotManager.getInstance().refreshRedDots();
        StatsTracker.logStartStage(3);
        StatsTracker.logLoadStage(3);
    }

    @Override
    public void onSplashCountdown(int countdown) {
        // Above zero it shows the remaining seconds on the skip label, for example 3 shows 3s; at
        // zero or below it hides the splash, leaves immersive mode and builds the main content.
        if (countdown > 0) {
            mTvCountDown.setVisibility(View.VISIBLE);
            mTvCountDown.setText("跳过（" + countdown + "s）");
        } else {
            mLayoutSplash.setVisibility(View.GONE);
            ActivityUtils.setImmersive(false, MainActivity.this);
            initMainContent();
        }
    }

    @Override
    public void onAdRefresh() {
        if (!ActivityUtils.isAlive(MainActivity.this)) {
            return;
        }
        PopupManager.getInstance().tryShowImageTip();
        StatsTracker.logLoadStage(4);
    }

    @Override
    public void onUnreadCountChanged(int count) {
    }

    @Override
    public void onFloatAdChanged(int adPosType) {
        // Only ad position types 1 to 4 reload anything; other values are ignored. Both activity
        // icons are reloaded whichever of the four changed, and the home fragment refreshes its
        // own float ad.
        if (adPosType == 1 || adPosType == 2
                || adPosType == 3
                || adPosType == 4) {
            loadFloatAd();
            loadBottomFloatAd();
            if (mainFragment != null) {
                // 处理首页悬浮广告
                mainFragment.refreshFloatAd();
            }
        }
    }

    @Override
    public void onRedDotChanged() {
        // 红点数据有变化
        refreshBottomBarBadges();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a first launch onCreate skipped initSplash, so it runs here once the guide is
        // done; initialized, set by initMainContent, keeps it from running again.
        if (GuideActivity.guideDone && !initialized) {
            initSplash();
        }
        // 统计APP启动
        GdtHelper.onAppStart();
        // 显示新手引导
        showGuideHighlights();
        PopupManager.getInstance().scheduleTipCheck();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the addListener call in initFragments.
        RedDotManager.getInstance().removeListener(this);
        if (AccountManager.isLogin()) {
            AccountManager.getInstance().setState(0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press is handled in this order: the market page's own back step, a return to the
        // first tab, the unapplied-rebate dialog, then the two-second double press; each of these
        // consumes the key.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {

            // Page 3 is the market fragment, and it gets the first chance to handle back.
            if (mMainPager.getCurrentItem() == 3) {
                if (marketFragment != null && marketFragment.canGoBack()) {
                    marketFragment.goBack();
                    return true;
                }
            }

            // 如果当前不是第一个tab，则返回第一个tab而不是直接退出
            if (mMainPager.getCurrentItem() != 0) {
                selectTab(0, 0);
                return true;
            }

            // 有未申请的返利时点击返回提示是否退出
            if (rebateFragment != null && rebateFragment.getUnappliedCount() > 0) {
                // The dialog is built once and reused; its key listener reads exitConfirmed, which
                // is reset before every show below.
                if (exitDialog == null) {
                    exitDialog = new ConfirmDialog(this);
                    // The positive button closes the dialog and opens the rebate page (index 2)
                    // instead of exiting.
                    exitDialog.setPositiveButton("申请返利", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            exitDialog.dismiss();
                            selectTab(2, 0);
                        }
                    });
                    exitDialog.setAutoDismiss(false);
                    exitDialog.setNegativeButton("心意已决", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Marks the app as exiting before finishing, as each exit path in this
                            // method does.
                            AppContextHolder.getInstance().setExitApp(true);
                            finish();
                        }
                    });

                    // 双击退出
                    exitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // The first back press while the dialog is up only sets exitConfirmed,
                            // and the second one exits. A counted press is consumed, so the dialog
                            // does not close on it; other keys are left to the dialog's own
                            // handling.
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                                    && event.getRepeatCount() == 0) {
                                if (exitConfirmed) {
                                    AppContextHolder.getInstance().setExitApp(true);
                                    finish();
                                } else {
                                    exitConfirmed = true;
                                }
                                return true;
                            }
                            return false;
                        }
                    });
                }
                exitConfirmed = false;
                exitDialog.show();
            } else {
                // 两次退出处理，第一次toast提示，第二次退出
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    this.showToast("再按一次退出");
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    AppContextHolder.getInstance().setExitApp(true);
                    finish();
                }
            }
            return true;
        }
        // Other keys and back key-up events fall through to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取当前tab位置id
     */
    public int getCurrentTabId() {
        return mHomeBottombar.getCurrentTabId();
    }

    /**
     * 获取首页底部bar
     */
    public HomeBottomBar getBottomBar() {
        return mHomeBottombar;
    }

    /**
     * 获取新手引导组件
     */
    public NoviceGuideView getNoviceGuideView() {
        return mNoviceGuideView;
    }

    /**
     * 显示新手引导
     */
    public final void showGuideHighlights() {
        // 内容初始化完成后才显示新手引导
        if (!initialized) {
            // Before initMainContent the fragments and bar are not set up, so the guides wait;
            // onResume and initMainContent both call this method.
            return;
        }
        if (mHomeBottombar != null) {
            // The guides run 500 ms later, and only if PopupManager.canShowTip(1) holds at that
            // moment.
            mHomeBottombar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PopupManager.getInstance().canShowTip(1)) {
                        NoviceGuideHelper.showBottomBarGuide(MainActivity.this, mHomeBottombar);
                        NoviceGuideHelper.showSettingsTabGuide(MainActivity.this, mHomeBottombar);
                        NoviceGuideHelper.showTaskGuide(MainActivity.this, mHomeBottombar);
                    }
                }
            }, 500);
        }
    }

    /**
     * Ends the splash early: logs the skip, stops the presenter countdown that would otherwise
     * reach onSplashCountdown(0), hides the splash and builds the main content.
     */
    public final void skipSplash() {
        // 统计跳过广告数据
        StatsTracker.logSplashSkip();
        presenter.stopSplashCountdown();
        mLayoutSplash.setVisibility(View.GONE);
        initMainContent();
    }

    public final void showNoticeIfNeeded() {
        // The agreement dialog appears only when AdPolicy asks for the notice and the licence has
        // not yet been marked as shown.
        if (AdPolicy.shouldShowNotice() && !SettingPreference.getInstance().isLicenceShown()) {
            new UserAgreementDialog(this).show();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent is handled like the launch intent in initMainContent, with the jump first
        // and then the tab switch.
        handleJumpIntent(intent);
        handleTabIntent(intent);
    }

    public final void handleTabIntent(Intent intent) {
        if (intent != null) {
            // Missing extras default to 0, so a new intent without tabId sends the user back to
            // the first tab.
            int tabId = intent.getIntExtra("tabId", 0);
            int subTabId = intent.getIntExtra("subTabId", 0);
            selectTab(tabId, subTabId);
        }
    }

    public final void handleJumpIntent(Intent intent) {
        if (intent != null) {
            // The jump extra is URL-decoded and parsed into an action; a failure in parsing or
            // dispatching is printed and ignored.
            String action = intent.getStringExtra("jump");
            // Appending the empty string lets a missing extra be logged as the text null.
            AppLogger.debug(MainActivity.class.getSimpleName(), action + "");
            if (!TextUtils.isEmpty(action)) {
                try {
                    AppNavigator.dispatchAction(UrlParser.parse(URLDecoder.decode(action)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 初始化fragment
     */
    public final void initFragments() {
        // After a restart the fragment manager can still hold the home fragments; reusing them
        // avoids creating second copies. Reuse is tried only when at least five fragments exist,
        // and any exception falls through to creating the missing ones below.
        try {
            // 优先恢复已有的fragment
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null && fragments.size() >= 5) {
                for (Fragment fragment : fragments) {
                    if (fragment instanceof HomeMainFragment) {
                        mainFragment = (HomeMainFragment) fragment;
                    } else if (fragment instanceof HomeGameHubFragment) {
                        gameHubFragment = (HomeGameHubFragment) fragment;
                    } else if (fragment instanceof HomeRebateFragment) {
                        rebateFragment = (HomeRebateFragment) fragment;
                    } else if (fragment instanceof HomeMarketFragment) {
                        marketFragment = (HomeMarketFragment) fragment;
                    } else if (fragment instanceof HomeMineFragment) {
                        mineFragment = (HomeMineFragment) fragment;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // 没有就创建
        pagerFragments = new ArrayList<>();
        if (mainFragment == null) {
            mainFragment = HomeMainFragment.newInstance();
        }
        pagerFragments.add(mainFragment);
        if (gameHubFragment == null) {
            gameHubFragment = HomeGameHubFragment.newInstance();
        }
        pagerFragments.add(gameHubFragment);
        if (rebateFragment == null) {
            rebateFragment = HomeRebateFragment.newInstance();
        }
        pagerFragments.add(rebateFragment);
        if (marketFragment == null) {
            marketFragment = HomeMarketFragment.newInstance();
        }
        pagerFragments.add(marketFragment);
        if (mineFragment == null) {
            mineFragment = HomeMineFragment.newInstance();
        }
        pagerFragments.add(mineFragment);

        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), pagerFragments);
        mMainPager.setAdapter(pagerAdapter);
        // 设置缓存数，保留全部页面
        mMainPager.setOffscreenPageLimit(4);
        initListeners();
        selectTab(0, 0);
        // The red-dot listener is registered only here and removed in onDestroy.
        RedDotManager.getInstance().addListener(this);
        refreshBottomBarBadges();

        AppStartTracker.onMainReady();
        StatsTracker.logStartStage(1);
        StatsTracker.logLoadStage(1);

        UpdateChecker.getInstance().checkUpdate(true);

        PhoneLoginHelper.getInstance().initSdk();
    }

    public final void initListeners() {
        // Tapping another tab switches through selectTab with sub-tab -1; tapping the current tab
        // tells that page it was reselected, and the mine page scrolls to the top instead.
        mHomeBottombar.setOnItemClickListener(new HomeBottomBar.OnItemClickListener() {
            @Override
            public void onItemClick(int tabId) {
                if (tabId != mMainPager.getCurrentItem()) {
                    selectTab(tabId, -1);
                } else {
                    switch (tabId) {
                        case 0:
                            if (mainFragment != null) {
                                mainFragment.onTabReselected();
                            }
                            break;
                        case 1:
                            if (gameHubFragment != null) {
                                gameHubFragment.onTabReselected();
                            }
                            break;
                        case 2:
                            if (rebateFragment != null) {
                                rebateFragment.onTabReselected();
                            }
                            break;
                        case 3:
                            if (marketFragment != null) {
                                marketFragment.onTabReselected();
                            }
                            break;
                        case 4:
                            if (mineFragment != null) {
                                mineFragment.scrollToTop();
                            }
                            break;

                        default:
                            break;
                    }
                }
            }
        });

        mMainPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes also go through selectTab, so the bar, red dots and status bar follow the
                // page; the setCurrentItem inside selectTab then targets the page that is already
                // current.
                selectTab(position, -1);
            }
        });
    }

    /**
     * 进入App主内容
     */
    public final void initMainContent() {
        // 初始化fragment
        initFragments();
        // 处理跳转和切换tab
        handleJumpIntent(getIntent());
        handleTabIntent(getIntent());
        initialized = true;
        // 启用弹框显示
        PopupManager.getInstance().setEnabled(true);
        // 新手引导功能提示
        showGuideHighlights();
        PopupManager.getInstance().scheduleTipCheck();
    }

    /**
     * Maps red-dot keys to tabs: 5 to tab 2, 14 to tab 3 and 3 to tab 4; selectTab clears the same
     * key when its tab is opened.
     */
    public final void refreshBottomBarBadges() {
        if (mHomeBottombar != null) {
            mHomeBottombar.setTabRedDot(2, RedDotManager.getInstance().hasRedDot(5));
            mHomeBottombar.setTabRedDot(3, RedDotManager.getInstance().hasRedDot(14));
            mHomeBottombar.setTabRedDot(4, RedDotManager.getInstance().hasRedDot(3));
        }
    }

    /**
     * 设置是否可置顶
     */
    public void setHomeTopEnabled(boolean isEnabled) {
        // Does nothing before the bottom bar is bound.
        if (mHomeBottombar != null) {
            mHomeBottombar.setHomeCanToTop(isEnabled);
            mHomeBottombar.refreshHomeTab();
        }
    }

    /**
     * 切换Tab
     */
    public final void selectTab(int tabId, int subTabId) {
        mHomeBottombar.setSelectedTab(tabId);
        // Moving to a new page fires onPageSelected, which re-enters selectTab with sub-tab -1
        // before this call continues, so the subTabId passed here is applied last.
        mMainPager.setCurrentItem(tabId);
        // Tabs 0 to 3 set a white status bar with dark icons and leave immersive mode, while tab 4
        // turns immersive and sets no colour here. Only tabs 0 and 1 forward the sub-tab, and tabs
        // 2 to 4 clear their red dot.
        switch (tabId) {
            case 0: {
                if (mainFragment != null) {
                    mainFragment.selectSubTab(subTabId);
                }
                setStatusBarColorRes(R.color.ppx_view_white);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                ActivityUtils.setImmersive(false, MainActivity.this);
                break;
            }
            case 1: {
                if (gameHubFragment != null) {
                    gameHubFragment.selectSubTab(subTabId);
                }
                setStatusBarColorRes(R.color.ppx_view_white);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                ActivityUtils.setImmersive(false, MainActivity.this);
                break;
            }
            case 2: {
                RedDotManager.getInstance().clearRedDot(5);
                setStatusBarColorRes(R.color.ppx_view_white);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                ActivityUtils.setImmersive(false, MainActivity.this);
                break;
            }
            case 3: {
                RedDotManager.getInstance().clearRedDot(14);
                setStatusBarColorRes(R.color.ppx_view_white);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                ActivityUtils.setImmersive(false, MainActivity.this);
                break;
            }
            case 4: {
                RedDotManager.getInstance().clearRedDot(3);
                ActivityUtils.setImmersive(true, MainActivity.this);
                break;
            }

            default:
                break;
        }
    }


    /**
     * 从集合中获得该显示的闪屏广告
     */
    public final SplashAdInfo pickSplashAd(List<SplashAdInfo> adInfoList) {

        // A null or empty list yields null, which showSplashAd treats as no splash.
        if (adInfoList == null || adInfoList.size() == 0) {
            return null;
        }

        // The stored value is used as one string of already shown image URLs, and contains is a
        // substring test on it.
        String urlList = AppPreference.getInstance().getSplashImgUrlList();

        if (!TextUtils.isEmpty(urlList)) {
            // Returns the first ad whose image URL is not in that string. Example: with ads A and
            // B and only A shown, B is returned; with both shown, the record is cleared and A is
            // returned, starting the rotation over. An empty record also yields the first ad.
            for (SplashAdInfo info : adInfoList) {
                if (!urlList.contains(info.getImgUrl())) {
                    return info;
                }
            }

            // 已经显示过了，清空
            AppPreference.getInstance().clearSplashImgUrlList();
        }

        return adInfoList.get(0);
    }

    public final void showSplashAd(SplashAdInfo info) {
        if (info == null) {
            return;
        }

        // The image is looked up in the splash cache under the MD5 of its URL; an uncached ad is
        // skipped, leaving splashAd null so that initSplash hides the splash and builds the main
        // content at once.
        String path = CachePaths.splashCachePath + Md5Utils.md5(info.getImgUrl());
        File file = new File(path);

        if (file.exists()) {
            ImageLoader.with(MainActivity.this).load(file).into(mIvSplash);

            StatsTracker.logSplashShow();

            // Assigned only here; a non-null splashAd makes initSplash wait for the countdown or a
            // skip. Recording the URL makes pickSplashAd prefer a different ad next time.
            splashAd = info;
            presenter.startSplashCountdown();
            AppPreference.getInstance().addSplashImgUrl(info.getImgUrl());

            // 统计信息
            EventTracker.trackEvent("OPEN_AD_SPLASH");
        }
    }

    /**
     * Without an icon URL in AppConfig.homeFloatAd, it stops any animator stored by
     * FloatIconTarget and hides the view; otherwise Glide loads the icon into a new
     * FloatIconTarget, which shows the view and wires up its tap.
     */
    public final void loadFloatAd() {
        if (!ActivityUtils.isAlive(MainActivity.this)) {
            return;
        }
        FloatAdInfo floatAdInfo = AppConfig.homeFloatAd;
        // 没有悬浮窗数据
        if (floatAdInfo == null || TextUtils.isEmpty(floatAdInfo.getIconUrl())) {
            // 清除动画
            if (mIvFloatView.getTag(mIvFloatView.getId()) != null) {
                AnimationHelper.stopAnimator((ObjectAnimator) mIvFloatView.getTag(mIvFloatView.getId()));
            }
            mIvFloatView.setVisibility(View.GONE);
            return;
        }
        Glide.with(this).load(floatAdInfo.getIconUrl()).into(new FloatIconTarget(MainActivity.this, floatAdInfo));
    }

    public final void loadBottomFloatAd() {
        if (!ActivityUtils.isAlive(MainActivity.this)) {
            return;
        }
        final FloatAdInfo otherFloatAd = AppConfig.otherFloatAd;
        // 没有悬浮窗数据
        if (otherFloatAd == null || TextUtils.isEmpty(otherFloatAd.getIconUrl())) {
            mIvFloatViewOther.setVisibility(View.GONE);
            return;
        }
        // Works like FloatIconTarget for the second icon: the same liveness check and reload
        // through ImageLoader, but no animator, and a tap always dispatches the jump info.
        Glide.with(this).load(otherFloatAd.getIconUrl()).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                if (!ActivityUtils.isAlive(MainActivity.this)) {
                    return;
                }
                ImageLoader.with(BaseApplication.getAppContext()).load(otherFloatAd.getIconUrl()).into(mIvFloatViewOther);
                mIvFloatViewOther.setVisibility(View.VISIBLE);
                mIvFloatViewOther.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppNavigator.dispatchAction(otherFloatAd.getJumpInfo());
                    }
                });
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                mIvFloatViewOther.setVisibility(View.GONE);
            }
        });
    }

    public final void setStatusBarColorRes(int colorRes) {
        // Window.setStatusBarColor exists only from Lollipop (API 21); on older versions the
        // colour is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // 设置状态栏颜色
            window.setStatusBarColor(getResources().getColor(colorRes));
        }
    }
}
