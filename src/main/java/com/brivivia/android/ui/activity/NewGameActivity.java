/*
 * Shows a new-games screen with three swipeable tabs: launches, the weekly top ten and
 * reservations. The starting tab comes from the intent. Pager swipes drive the indicator's scroll
 * and selection, and indicator taps go through switchTab and setCurrentTab to move the pager and
 * record tabIndex. No presenter is used.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import app.ui.fragment.NewGameFragment;
import app.ui.fragment.NewGameWeekFragment;
import app.ui.fragment.SubscribeListFragment;
import lib.game.framework.base.Presenter;
import app.core.sdk.ui.adapter.MainPagerAdapter;

import com.brivivia.android.R;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.ui.widget.SimpleViewPagerIndicator;

import java.util.ArrayList;

/**
 * 新游页
 */
public class NewGameActivity extends BaseTitleActivity {

    @BindView(R.id.simple_view_pager_indicator)
    public SimpleViewPagerIndicator mSimpleViewPagerIndicator;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;

    public MainPagerAdapter pagerAdapter;
    /**
     * Changed only by setCurrentTab, so swiping does not update it.
     */
    public int tabIndex = 0;
    /**
     * Titles and tabCounts are indexed by tab position and must stay the same length as fragments.
     */
    public String[] tabTitles = new String[]{"新游首发", "一周新游top10", "新游预约"};
    public int[] tabCounts = new int[]{0, 0, 0};
    public ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("新游");

        // Missing extra means tab 0. For example, key_tab_index = 2 opens the reservation list.
        tabIndex = getIntent().getIntExtra("key_tab_index", 0);
        // Fragment order defines tab positions 0, 1 and 2 and must match tabTitles.
        fragments.add(NewGameFragment.newInstance());
        fragments.add(NewGameWeekFragment.newInstance());
        fragments.add(SubscribeListFragment.newInstance());

        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);

        mViewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps all three fragments alive, so switching tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(2);
        mSimpleViewPagerIndicator.setTitles(tabTitles, tabCounts);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mSimpleViewPagerIndicator.scroll(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                mSimpleViewPagerIndicator.selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mSimpleViewPagerIndicator.setOnIndicatorItemClickListener(new SimpleViewPagerIndicator.OnIndicatorItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switchTab(NewGameActivity.this, position);
            }
        });

        // Called after adapter and listener setup, so the indicator also reflects the starting
        // tab.
        setCurrentTab(tabIndex);
    }

    public final void setCurrentTab(int tabIndex) {
        mViewPager.setCurrentItem(tabIndex);
        this.tabIndex = tabIndex;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_common_tabpageindicator;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    /**
     * Static helper used by the indicator's click listener to move the pager and record the tab.
     */
    public static void switchTab(NewGameActivity activity, int position) {
        activity.setCurrentTab(position);
    }
}
