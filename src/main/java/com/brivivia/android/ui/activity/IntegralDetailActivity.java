/*
 * Shows points income and points spending records as two swipeable pages, each an
 * IntegralRecordFragment built for one record type. TYPES and TITLES share indexes, so page i
 * lists records of TYPES[i] under the title TITLES[i]. The pager and the SimpleViewPagerIndicator
 * drive each other: scrolling and selection on the pager move the indicator, and taps on the
 * indicator switch the pager. The "key_tab_index" extra selects which page opens first.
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
import app.presenter.IntegralRecordPresenter;
import app.ui.fragment.IntegralRecordFragment;
import lib.game.framework.base.Presenter;

/**
 * 积分明细：积分收入、积分支出两页。key_tab_index 是记录类型（0 收入，2 支出），选中对应的页。
 */
public class IntegralDetailActivity extends BaseTitleActivity {

    public static final String[] TITLES = {"积分收入", "积分支出"};
    /**
     * The order must match TITLES, because page indexes, fragment order and indicator titles are
     * all taken from these two arrays.
     */
    public static final int[] TYPES = {IntegralRecordPresenter.TYPE_INCOME, IntegralRecordPresenter.TYPE_EXPEND};

    public SimpleViewPagerIndicator mSimpleViewPagerIndicator;
    public ViewPager mViewPager;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_integral_detail;
    }

    @Override
    public Presenter createPresenter() {
        // The screen has no presenter of its own; each fragment loads its own records.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("积分明细");
        mSimpleViewPagerIndicator = (SimpleViewPagerIndicator) findViewById(R.id.simple_view_pager_indicator);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        List<Fragment> fragments = new ArrayList<>();
        // One fragment per type, in TYPES order, so fragment i lines up with title i.
        for (int type : TYPES) {
            fragments.add(IntegralRecordFragment.newInstance(type));
        }
        mViewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragments));
        mSimpleViewPagerIndicator.setTitles(TITLES, null);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Forwards the fractional offset so the indicator can follow a drag between tabs,
                // not just snap on selection.
                mSimpleViewPagerIndicator.scroll(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                mSimpleViewPagerIndicator.selectTab(position);
            }
        });
        mSimpleViewPagerIndicator.setOnIndicatorItemClickListener(new SimpleViewPagerIndicator.OnIndicatorItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mViewPager.setCurrentItem(position);
            }
        });
        // Only an exact TYPE_INCOME maps to page 0. A missing extra defaults to TYPE_INCOME and so
        // also opens page 0, while TYPE_EXPEND or any other value opens page 1.
        int tab = getIntent().getIntExtra("key_tab_index", IntegralRecordPresenter.TYPE_INCOME) == IntegralRecordPresenter.TYPE_INCOME ? 0 : 1;
        mViewPager.setCurrentItem(tab);
        // Set explicitly because choosing the page the pager is already on, such as 0, does not
        // raise onPageSelected, so the indicator would otherwise stay unselected.
        mSimpleViewPagerIndicator.selectTab(tab);
    }
}
