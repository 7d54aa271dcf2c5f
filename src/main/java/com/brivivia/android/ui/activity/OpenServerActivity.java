package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import lib.core.app.common.constant.AppConfig;
import app.stats.EventTracker;
import app.ui.dialog.ShareDialog;
import app.ui.fragment.GameServerFragment;
import lib.game.framework.base.Presenter;
import app.core.sdk.ui.adapter.MainPagerAdapter;

import com.brivivia.android.R;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.ui.widget.SimpleViewPagerIndicator;

import java.util.ArrayList;

public class OpenServerActivity extends BaseTitleActivity {
    @BindView(R.id.iv_title_share)
    public ImageView mIvTitleShare;
    @BindView(R.id.simple_view_pager_indicator)
    public SimpleViewPagerIndicator mSimpleViewPagerIndicator;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;

    public MainPagerAdapter pagerAdapter;
    public int tabIndex = 0;
    public String[] tabTitles = new String[]{"今日开服", "明日开服", "昨日开服"};
    public int[] tabCounts = new int[]{0, 0, 0};
    public ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged on every onCreate, including recreation after a configuration change.
        EventTracker.trackEvent("OPEN_TAB_OPEN_SERVER");
        setPageTitle("开服表");

        tabIndex = getIntent().getIntExtra("key_tab_index", 0);
        // The argument equals the tab position, so it follows the order of tabTitles.
        fragments.add(GameServerFragment.newInstance(0));
        fragments.add(GameServerFragment.newInstance(1));
        fragments.add(GameServerFragment.newInstance(2));
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);

        mViewPager.setAdapter(pagerAdapter);
        // Keeps all three server lists alive across tab switches.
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
                switchTab(OpenServerActivity.this, position);
            }
        });

        setCurrentTab(tabIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
        // AppConfig.shareInfo is static and is rechecked on each resume, so visibility follows its
        // current value.
        updateShareVisibility();
    }

    @OnClick(R.id.iv_title_share)
    public void onViewClick(View view) {
        // The same shareInfo test as updateShareVisibility is repeated, so a click is ignored if
        // shareInfo was cleared while the button was visible.
        if (view.getId() == R.id.iv_title_share) {
            if (AppConfig.shareInfo != null && !TextUtils.isEmpty(AppConfig.shareInfo.getShareUrl())) {
                new ShareDialog(OpenServerActivity.this, AppConfig.shareInfo).show();
            }
        }
    }

    // 更新分享按钮显示
    public final void updateShareVisibility() {
        // The button shows only when shareInfo exists and has a non-empty share URL.
        if (AppConfig.shareInfo != null && !TextUtils.isEmpty(AppConfig.shareInfo.getShareUrl())) {
            mIvTitleShare.setVisibility(View.VISIBLE);
        } else {
            mIvTitleShare.setVisibility(View.GONE);
        }
    }

    /**
     * setCurrentItem clamps the index, but the field stores what was passed.
     */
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

    public static void switchTab(OpenServerActivity activity, int position) {
        activity.setCurrentTab(position);
    }
}
