/*
 * Hosts the home screen's top pager. Its tabs are a BT page that is always present, plus H5 and
 * classic pages that AppConfig flags switch on. setupTabs rebuilds parallel title and fragment
 * lists, reusing existing fragments, and hands them to the adapter and indicator; selectTab keeps
 * pager, indicator and currentTab in step. Because the tab list can shrink, a page index is first
 * mapped to its fragment's fixed slot before the code picks scroll, red-dot or refresh behaviour.
 * Red dots, the download badge, the search hot key and the activity's top navigation follow
 * listeners and lifecycle calls.
 */
package com.brivivia.android.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import lib.core.app.common.constant.AppConfig;
import app.core.client.common.download.DownloadDialogs;
import app.navigation.AppNavigator;
import app.navigation.RedDotManager;
import app.stats.EventTracker;
import lib.app.client.presenter.HomeMainPresenter;
import app.ui.fragment.HomeGameH5Fragment;
import app.ui.fragment.HomeGoodListFragment;
import app.core.base.ui.BaseFragment;
import lib.game.sdk.common.helper.ActionHandler;
import app.core.sdk.ui.adapter.TabPagerAdapter;

import com.brivivia.android.R;
import com.brivivia.android.ui.activity.MainActivity;
import com.brivivia.android.ui.widget.HomeViewIndicator;

import java.util.ArrayList;
import java.util.List;

public class HomeMainFragment extends BaseFragment<HomeMainPresenter> implements RedDotManager.RedDotListener, HomeMainPresenter.Callback {
    @BindView
    public ViewPager mViewPager;
    @BindView
    public HomeViewIndicator mIndicator;
    @BindView
    public TextView mTvTitleDownloadNum;

    @BindView
    public LinearLayout mLayoutSearch;

    /**
     * Kept across setupTabs calls so a rebuilt tab list reuses the same instance; h5Fragment and
     * classicFragment are set to null when their switch is off.
     */
    public HomeMainBtFragment btFragment;

    public HomeGameH5Fragment h5Fragment;

    public HomeGoodListFragment classicFragment;

    /**
     * Selected page index. Before the view exists, selectSubTab stores the wanted tab here and
     * initViews selects it; setupTabs resets it to 0 when it lies past the last tab.
     */
    public int currentTab = 0;

    public TabPagerAdapter pagerAdapter;
    /**
     * Parallel lists in tab order, with the BT tab always at index 0; every setupTabs call
     * rebuilds them.
     */
    public List<String> tabTitles;
    public List<Fragment> tabFragments;

    public static HomeMainFragment newInstance() {
        return new HomeMainFragment();
    }

    /**
     * Maps a page index to the fixed slot of its fragment: 0 bt, 1 h5, 2 classic.
     */
    private int fixedPosition(int position) {
        // Out-of-range indices, or any index before the lists exist, are returned unchanged.
        // Example: with H5 off and classic on, the list is [bt, classic], so page 1 holds the
        // classic fragment and maps to 2.
        if (tabFragments == null || position < 0 || position >= tabFragments.size()) {
            return position;
        }
        Fragment fragment = tabFragments.get(position);
        if (fragment == btFragment) {
            return 0;
        }
        if (fragment == h5Fragment) {
            return 1;
        }
        if (fragment == classicFragment) {
            return 2;
        }
        return position;
    }

    private void showRedDots() {
        // indexOf gives -1 for a null or absent fragment, and index 0 is always the BT tab, so a
        // value above 0 means the tab is present. Example: with H5 off and classic on,
        // classicIndex is 1 and h5Index is -1.
        int h5Index = tabFragments.indexOf(h5Fragment);
        int classicIndex = tabFragments.indexOf(classicFragment);
        if (h5Index > 0) {
            mIndicator.setRedDotVisible(h5Index, RedDotManager.getInstance().hasRedDot(25));
        }
        if (classicIndex > 0) {
            mIndicator.setRedDotVisible(classicIndex, RedDotManager.getInstance().hasRedDot(24));
        }
    }

    /**
     * Maps the page index to its fragment field through fixedPosition: 0 bt, 1 h5, 2 classic. A
     * null field gives 0.
     */
    public final int getCurrentPageScrollY() {
        // Each fragment type reports its scroll through its own method; onPageSelected treats any
        // value above 0 as scrolled and shows the main navigation.
        switch (fixedPosition(mViewPager.getCurrentItem())) {
            case 0:
                if (btFragment != null) {
                    return btFragment.getStickyScrollY();
                }
                break;
            case 1:
                if (h5Fragment != null) {
                    return h5Fragment.getScrollOffset();
                }
                break;
            case 2:
                if (classicFragment != null) {
                    return classicFragment.getScrollOffset();
                }
                break;
        }
        return 0;
    }

    public final void initViews() {
        // ViewPager
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps all three possible pages alive at once, so switching tabs does not
        // recreate them.
        mViewPager.setOffscreenPageLimit(2);
        mIndicator.setTextSelectDpSize(21);
        mIndicator.setTextDpSize(16);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Red dot id 25 pairs with the H5 tab and 24 with the classic tab. The click
                // listener, setupTabs and onRedDotChanged use the same pairing, so all four places
                // must change together.
                selectTab(position);
                if (fixedPosition(position) == 1) {
                    RedDotManager.getInstance().clearRedDot(25);
                } else if (fixedPosition(position) == 2) {
                    RedDotManager.getInstance().clearRedDot(24);
                }

                // After a switch, the top navigation follows the scroll position of the page now
                // shown, not that of the previous page.
                setMainNavVisible(getCurrentPageScrollY() > 0);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mIndicator.setOnIndicatorItemClickListener(new HomeViewIndicator.OnIndicatorItemClickListener() {
            @Override
            public void onIndicatorItemClick(int index) {
                // Clearing the red dot here as well covers a tap on the tab already shown, because
                // setting the current item to itself reports no page change.
                selectTab(index);

                if (fixedPosition(index) == 1) {
                    RedDotManager.getInstance().clearRedDot(25);
                } else if (fixedPosition(index) == 2) {
                    RedDotManager.getInstance().clearRedDot(24);
                }

            }
        });

        // 设置tab
        setupTabs();

        // Applies a tab that selectSubTab stored before the view existed; selectTab ignores an
        // index beyond the tabs.
        selectTab(currentTab);

        // 设置下载角标
        updateDownloadBadge();

        //搜索热词
        TextView tvSearch = mLayoutSearch.findViewById(R.id.tv_search_hot_key);
        if (!TextUtils.isEmpty(AppConfig.searchHotKey)) {
            tvSearch.setVisibility(View.VISIBLE);
            tvSearch.setText(AppConfig.searchHotKey);
        } else tvSearch.setVisibility(View.GONE);

    }

    /**
     * 设置tab
     */
    public void setupTabs() {
        // Titles and fragments are added in pairs, so index i of both lists refers to the same
        // tab.
        tabTitles = new ArrayList<>();
        tabFragments = new ArrayList<>();

        tabTitles.add("BT版");
        if (btFragment == null) {
            btFragment = HomeMainBtFragment.newInstance();
        }
        tabFragments.add(btFragment);

        if (AppConfig.h5TabSwitch == 1) {
            tabTitles.add("H5");
            if (h5Fragment == null) {
                h5Fragment = HomeGameH5Fragment.newInstance();
            }
            tabFragments.add(h5Fragment);
        } else {
            // Dropping the reference makes fixedPosition, getCurrentPageScrollY and
            // refreshCurrentTab skip this tab, and a later switch-on creates a fresh instance.
            h5Fragment = null;
        }

        if (AppConfig.classicTabSwitch == 1) {
            tabTitles.add("精品大作");
            if (classicFragment == null) {
                classicFragment = HomeGoodListFragment.newInstance();
            }
            tabFragments.add(classicFragment);
        } else {
            classicFragment = null;
        }

        // Before the view exists, only the lists are built; the adapter and indicator are filled
        // when initViews calls this method again.
        if (mViewPager == null) {
            return;
        }

        pagerAdapter.setFragments(tabFragments, tabTitles.toArray(new String[0]));
        pagerAdapter.notifyDataSetChanged();
        mIndicator.setTitles(tabTitles);

        // Keeps the previous selection when it still exists. Example: the classic tab is selected
        // at index 2, then classic is switched off and two tabs remain, so index 0 is selected.
        selectTab(currentTab >= tabTitles.size() ? 0 : currentTab);

        // 刷新红点
        showRedDots();
    }

    /**
     * 刷新当前tab
     */
    public void refreshCurrentTab() {
        // Sends the page now shown back to its top, using the method each fragment type offers for
        // that.
        switch (fixedPosition(mViewPager.getCurrentItem())) {
            case 0:
                if (btFragment != null) {
                    btFragment.resetScroll();
                }
                break;
            case 1:
                if (h5Fragment != null) {
                    h5Fragment.scrollToTop();
                }
                break;
            case 2:
                if (classicFragment != null) {
                    classicFragment.scrollToTop();
                }
                break;
        }
        // The Handler is tied to the calling thread's looper, so the navigation is hidden 500 ms
        // after the scroll calls above were issued.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setMainNavVisible(false);
            }
        }, 500);
    }

    /**
     * 首页页签已选中时再次点击：当前页回到顶部
     */
    public void onTabReselected() {
        if (mViewPager != null) {
            refreshCurrentTab();
        }
    }

    /**
     * 切到首页时选中的子页签，-1 不变；视图建好前记下，建好时选中
     */
    public void selectSubTab(int index) {
        // A negative index keeps the current tab unchanged.
        if (index < 0) {
            return;
        }
        if (mViewPager == null) {
            currentTab = index;
        } else {
            selectTab(index);
        }
    }

    /**
     * 全局配置（带着悬浮广告）更新后：本页没有自己的悬浮广告，按新配置重建页签、更新搜索热词（连同游戏页的）
     */
    public void refreshFloatAd() {
        if (mViewPager == null) {
            return;
        }
        setupTabs();
        showHotKey(mLayoutSearch.findViewById(R.id.tv_search_hot_key));
        // Expects the host activity to be a MainActivity. The game hub's hot-key view is updated
        // as well, but only when that fragment and its view exist.
        HomeGameHubFragment gameHub = ((MainActivity) getActivity()).gameHubFragment;
        if (gameHub != null && gameHub.mTvSearchHotKey != null) {
            showHotKey(gameHub.mTvSearchHotKey);
        }
    }

    /**
     * 搜索框显示配置的热词，没有时隐藏
     */
    public static void showHotKey(TextView tvSearch) {
        // The text is set even when it is empty, so a hidden view also drops any earlier hot key.
        tvSearch.setVisibility(TextUtils.isEmpty(AppConfig.searchHotKey) ? View.GONE : View.VISIBLE);
        tvSearch.setText(AppConfig.searchHotKey);
    }

    @Override
    public void onRedDotChanged() {
        // Red-dot changes can arrive while no view is bound, and showRedDots needs the indicator,
        // so nothing is done in that case.
        if (mIndicator != null) {
            showRedDots();
        }
    }

    /**
     * 选择Tab
     */
    public void selectTab(int index) {
        if (mViewPager == null) {
            return;
        }

        // Relies on tabTitles having been built by setupTabs. Out-of-range indices are ignored and
        // leave currentTab unchanged.
        if (index < 0 || index >= tabTitles.size()) {
            return;
        }
        mViewPager.setCurrentItem(index);
        mIndicator.setTab(index);
        currentTab = index;

    }

    public void setMainNavVisible(boolean isVisible) {
        // getActivity returns null while the fragment is detached, and the call is skipped then.
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            mainActivity.setHomeTopEnabled(isVisible);
        }
    }

    /**
     * 设置下载角标
     */
    @Override
    public void updateDownloadBadge() {
        // The badge shows the number of download tasks and is hidden at zero.
        int downloadNum = DownloadDialogs.getTaskList().size();
        mTvTitleDownloadNum.setVisibility(downloadNum > 0 ? View.VISIBLE : View.GONE);
        mTvTitleDownloadNum.setText(String.valueOf(downloadNum));
    }

    /**
     * 点击事件
     */
    @OnClick
    public void onClick(View view) {
        // Branches on the clicked view's id for the three click bindings: the service icon, the
        // download entry and the search box.
        switch (view.getId()) {
            case R.id.iv_title_service:
                ActionHandler.openServiceCenter();
                EventTracker.trackEvent("ACTION_CLICK_HOME_SERVICE_CENTER");
                break;
            case R.id.layout_title_download:
                // 跳转到下载管理界面
                AppNavigator.openDownloadManager();
                break;
            case R.id.layout_search:
                // 跳转到搜索
                AppNavigator.openSearchApp();
                break;
        }
    }

    @Override
    public HomeMainPresenter createPresenter() {
        return new HomeMainPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_home_main;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();

        // 监听红点变化
        RedDotManager.getInstance().addListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with addListener in onViewCreated, so the manager stops calling into this fragment
        // once its views are gone.
        RedDotManager.getInstance().removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume, so download tasks added or finished on other screens show up
        // in the badge.
        updateDownloadBadge();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Logged each time the home tab becomes visible to the user.
            EventTracker.trackEvent("OPEN_TAB_HOME");
        }
    }
}
