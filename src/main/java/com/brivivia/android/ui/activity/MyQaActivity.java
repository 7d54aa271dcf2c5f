/*
 * Hosts two swipeable tabs of questions and answers, answered first and asked second, for either
 * the current user or the user named in the intent. The pager and the tab indicator are kept in
 * step both ways: pager scrolling moves the indicator, and indicator taps move the pager through
 * switchTab and setCurrentTab. No presenter is used.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;

import app.ui.fragment.MyQaAnsweredFragment;
import app.ui.fragment.MyQaAskedFragment;
import lib.game.framework.base.Presenter;
import core.lib.sdk.common.user.UserInfoManager;
import app.core.sdk.ui.adapter.MainPagerAdapter;

import com.brivivia.android.R;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.ui.widget.SimpleViewPagerIndicator;

import java.util.ArrayList;

/**
 * 我的问答入口
 */
public class MyQaActivity extends BaseTitleActivity {
    /**
     * Null or empty, or equal to the signed-in id, selects the "mine" titles. getTargetUserId
     * exposes this value unchanged.
     */
    public String userId;

    @BindView(R.id.simple_view_pager_indicator)
    public SimpleViewPagerIndicator mSimpleViewPagerIndicator;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;

    public MainPagerAdapter pagerAdapter;
    /**
     * Defaults to 1, the asked tab. It is updated only through setCurrentTab, so swiping pages
     * does not change it.
     */
    public int tabIndex = 1;
    public String[] tabTitles;
    /**
     * One zero count per tab, passed to the indicator alongside the titles.
     */
    public int[] indicatorCounts = {0, 0};
    public ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_common_tabpageindicator;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    public String getTargetUserId() {
        return userId;
    }

    public final void setCurrentTab(int tabIndex) {
        mViewPager.setCurrentItem(tabIndex);
        this.tabIndex = tabIndex;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extra means tab 1. For example, KEY_TAB_INDEX = 0 opens the answered tab.
        tabIndex = getIntent().getIntExtra("KEY_TAB_INDEX", 1);
        userId = getIntent().getStringExtra("KEY_USER_ID");
        // 没有传入 userId 或者 userId 是自己则显示我的
        if (TextUtils.isEmpty(userId) || TextUtils.equals(userId, UserInfoManager.getUserId())) {
            setPageTitle("我的问答");
            tabTitles = new String[]{"我的回答", "我的提问"};
        } else {
            setPageTitle("他的问答");
            tabTitles = new String[]{"他的回答", "他的提问"};
        }

        // Fragment order must match tabTitles: index 0 is answers and index 1 is questions.
        fragments.add(MyQaAnsweredFragment.newInstance());
        fragments.add(MyQaAskedFragment.newInstance());
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);

        mViewPager.setAdapter(pagerAdapter);
        // With two pages, a limit of 1 keeps both fragments alive while switching.
        mViewPager.setOffscreenPageLimit(1);
        mSimpleViewPagerIndicator.setTitles(tabTitles, indicatorCounts);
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
                switchTab(MyQaActivity.this, position);
            }
        });

        // Runs last, after the adapter and listeners are set, so the initial page change also
        // updates the indicator.
        setCurrentTab(tabIndex);
    }

    public static void switchTab(MyQaActivity activity, int position) {
        activity.setCurrentTab(position);
    }

}
