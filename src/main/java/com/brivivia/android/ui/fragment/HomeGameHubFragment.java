/*
 * Game hub tab: a ViewPager holding four fragments, a category list and then three ranking lists,
 * kept in step with a title indicator, plus a search bar and a service button. onViewCreated calls
 * initViews, which builds the pages and links the indicator and the pager in both directions.
 * mCurrentIndex holds the sub-tab to show; selectSubTab and setCurrentTab update it, and initViews
 * selects it once the pager exists. Reselecting the tab scrolls the visible page back to the top.
 */
package com.brivivia.android.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.core.base.ui.BaseFragment;
import lib.game.framework.base.Presenter;
import lib.core.app.common.constant.AppConfig;
import app.navigation.AppNavigator;
import app.stats.EventTracker;
import lib.game.sdk.common.helper.ActionHandler;
import app.core.sdk.ui.adapter.TabPagerAdapter;

import com.brivivia.android.R;
import com.brivivia.sdk.ui.widget.SimpleViewPagerIndicator;

import java.util.ArrayList;

public class HomeGameHubFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.simple_view_pager_indicator)
    public SimpleViewPagerIndicator mIndicator;

    @BindView(R.id.ppx_viewpager)
    public ViewPager mViewPager;

    @BindView(R.id.tv_search_hot_key)
    public TextView mTvSearchHotKey;

    public ArrayList<Fragment> mFragments;

    /**
     * Titles match mFragments by position, and setCurrentTab, selectSubTab and refreshCurrentList
     * all use these indices.
     */
    public String[] mTitles = {"分类", "畅销榜", "新游榜", "下载榜"};
    public int[] mIndicatorCounts = {0, 0, 0, 0};
    /**
     * Sub-tab to show; it is kept until initViews runs, so a choice made before the view exists
     * still takes effect.
     */
    public int mCurrentIndex = 0;

    public static HomeGameHubFragment newInstance() {
        return new HomeGameHubFragment();
    }

    public final void initViews() {


        // HomeMainFragment.refreshFloatAd sets it again when the fetched config arrives.
        if (!TextUtils.isEmpty(AppConfig.searchHotKey)) {
            this.mTvSearchHotKey.setVisibility(View.VISIBLE);
            this.mTvSearchHotKey.setText(AppConfig.searchHotKey);
        }
        else {
            this.mTvSearchHotKey.setVisibility(View.GONE);
        }

        mFragments = new ArrayList<>();
        mFragments.add(ClassGameListFragment.newInstance());
        // The arguments 1, 4 and 2 are rank types; this order has to match the titles "畅销榜", "新游榜"
        // and "下载榜".
        mFragments.add(GameRankListFragment.newInstance(1));
        mFragments.add(GameRankListFragment.newInstance(4));
        mFragments.add(GameRankListFragment.newInstance(2));

        this.mIndicator.setTitles(this.mTitles, this.mIndicatorCounts);
        // Indicator clicks move the pager, and the pager's onPageSelected then calls selectTab, so
        // the two stay in step.
        this.mIndicator.setOnIndicatorItemClickListener(new SimpleViewPagerIndicator.OnIndicatorItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mViewPager.setCurrentItem(position);
            }
        });

        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        tabPagerAdapter.setFragments(mFragments, mTitles);
        mViewPager.setAdapter(tabPagerAdapter);
        // With four pages, a limit of 3 keeps every page alive; from page 0, for example, pages 1
        // to 3 all stay created.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mIndicator.scroll(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                mIndicator.selectTab(position);
            }
        });
        mViewPager.setCurrentItem(mCurrentIndex);
    }

    public void refreshCurrentList() {
        // Relies on the pager's current index matching the same position in mFragments.
        Fragment fragment = mFragments.get(mViewPager.getCurrentItem());
        if (fragment instanceof ClassGameListFragment) {
            ((ClassGameListFragment) fragment).scrollToTop();
        }
        else if (fragment instanceof GameRankListFragment) {
            ((GameRankListFragment) fragment).scrollToTop();
        }
    }

    public void setCurrentTab(int index) {
        // Before the view exists mViewPager is null and the call is ignored, including the
        // mCurrentIndex update. Trace: selectSubTab(2) called early sets mCurrentIndex to 2, this
        // method does nothing, and initViews later selects page 2.
        if (mViewPager != null) {
            if (index >= 0) {
                mCurrentIndex = index;
                mViewPager.setCurrentItem(index);
            }
        }
    }

    /**
     * 游戏页签已选中时再次点击：当前列表回到顶部
     */
    public void onTabReselected() {
        // mFragments stays null until initViews runs, so an early reselect does nothing.
        if (mFragments != null) {
            refreshCurrentList();
        }
    }

    /**
     * 切到游戏页签时选中的子页签，-1 不变；视图建好前记下，建好时选中
     */
    public void selectSubTab(int index) {
        if (index < 0) {
            return;
        }
        mCurrentIndex = index;
        setCurrentTab(index);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_game_hub;
    }

    @Override
    public Presenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    @OnClick({R.id.layout_search, R.id.iv_title_service})
    public void onClick(View v) {
        int id = v.getId();
        // iv_title_service opens the service center and logs an event, layout_search opens search,
        // and any other id does nothing.
        if (id != R.id.iv_title_service) {
            if (id == R.id.layout_search) {
                AppNavigator.openSearchApp();
            }
        } else {
            ActionHandler.openServiceCenter();
            EventTracker.trackEvent("ACTION_CLICK_HOME_SERVICE_CENTER");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventTracker.trackEvent("OPEN_GAME_RANKING");
        initViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            EventTracker.trackEvent("OPEN_TAB_GAME_HUB");
        }
    }
}
