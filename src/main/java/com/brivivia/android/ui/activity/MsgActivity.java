/*
 * Hosts the system-message and comment-message fragments in a two-page ViewPager with a
 * SimpleViewPagerIndicator. Opening the screen first clears red dot type 4, then builds the pager.
 * The pager's listener moves and selects the indicator, and a tap on the indicator moves the
 * pager.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import app.core.sdk.ui.adapter.MainPagerAdapter;
import app.navigation.RedDotManager;
import app.ui.fragment.CommentMsgFragment;
import app.ui.fragment.MsgSystemFragment;
import lib.game.framework.base.Presenter;

import com.brivivia.android.R;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.ui.widget.SimpleViewPagerIndicator;

import java.util.ArrayList;

/**
 * 消息中心：系统消息、评论消息两个标签页
 */
public class MsgActivity extends BaseTitleActivity {

    public SimpleViewPagerIndicator mSimpleViewPagerIndicator;
    public ViewPager mViewPager;

    /**
     * Owned by this activity and handed to MainPagerAdapter; its order sets page order, so index 0
     * is system messages and index 1 is comments.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_msg;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("消息中心");
        // 看过消息中心，我的页签的消息红点（类型 4）消失，直到有新消息
        RedDotManager.getInstance().clearRedDot(4);
        mSimpleViewPagerIndicator = (SimpleViewPagerIndicator) findViewById(R.id.simple_view_pager_indicator);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);

        fragments.add(MsgSystemFragment.newInstance());
        fragments.add(CommentMsgFragment.newInstance());
        mViewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragments));
        // With a limit of 1 and only two pages, both fragments stay alive, so switching tabs does
        // not reload either list.
        mViewPager.setOffscreenPageLimit(1);
        mSimpleViewPagerIndicator.setTitles(new String[]{"系统消息", "评论消息"}, new int[]{0, 0});
        // setOnPageChangeListener replaces any single listener set earlier, unlike
        // addOnPageChangeListener.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Passes the drag offset so the indicator tracks the swipe continuously.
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
                mViewPager.setCurrentItem(position);
            }
        });
    }
}
