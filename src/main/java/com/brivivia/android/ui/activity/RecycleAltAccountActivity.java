/*
 * Hosts two RecycleAltFragment pages in a ViewPager, created with the arguments 1 and 2, and keeps
 * a SimpleViewPagerIndicator in step with the pager both ways. Page scrolls and selections move
 * the indicator, and indicator taps move the pager. One broadcast receiver is registered in
 * onCreate and unregistered in onDestroy. Whenever the account-changed action arrives, it makes
 * both pages reload and refresh their coin display. No presenter is used; the state lives in the
 * fragments.
 */
package com.brivivia.android.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import app.core.sdk.ui.adapter.MainPagerAdapter;
import app.ui.fragment.RecycleAltFragment;
import lib.core.app.common.constant.ActionConstants;
import lib.core.base.util.BroadcastUtils;
import lib.game.framework.base.Presenter;
import lib.game.sdk.common.helper.ActionHandler;

import com.brivivia.android.R;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.ui.widget.SimpleViewPagerIndicator;

import java.util.ArrayList;

/**
 * 回收小号：页签“平台回收”（把小号卖给平台）和“赎回小号”（付款赎回已回收的小号），
 * extra "INTENT_KEY_TABINDEX" 选定开始的页签。支付结果（请求码 16）交给当前页签。
 * 卖出或赎回了小号（ACTION_ACCOUNT_CHANGED）后两个页签都重新加载，并显示新的金币余额。
 */
public class RecycleAltAccountActivity extends BaseTitleActivity {

    /**
     * Int extra that picks the starting page: 0 is the first tab and 1 the second. A missing extra
     * means 0.
     */
    public static final String INTENT_KEY_TABINDEX = "INTENT_KEY_TABINDEX";

    /**
     * The order must match the fragments list: index 0 is the fragment built with 1, and index 1
     * the one built with 2.
     */
    public String[] tabTitles = {"平台回收", "赎回小号"};
    /**
     * Filled once in onCreate. Every element must be a RecycleAltFragment, because the receiver
     * casts each one.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public SimpleViewPagerIndicator indicator;
    public ViewPager viewPager;

    public final BroadcastReceiver accountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver reloads every page, not only the visible one, so the tab the user
            // switches to next already shows fresh data.
            for (Fragment fragment : fragments) {
                ((RecycleAltFragment) fragment).loadData(true);
                ((RecycleAltFragment) fragment).updateCoin();
            }
        }
    };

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
        setPageTitle("回收小号");
        setOnViewClickListener(R.id.iv_title_service, new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                ActionHandler.openServiceCenter();
            }
        });
        indicator = (SimpleViewPagerIndicator) findViewById(R.id.simple_view_pager_indicator);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        fragments.add(RecycleAltFragment.newInstance(1));
        fragments.add(RecycleAltFragment.newInstance(2));
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragments));
        indicator.setTitles(tabTitles, new int[]{0, 0});
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Passing the scroll offset lets the indicator follow a drag, not only the final
                // page.
                indicator.scroll(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.selectTab(position);
            }
        });
        indicator.setOnIndicatorItemClickListener(new SimpleViewPagerIndicator.OnIndicatorItemClickListener() {
            @Override
            public void onItemClick(int position) {
                viewPager.setCurrentItem(position);
            }
        });
        int tab = getIntent().getIntExtra(INTENT_KEY_TABINDEX, 0);
        // The pager and the indicator are set separately. ViewPager calls onPageSelected only when
        // the page actually changes, so for tab 0 the listener would never mark the indicator.
        viewPager.setCurrentItem(tab);
        indicator.selectTab(tab);
        // Registered last, after both fragments are in the list, so the loop in the receiver
        // always sees both pages.
        BroadcastUtils.registerReceiver(accountReceiver, new IntentFilter(ActionConstants.ACTION_ACCOUNT_CHANGED));
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, so no reload reaches fragments that are being torn
        // down.
        BroadcastUtils.unregisterReceiver(accountReceiver);
        super.onDestroy();
    }

    /**
     * 支付渠道的结果回到页面，由发起赎回的当前页签处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code is forwarded, and only to the page at the pager's current index.
        // The page that started the flow must therefore still be showing when the result comes
        // back.
        if (requestCode == 16) {
            fragments.get(viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        }
    }
}
