/*
 * Shows a three-tab coupon screen: a ViewPager of fragments from CouponPageFactory for positions
 * 0, 1 and 2, kept in step with a SimpleViewPagerIndicator. Pager scrolling drives the indicator,
 * and indicator taps drive the pager through jumpToPage and setCurrentPage, so either side can
 * change the page. Per-tab counts are pushed in from outside through the three count setters.
 * initViews must run before setCurrentPage or the count setters have any effect, since it assigns
 * viewPager and indicator.
 */
package com.brivivia.sdk.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import lib.game.framework.base.Presenter;
import lib.game.sdk.common.util.ResourceIds;
import app.core.sdk.ui.adapter.MainPagerAdapter;
import core.app.sdk.ui.dialog.MessageDialog;
import lib.app.sdk.ui.fragment.CouponPageFactory;

import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.ui.widget.SimpleViewPagerIndicator;

import java.util.ArrayList;

public class CouponActivity extends BaseTitleActivity {

    /**
     * Page shown when initViews finishes; 0 unless changed before then, and updated by every
     * setCurrentPage call.
     */
    public int currentPosition = 0;
    public SimpleViewPagerIndicator indicator;
    public ViewPager viewPager;
    /**
     * Tab labels in the same order as the fragment positions and the unused, used and expired
     * count setters.
     */
    public String[] titles = {"未使用", "已使用", "已过期"};
    /**
     * Initial counts handed to the indicator once; updateIndicator never writes back into this
     * array.
     */
    public int[] counts = {0, 0, 0};
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public MainPagerAdapter adapter;

    public static void jumpToPage(CouponActivity activity, int page) {
        activity.setCurrentPage(page);
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return ResourceIds.LayoutIds.COUPON;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setPageTitle("代金券");
        setOnViewClickListener(ResourceIds.ViewIds.HELP_BUTTON, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageDialog dlg = new MessageDialog(CouponActivity.this);
                dlg.setMessage(getString(ResourceIds.StringIds.COUPON_RULE));
                dlg.show();
            }
        });
        initViews();
    }

    /**
     * 初始化Views
     */
    public final void initViews() {
        indicator = (SimpleViewPagerIndicator) findViewById(ResourceIds.ViewIds.INDICATOR);
        viewPager = (ViewPager) findViewById(ResourceIds.ViewIds.VIEW_PAGER);
        fragments.add(createFragment(0));
        fragments.add(createFragment(1));
        fragments.add(createFragment(2));
        adapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // With three pages the limit is 2, so every fragment stays attached while swiping instead
        // of being recreated.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        indicator.setTitles(titles, counts);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Passing the fractional offset lets the indicator follow a drag smoothly instead
                // of jumping when the page changes.
                indicator.scroll(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        indicator.setOnIndicatorItemClickListener(new SimpleViewPagerIndicator.OnIndicatorItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Changing the pager's item raises onPageSelected above, which is what moves the
                // indicator's selected tab.
                jumpToPage(CouponActivity.this, position);
            }
        });
        // Applies the starting page only after the adapter is set; setCurrentPage needs viewPager,
        // so it cannot run earlier.
        setCurrentPage(currentPosition);
    }

    public void updateIndicator(int position, int count) {
        // Count setters called before initViews assigns indicator are dropped, not stored for
        // later.
        if (indicator != null) {
            indicator.setItemCount(position, count);
        }
    }

    public void setUnusedCount(int count) {
        updateIndicator(0, count);
    }

    public void setUsedCount(int count) {
        updateIndicator(1, count);
    }

    public void setExpiredCount(int count) {
        updateIndicator(2, count);
    }

    public Fragment createFragment(int position) {
        return CouponPageFactory.newInstance(position);
    }

    public final void setCurrentPage(int position) {
        viewPager.setCurrentItem(position);
        currentPosition = position;
    }
}
