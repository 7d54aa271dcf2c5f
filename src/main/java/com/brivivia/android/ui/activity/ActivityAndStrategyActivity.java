/*
 * Puts a preferential-activities fragment and a strategy-list fragment into a ViewPager and links
 * the pager to a SimpleViewPagerIndicator through the static bindTabs, which other pages can
 * reuse. onCreate builds the fragments, binds them, then jumps to the tab index passed in the
 * intent, defaulting to the first page.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.brivivia.android.R;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.ui.widget.SimpleViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

import app.core.sdk.ui.adapter.MainPagerAdapter;
import app.ui.fragment.PreferentialActivitiesFragment;
import app.ui.fragment.StrategyListFragment;
import lib.game.framework.base.Presenter;

/**
 * 活动与攻略：tab 0 优惠活动，tab 1 游戏攻略（extra "INTENT_KEY_TABINDEX"）
 */
public class ActivityAndStrategyActivity extends BaseTitleActivity<Presenter> {

    /**
     * Order must match the fragment list built in onCreate: index 0 titles the first fragment
     * added.
     */
    public String[] tabTitles = new String[]{"优惠活动", "游戏攻略"};
    public ViewPager viewPager;
    public SimpleViewPagerIndicator indicator;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_common_tabpageindicator;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("活动与攻略");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(PreferentialActivitiesFragment.newInstance());
        fragments.add(StrategyListFragment.newInstance());
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        indicator = (SimpleViewPagerIndicator) findViewById(R.id.simple_view_pager_indicator);
        bindTabs(viewPager, indicator, new MainPagerAdapter(getSupportFragmentManager(), fragments), tabTitles);
        // Runs after bindTabs because ViewPager ignores setCurrentItem until it has an adapter;
        // ViewPager clamps an out-of-range extra to the nearest page.
        viewPager.setCurrentItem(getIntent().getIntExtra("INTENT_KEY_TABINDEX", 0));
    }

    /**
     * 页面和标签联动：滑动页面移动标签，点标签切换页面
     */
    public static void bindTabs(final ViewPager pager, final SimpleViewPagerIndicator tabs, MainPagerAdapter adapter,
                                String[] titles) {
        pager.setAdapter(adapter);
        // Keeps every page alive: with 2 titles the limit is 1, so neither fragment is dropped
        // when swiping between them.
        pager.setOffscreenPageLimit(titles.length - 1);
        // Second argument is a zero-filled int array of the same length as titles.
        tabs.setTitles(titles, new int[titles.length]);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Passes the live offset, e.g. position 0 with offset 0.5 halfway to tab 1, so the
                // indicator moves with the finger.
                tabs.scroll(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                tabs.selectTab(position);
            }
        });
        tabs.setOnIndicatorItemClickListener(new SimpleViewPagerIndicator.OnIndicatorItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A tab click changes the page, which fires onPageSelected and selects that tab,
                // keeping both in step.
                pager.setCurrentItem(position);
            }
        });
    }
}
