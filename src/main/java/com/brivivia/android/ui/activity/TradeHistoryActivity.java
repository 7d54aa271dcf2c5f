/*
 * Hosts the user's trade records as four swipeable tabs, one TradeHistoryFragment per trade type,
 * under a title bar with a service-center shortcut. The tab indicator and the ViewPager stay in
 * sync in both directions. Page scrolling moves and selects the indicator, and indicator taps go
 * through setCurrentTab. The starting tab comes from the intent, and the screen has no presenter.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import lib.game.framework.base.Presenter;
import core.app.main.data.remote.request.TradeType;
import app.ui.fragment.TradeHistoryFragment;
import lib.game.sdk.common.helper.ActionHandler;
import app.core.sdk.ui.adapter.MainPagerAdapter;

import com.brivivia.android.R;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.ui.widget.SimpleViewPagerIndicator;

import java.util.ArrayList;

public class TradeHistoryActivity extends BaseTitleActivity {
    public int currentTab = 0;
    /**
     * The order must match the fragments added in initViews: index 0 is all, then bought, selling
     * and sold.
     */
    public String[] tabTitles = {
            "全部",
            "已购买",
            "出售中",
            "已出售"
    };
    /**
     * One count per title, all starting at zero; the indicator receives them together with the
     * titles.
     */
    public int[] tabCounts = {
            0,
            0,
            0,
            0
    };
    public MainPagerAdapter pagerAdapter;
    public ArrayList<Fragment> fragments = new ArrayList<>();

    @BindView(R.id.simple_view_pager_indicator)
    public SimpleViewPagerIndicator mSimpleViewPagerIndicator;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_common_tabpageindicator;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("交易记录");
        // Runs after super.onCreate because it uses the bound pager and indicator views.
        initViews();
    }

    public final void initViews() {
        setOnViewClickListener(R.id.iv_title_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionHandler.openServiceCenter();
            }
        });

        // Falls back to the first tab when the extra is absent.
        currentTab = getIntent().getIntExtra("key_tab_index", 0);

        fragments.add(TradeHistoryFragment.newInstance(TradeType.ALL));
        fragments.add(TradeHistoryFragment.newInstance(TradeType.BOUGHT));
        fragments.add(TradeHistoryFragment.newInstance(TradeType.SELLING));
        fragments.add(TradeHistoryFragment.newInstance(TradeType.SOLD));

        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        // ViewPager左右各保持N个fragment
        mViewPager.setOffscreenPageLimit(3);

        mSimpleViewPagerIndicator.setTitles(tabTitles, tabCounts);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Passes the fractional offset so the indicator follows the finger during a swipe,
                // not only when the page settles.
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
                setCurrentTab(position);
            }
        });
        // Applied last, once the adapter and both listeners are in place.
        setCurrentTab(currentTab);
    }

    /**
     * 设置TAB
     */
    public final void setCurrentTab(int tabIndex) {
        mViewPager.setCurrentItem(tabIndex);
        // Records the requested index so that currentTab reflects what the indicator or the intent
        // asked for.
        this.currentTab = tabIndex;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }
}
