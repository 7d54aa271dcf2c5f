/*
 * Drives the home tab's top screen: a banner carousel, either a single message image or a rolling
 * message flipper, five entrance buttons, a welfare games row, and two child list fragments tagged
 * "hot" and "new" inside a sticky navigation layout under a swipe-to-refresh wrapper.
 * onViewCreated runs initView and then asks the presenter to load, and the presenter reports back
 * through showLoading, onDataLoaded or onLoadFailed. Red dots are kept in sync by registering with
 * RedDotManager in initView and unregistering in onDestroyView. The dataLoaded flag and
 * PopupManager tip checks decide when the delayed novice guides are posted.
 */
package com.brivivia.android.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import app.core.main.common.image.ImageLoader;
import app.entity.BannerItem;
import app.entity.MessageInfo;
import app.stats.EventTracker;
import app.navigation.AppNavigator;
import app.navigation.NoviceGuideHelper;
import app.navigation.PopupManager;
import app.navigation.RedDotManager;
import module.base.app.presenter.HomeMainBtPresenter;
import app.ui.fragment.NewGameListFragment;
import app.core.base.ui.BaseFragment;
import app.model.AppInfo;
import app.model.UrlParser;
import app.widget.StatusView;
import lib.core.sdk.base.util.ActivityUtils;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.AutoFitLayout;
import com.brivivia.android.ui.widget.FitGridRelativeLayout;
import com.brivivia.android.ui.widget.bannerlayout.BannerLayout;
import com.brivivia.android.ui.widget.container.HomeHeadRecGameHView;
import com.brivivia.android.ui.widget.player.VideoPlayerView;
import com.brivivia.android.ui.widget.stickynavlayout.CanControlScrollSwipeRefreshLayout;
import com.brivivia.android.ui.widget.stickynavlayout.StickyNavLayout;
import com.brivivia.framework.base.BaseApplication;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.HashMap;
import java.util.List;

/**
 * Acts as the presenter's view, the click handler for the bound header views and the message views
 * built in showMsgBanner, and a red dot listener.
 */
public class HomeMainBtFragment extends BaseFragment<HomeMainBtPresenter>
        implements HomeMainBtPresenter.HomeView, View.OnClickListener, RedDotManager.RedDotListener {

    //    banner
    @BindView(R.id.banner_layout)
    public BannerLayout mBannerlayout;
    @BindView(R.id.layout_banner)
    public FitGridRelativeLayout mLayoutBanner;

    //头部消息
    @BindView(R.id.view_flipper)
    public ViewFlipper mVfFlipper;
    @BindView(R.id.layout_message)
    public RelativeLayout mLayoutMessage;
    @BindView(R.id.iv_msg_banner)
    public ImageView mIvMsgBanner;
    @BindView(R.id.layout_msg_banner)
    public AutoFitLayout mLayoutMsgBanner;

    @BindView(R.id.layout_entrance1)
    public LinearLayout mLayoutEntrance1;
    @BindView(R.id.layout_entrance2)
    public LinearLayout mLayoutEntrance2;
    @BindView(R.id.layout_entrance3)
    public LinearLayout mLayoutEntrance3;
    @BindView(R.id.layout_entrance4)
    public LinearLayout mLayoutEntrance4;
    @BindView(R.id.layout_entrance5)
    public LinearLayout mLayoutEntrance5;

    //小编推荐
    @BindView(R.id.view_collection_rec)
    public HomeHeadRecGameHView mViewCollectionRec;

    @BindView(R.id.layout_welfare_games_title)
    public LinearLayout mLayoutWelfareGamesTitle;
    @BindView(R.id.tv_welfare_games_title)
    public TextView mTvWelfareGamesTitle;

    @BindView(R.id.btn_hot_rec)
    public LinearLayout mBtnHotRec;
    @BindView(R.id.tv_hot_rec)
    public TextView mTvHotRec;
    @BindView(R.id.iv_hot_rec)
    public ImageView mIvHotRec;
    @BindView(R.id.iv_hot_rec_now)
    public ImageView mIvHotRecNow;

    @BindView(R.id.btn_new)
    public LinearLayout mBtnNew;
    @BindView(R.id.tv_new)
    public TextView mTvNew;
    @BindView(R.id.iv_new)
    public ImageView mIvNew;
    @BindView(R.id.iv_new_now)
    public ImageView mIvNewNow;


    @BindView(R.id.view_red_dot_entrance1)
    public View mViewRedDotEntrance1;
    @BindView(R.id.view_red_dot_entrance2)
    public View mViewRedDotEntrance2;
    @BindView(R.id.view_red_dot_entrance3)
    public View mViewRedDotEntrance3;
    @BindView(R.id.view_red_dot_entrance4)
    public View mViewRedDotEntrance4;
    @BindView(R.id.view_red_dot_entrance5)
    public View mViewRedDotEntrance5;
    @BindView(R.id.view_red_dot_new)
    public View mViewRedDotNew;

    @BindView(R.id.view_cover)
    public View mViewCover;
    @BindView(R.id.swipeRefreshLayout)
    public CanControlScrollSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.stickynavlayout)
    public StickyNavLayout mStickynavlayout;

    @BindView(R.id.id_stickynavlayout_topview)
    public LinearLayout mIdStickynavlayoutTopview;
    @BindView(R.id.id_stickynavlayout_viewgroup)
    public FrameLayout mIdStickynavlayoutViewgroup;
    @BindView(R.id.id_stickynavlayout_indicator)
    public LinearLayout mIdStickynavlayoutIndicator;

    @BindView(R.id.iv_arrow)
    public ImageView mIvArrow;

    @BindView(R.id.rl_root_container)
    public RelativeLayout mRlRootContainer;

    /**
     * Set in initView, either to a new instance or to the fragment the child manager already holds
     * under the tag "hot"; the "new" tab field below is set the same way.
     */
    public HomeMainBtHotFragment hotFragment;
    /**
     * Filled in initView with index 0 to "hot" and index 1 to "new", the same tags the two child
     * fragments are added and looked up under.
     */
    public HashMap<Integer, String> tagMap = new HashMap<>();
    public NewGameListFragment newFragment;
    /**
     * Only ever set to true, at the end of onDataLoaded, so tryShowHomeGuide posts nothing from
     * onResume until the first successful load.
     */
    public boolean dataLoaded = false;
    /**
     * Created in initView over mViewCover, so showLoading, onDataLoaded and onLoadFailed depend on
     * initView having run first.
     */
    public StatusView loadingView;

    public static HomeMainBtFragment newInstance() {
        return new HomeMainBtFragment();
    }

    public View getLayoutEntrance4() {
        return mLayoutEntrance4;
    }

    public View getLayoutEntrance3() {
        return mLayoutEntrance3;
    }

    /**
     * Returns 0 when the view is not bound yet instead of failing.
     */
    public int getStickyScrollY() {
        return mStickynavlayout != null ? mStickynavlayout.getScrollY() : 0;
    }

    /**
     * Must run after views are bound and before presenter.loadData, since the load callbacks use
     * the swipe layout and loadingView set up here.
     */
    public final void initView() {
        loadingView = new StatusView(mViewCover);

        // 下拉刷新设置
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light,
                android.R.color.holo_purple);
        // The spinner moves from 0 to 250 px below the top, and a pull of 100 px starts a refresh.
        mSwipeRefreshLayout.setProgressViewOffset(false, 0, 250);
        mSwipeRefreshLayout.setDistanceToTriggerSync(100);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh that fires while the activity is finishing or the fragment is detached
                // is dropped so no reload targets a dead screen.
                if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
                    return;
                }
                refresh(HomeMainBtFragment.this);
            }
        });

        mStickynavlayout.setOnStickyNavLayoutListener(new StickyNavLayout.OnStickyNavLayoutListener() {

            @Override
            public void onScrollChanged(int scrollY) {
                // 处理下拉刷新与父容器的拦截冲突
                mSwipeRefreshLayout.setCanChildScrollUp(scrollY > 0);
                // The cast assumes the parent is a HomeMainFragment; with no parent the main nav
                // call is skipped. The nav is shown only when the sticky layout is scrolled below
                // its top.
                HomeMainFragment fragParent = (HomeMainFragment) getParentFragment();
                if (fragParent != null) {
                    fragParent.setMainNavVisible(scrollY > 0);
                }
                // Each scroll event within 50 px of the top posts another 300 ms delayed auto-play
                // check, so a short scroll can queue several checks.
                if (scrollY < 50) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            VideoPlayerView.checkAutoPlay();
                        }
                    }, 300);
                }
            }

            @Override
            public void onStickyChanged(boolean up) {
            }

        });

        // Nested scrolling is driven by a child view chosen explicitly; the tab button handlers in
        // onClick assign it to the visible tab's scroll view.
        mStickynavlayout.setDisableScoll(false);
        mStickynavlayout.setHasSpecifyNestedScrollingChildView(
                true);

        Animation inAnim = AnimationUtils.loadAnimation(getContext(), R.anim.app_marquee_in);
        Animation outAnim = AnimationUtils.loadAnimation(getContext(), R.anim.app_marquee_out);
        mVfFlipper.setInAnimation(inAnim);
        mVfFlipper.setOutAnimation(outAnim);

        // The immediate updateRedDots call binds the current dot state without waiting for the
        // first change notification.
        RedDotManager.getInstance().addListener(this);
        updateRedDots();

        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        tagMap.put(0, "hot");
        tagMap.put(1, "new");

        // After recreation the child manager restores fragments by tag, so adding only when the
        // tag is missing avoids a second copy, and an existing fragment is taken back into the
        // field.
        if (manager.findFragmentByTag("hot") == null) {
            hotFragment = HomeMainBtHotFragment.newInstance();
            transaction.add(R.id.id_stickynavlayout_viewgroup, hotFragment, "hot");
        } else {
            if (hotFragment == null && manager.findFragmentByTag("hot") instanceof HomeMainBtHotFragment) {
                hotFragment = (HomeMainBtHotFragment) manager.findFragmentByTag("hot");
            }
        }
        if (manager.findFragmentByTag("new") == null) {
            newFragment = NewGameListFragment.newInstance();
            transaction.add(R.id.id_stickynavlayout_viewgroup, newFragment, "new");
        } else {
            if (newFragment == null && manager.findFragmentByTag("new") instanceof NewGameListFragment) {
                newFragment = (NewGameListFragment) manager.findFragmentByTag("new");
            }
        }

        // Both fragments share one container and neither is hidden here; the delayed hot tab click
        // below runs switchTab so that only one is shown.
        transaction.commitAllowingStateLoss();

        // After 2000 ms the hot tab button is clicked in code, which selects the hot tab and sets
        // the sticky layout's nested scroll child; it is skipped if the fragment is no longer
        // alive.
        mBtnHotRec.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!ActivityUtils.isAlive(HomeMainBtFragment.this)) {
                    return;
                }
                mBtnHotRec.performClick();
            }
        }, 2000);
    }

    /**
     * Requires both hotFragment and newFragment to be set; setUserVisibleHint checks this before
     * posting the call.
     */
    public void scrollToTop() {
        NestedScrollView scrollView = hotFragment.getScrollView();
        RecyclerView listView = newFragment.getListView();

        if (listView != null) {
            listView.scrollToPosition(0);
            // The cast assumes the new tab's list uses a LinearLayoutManager;
            // scrollToPositionWithOffset(0, 0) aligns item 0's top edge with the list top.
            LinearLayoutManager layoutManager = (LinearLayoutManager) listView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(0, 0);
        }
        if (scrollView == null) {
            return;
        }
        // The instant jump puts the view at the top at once and the smooth scroll call then
        // targets the same spot.
        scrollView.scrollTo(0, 0); // 移动到顶部
        scrollView.smoothScrollTo(0, 0);
    }

    /**
     * Reloads the header data through the presenter and has each child tab reload its own list.
     */
    public final void reloadData() {
        presenter.loadData();
        if (hotFragment != null) {
            hotFragment.loadData();
        }
        if (newFragment != null) {
            newFragment.reloadData();
        }
    }

    /**
     * Resets the outer sticky layout first, then the inner tab lists, so the header shows again.
     */
    public void resetScroll() {
        if (mStickynavlayout != null) {
            mStickynavlayout.scrollTo(0, 0);
            scrollToTop();
        }
    }

    @Override
    public void onRedDotChanged() {
        updateRedDots();
    }

    /**
     * Called from onResume and at the end of onDataLoaded, so whichever happens once data is
     * loaded and the tip is allowed posts the guide 1500 ms later.
     */
    public final void tryShowHomeGuide() {
        if (PopupManager.getInstance().canShowTip(1) && dataLoaded) {
            mLayoutEntrance4.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NoviceGuideHelper.showHomeTabGuide(HomeMainBtFragment.this);
                }
            }, 1500);
        }
    }

    /**
     * Unlike tryShowHomeGuide, the tip check runs when the 1500 ms delay ends, so it uses
     * PopupManager's state at show time.
     */
    public final void showEntranceGuide() {
        if (mLayoutEntrance3 != null) {
            mLayoutEntrance3.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PopupManager.getInstance().canShowTip(1)) {
                        NoviceGuideHelper.showHomeButtonGuide(HomeMainBtFragment.this);
                    }
                }
            }, 1500);
        }
    }

    /**
     * Each id bound here must match the id cleared in onClick for that view: 6 for entrance 1, 13
     * for entrance 3, 17 for entrance 5, 22 for the new tab.
     */
    public final void updateRedDots() {
        // Each dot is bound only when its view is set; the dot views of entrances 2 and 4 are not
        // bound here.
        if (mViewRedDotEntrance1 != null) {
            RedDotManager.getInstance().bindRedDotView(6, mViewRedDotEntrance1);
        }
        if (mViewRedDotEntrance3 != null) {
            RedDotManager.getInstance().bindRedDotView(13, mViewRedDotEntrance3);
        }
        if (mViewRedDotEntrance5 != null) {
            RedDotManager.getInstance().bindRedDotView(17, mViewRedDotEntrance5);
        }
        if (mViewRedDotNew != null) {
            RedDotManager.getInstance().bindRedDotView(22, mViewRedDotNew);
        }
    }

    /**
     * Posts the entrance guide each time the fragment becomes visible.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            showEntranceGuide();
        }
    }

    /**
     * Sets the hot tab's label text; nothing happens before views are bound.
     */
    public void setHotRecTitle(String title) {
        if (mBtnHotRec != null) {
            mTvHotRec.setText(title);
        }
    }

    /**
     * Hides both tabs and then shows the one for tag within a single transaction, so the shown tab
     * ends visible; tag is expected to be "hot" or "new".
     */
    public final void switchTab(String tag) {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.hide(manager.findFragmentByTag("hot"));
        transaction.hide(manager.findFragmentByTag("new"));
        transaction.show(manager.findFragmentByTag(tag));
        transaction.commitAllowingStateLoss();
    }

    /**
     * Besides the bound views listed, the message banner image and each rolling message view get
     * this listener in showMsgBanner.
     */
    @Override
    @OnClick({
            R.id.layout_entrance1,
            R.id.layout_entrance2,
            R.id.layout_entrance3,
            R.id.layout_entrance4,
            R.id.layout_entrance5,
            R.id.view_flipper_item,
            R.id.iv_msg_banner,
            R.id.btn_hot_rec,
            R.id.btn_new,
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_entrance1:
                AppNavigator.openNewGameDefault();
                RedDotManager.getInstance().clearRedDot(6);
                EventTracker.trackEvent("ACTION_CLICK_HOME_NEW_GAME");
                break;
            case R.id.layout_entrance2:
                AppNavigator.openOpenServer();
                EventTracker.trackEvent("ACTION_CLICK_HOME_OPEN_SERVER");
                break;
            case R.id.layout_entrance3:
                AppNavigator.openMakeMoney();
                RedDotManager.getInstance().clearRedDot(13);
                EventTracker.trackEvent("ACTION_CLICK_HOME_MAKE_MONEY");
                break;
            case R.id.layout_entrance4:
                AppNavigator.openAllCouponList();
                break;
            case R.id.layout_entrance5:
                AppNavigator.openActivityAndStrategy(0);
                RedDotManager.getInstance().clearRedDot(17);
                EventTracker.trackEvent("ACTION_CLICK_HOME_ACTIVITY_AND_STRATEGY");
                break;
            case R.id.view_flipper_item:
            case R.id.iv_msg_banner:
                // The jump target is stored as a tag keyed by the clicked view's own id in
                // showMsgBanner, so the same lookup serves the banner image and each roll item;
                // only roll clicks are tracked.
                UrlParser val = (UrlParser) v.getTag(v.getId());
                AppNavigator.dispatchAction(val);
                if (R.id.view_flipper_item == v.getId()) {
                    EventTracker.trackEvent("ACTION_CLICK_ROLL_MSG");
                }
                break;
            case R.id.btn_hot_rec:
                // Switches to the hot tab, marks its button and indicator, and points the sticky
                // layout's nested scrolling at the hot tab's scroll view, or at none when the
                // fragment is missing.
                if (mBtnHotRec == null || !ActivityUtils.isAlive(this)) {
                    return;
                }
                switchTab("hot");
                mBtnHotRec.setSelected(true);
                mBtnNew.setSelected(false);
                mIvHotRecNow.setVisibility(View.VISIBLE);
                mIvNewNow.setVisibility(View.GONE);
                if (hotFragment != null) {
                    mStickynavlayout.setSpecifyNestedScrollingChildView(hotFragment.getScrollView());
                } else {
                    mStickynavlayout.setSpecifyNestedScrollingChildView(null);
                }
                break;
            case R.id.btn_new:
                if (mBtnHotRec == null || !ActivityUtils.isAlive(this)) {
                    return;
                }
                switchTab("new");
                mBtnHotRec.setSelected(false);
                mBtnNew.setSelected(true);
                mIvHotRecNow.setVisibility(View.GONE);
                mIvNewNow.setVisibility(View.VISIBLE);
                if (newFragment != null) {
                    mStickynavlayout.setSpecifyNestedScrollingChildView(newFragment.getListView());
                } else {
                    mStickynavlayout.setSpecifyNestedScrollingChildView(null);
                }
                // Viewing the new tab clears its red dot, id 22, matching the binding in
                // updateRedDots.
                RedDotManager.getInstance().clearRedDot(22);
                break;
        }
    }

    /**
     * The listener is removed before the views are released so no red dot change reaches views
     * that are gone.
     */
    @Override
    public void onDestroyView() {
        RedDotManager.getInstance().removeListener(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        tryShowHomeGuide();
    }

    /**
     * initView runs first so loadingView and the swipe layout exist when the presenter's callbacks
     * arrive.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        presenter.loadData();
    }

    /**
     * Can be called before the view exists, so the field checks below guard against unbound views
     * and unset tab fragments.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            EventTracker.trackEvent("OPEN_TAB_GAME");
            // If the sticky header is collapsed, scroll positions are kept; otherwise both tab
            // lists are reset after the next layout pass.
            if (mStickynavlayout == null || mStickynavlayout.isTopHidden()
                    || hotFragment == null || newFragment == null) {
                return;
            }
            mStickynavlayout.post(new Runnable() {
                @Override
                public void run() {
                    scrollToTop();
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_home_main_bt;
    }

    @Override
    public HomeMainBtPresenter createPresenter() {
        return new HomeMainBtPresenter(this);
    }


    /**
     * Picks one of three layouts: a non-empty msgBanner shows only its first item as an image,
     * otherwise a non-empty msgRoll fills the flipper, otherwise both areas are hidden.
     */
    public final void showMsgBanner(List<MessageInfo> msgRoll, List<MessageInfo> msgBanner) {
        // When the first banner item is null the image area is still shown, but no image or jump
        // target is set on it.
        if (msgBanner != null && msgBanner.size() > 0) {
            mLayoutMsgBanner.setVisibility(View.VISIBLE);
            mLayoutMessage.setVisibility(View.GONE);
            MessageInfo item = msgBanner.get(0);
            if (null != item) {
                ImageLoader.with(BaseApplication.getAppContext()).load(item.getImageUrl())
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.app_img_default_image).centerCrop()
                        .into(mIvMsgBanner);
                mIvMsgBanner.setOnClickListener(this);
                mIvMsgBanner.setTag(mIvMsgBanner.getId(), item.getJumpInfo());
            }
        } else if (msgRoll != null && msgRoll.size() > 0) {
            mLayoutMessage.setVisibility(View.VISIBLE);
            mLayoutMsgBanner.setVisibility(View.GONE);
            // Old roll views are removed first so repeated loads do not stack duplicates in the
            // flipper.
            mVfFlipper.removeAllViews();
            for (MessageInfo newsInfo : msgRoll) {
                // Inflated with no parent; the flipper gets the view through addView below.
                View fipperView = LayoutInflater.from(getActivity()).inflate(R.layout.app_item_roll_msg, null);
                ImageView ivIcon = (ImageView) fipperView.findViewById(R.id.iv_icon);
                TextView tvTitle = (TextView) fipperView.findViewById(R.id.tv_title);

                fipperView.setOnClickListener(this);
                // The tag key is the inflated root view's id, which onClick reads back through
                // v.getTag(v.getId()).
                fipperView.setTag(fipperView.getId(), newsInfo.getJumpInfo());

                ImageLoader.with(getActivity()).load(newsInfo.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.DATA).into(ivIcon);
                // Titles are rendered as HTML; an empty title leaves the layout's own text in
                // place.
                if (!TextUtils.isEmpty(newsInfo.getTitle())) {
                    tvTitle.setText(Html.fromHtml(newsInfo.getTitle()));
                }
                mVfFlipper.addView(fipperView);
            }

            // With one message the flipper shows it without flipping; with three it starts cycling
            // through all three.
            if (msgRoll.size() > 1) {
                mVfFlipper.startFlipping();
            }
        } else {
            // With no banner and no roll messages both message areas are hidden.
            mLayoutMessage.setVisibility(View.GONE);
            mLayoutMsgBanner.setVisibility(View.GONE);
        }
    }

    /**
     * A pull refresh already shows its spinner, so the full-screen loading state is shown only for
     * loads not started by pulling.
     */
    @Override
    public void showLoading() {
        if (!mSwipeRefreshLayout.isRefreshing()) {
            loadingView.showLoading("正在加载中...");
        }
    }

    /**
     * Drops the result when the activity is finishing or the fragment is detached, then fills the
     * banner, message area and welfare games row and ends every loading state.
     */
    @Override
    public void onDataLoaded(final List<BannerItem> banners, List<MessageInfo> msgRolls,
                             List<MessageInfo> msgBanners, final List<AppInfo> welfareGames, String welfareGamesTitle) {
        if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
            return;
        }

        if (getActivity() != null && !getActivity().isFinishing()) {
            if (banners != null && banners.size() > 0) {
                mLayoutBanner.setVisibility(View.VISIBLE);
                mBannerlayout.removeAllViews();
                mBannerlayout.setViewBannerInfos(banners);
                // The listener captures this load's banner list; the index check ignores positions
                // outside it.
                mBannerlayout.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                    @Override
                    public void onItemClick(int index) {
                        if (banners == null || index < 0 || index >= banners.size()) {
                            return;
                        }
                        final BannerItem item = banners.get(index);
                        AppNavigator.openWebPage(item.getJumpInfo());
                        EventTracker.trackEvent("ACTION_CLICK_HOME_BANNER", item.getTitle());
                    }
                });
            } else {
                mLayoutBanner.setVisibility(View.GONE);
            }
        }

        showMsgBanner(msgRolls, msgBanners);
        // An empty or null welfare games list hides both the row and its title; an empty title
        // string keeps the current title text.
        if (welfareGames == null || welfareGames.size() == 0) {
            mViewCollectionRec.setVisibility(View.GONE);
            mLayoutWelfareGamesTitle.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(welfareGamesTitle)) {
                mTvWelfareGamesTitle.setText(welfareGamesTitle);
            }
            mViewCollectionRec.setVisibility(View.VISIBLE);
            mLayoutWelfareGamesTitle.setVisibility(View.VISIBLE);
            mViewCollectionRec.setDatas(welfareGames);
            // The main tab guide is posted 2500 ms later, after the 1500 ms entrance and home
            // guides posted at the end of this method.
            mViewCollectionRec.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PopupManager.getInstance().canShowTip(1)) {
                        NoviceGuideHelper.showMainTabGuide(HomeMainBtFragment.this, mViewCollectionRec);
                    }
                }
            }, 2500);
        }

        // Hides the cover, stops the pull spinner and shows content before setting dataLoaded so
        // the guide calls that follow can run.
        mViewCover.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
        loadingView.showContent();
        dataLoaded = true;
        showEntranceGuide();
        tryShowHomeGuide();
    }


    /**
     * Leaves the cover in its error state and stops the pull spinner; a tap on the error view
     * reloads the header and both tabs.
     */
    @Override
    public void onLoadFailed() {
        if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
            return;
        }
        loadingView.showError("加载失败，请点击屏幕重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh(HomeMainBtFragment.this);
            }
        });

        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Static helper used by the pull listener and the error retry; it only calls reloadData on the
     * given fragment.
     */
    public static void refresh(HomeMainBtFragment self) {
        self.reloadData();
    }
}
