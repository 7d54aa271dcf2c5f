/*
 * Shows three ranking lists in a ViewPager, one UserRankingFragment per title, and keeps a tab
 * indicator in step with the pager both ways: page scrolls and selections move the indicator, and
 * indicator clicks move the pager. onCreate reads the starting page from the int extra KEY_TYPE
 * and reads the user whose rank each page shows from the string extra INTENT_KEY_USER_ID.
 * onViewClick opens a rules dialog when the title-bar question icon is tapped.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;

import com.brivivia.android.R;
import com.brivivia.android.ui.fragment.UserRankingFragment;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.ui.widget.SimpleViewPagerIndicator;
import com.brivivia.sdk.ui.widget.button.AlphaImageView;

import java.util.ArrayList;
import java.util.List;

import app.core.sdk.ui.adapter.MainPagerAdapter;
import core.app.sdk.ui.dialog.MessageDialog;
import lib.game.framework.base.Presenter;

/**
 * 排行榜：财富榜、积分榜、签到榜各一页。KEY_TYPE 1/2/3 选中对应的页（其他值为第一页），
 * INTENT_KEY_USER_ID 的用户（空为当前用户）的名次显示在各页表头；标题栏的问号说明榜单规则。
 */
public class UserRankingActivity extends BaseTitleActivity {

    /**
     * Order matters: index i gives the fragment ranking type i + 1 and is the tab chosen by
     * KEY_TYPE value i + 1.
     */
    public static final String[] TITLES = {"财富榜", "积分榜", "签到榜"};

    public AlphaImageView mIvTitleQuestion;
    public SimpleViewPagerIndicator mSimpleViewPagerIndicator;
    public ViewPager mViewPager;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_user_ranking;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("排行榜");
        // Null when the extra is absent; the value is passed as is to every fragment.
        String userId = getIntent().getStringExtra("INTENT_KEY_USER_ID");
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            // Types are 1-based, so the first title gets type 1 and the last gets TITLES.length.
            fragments.add(UserRankingFragment.newInstance(i + 1, userId));
        }
        mViewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit of length - 1 (2 for three titles) keeps every page in memory, so switching tabs
        // does not recreate fragments.
        mViewPager.setOffscreenPageLimit(TITLES.length - 1);
        mSimpleViewPagerIndicator.setTitles(TITLES, null);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The fractional offset lets the indicator follow the finger during a swipe
                // instead of jumping only when the page settles.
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
        // A missing extra defaults to 1, the first tab.
        int type = getIntent().getIntExtra("KEY_TYPE", 1);
        // Maps the 1-based type to a 0-based tab. For example, KEY_TYPE 3 gives tab 2, while 0 or
        // 5 fall outside 1..3 and give tab 0.
        int tab = type >= 1 && type <= TITLES.length ? type - 1 : 0;
        mViewPager.setCurrentItem(tab);
        // The indicator is selected explicitly because the pager reports no selection when the
        // requested page is already current, as with tab 0.
        mSimpleViewPagerIndicator.selectTab(tab);
    }

    public void onViewClick(View view) {
        // Only the question icon is handled; any other view id does nothing.
        if (view.getId() == R.id.iv_title_question) {
            MessageDialog dialog = new MessageDialog(this, getString(R.string.app_user_ranking_rule));
            dialog.setTitleText("排行榜说明");
            // Left gravity suits the multi-line rules text loaded from the string resource.
            dialog.setMessageGravity(Gravity.LEFT);
            dialog.setSingleButton(true);
            dialog.show();
        }
    }
}
