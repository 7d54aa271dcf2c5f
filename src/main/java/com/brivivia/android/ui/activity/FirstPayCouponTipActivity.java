/*
 * Shows the coupons passed in the launching intent as a transparent dialog with no title bar,
 * three coupons per page in a ViewPager with a row of dot indicators beneath. onCreate wires the
 * close button and the page listener, reads the coupon list and then calls setupPager. setupPager
 * builds one fragment per group of three and one indicator ImageView per page. Page changes flow
 * through onPageSelected into updateIndicator, which swaps two shared drawables. Each finish call,
 * whether from the close button or from onCouponClaimed, reports tip status to PopupManager unless
 * a claim was recorded while logged in.
 */
package com.brivivia.android.ui.activity;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import app.navigation.PopupManager;
import app.util.AdPolicy;
import app.core.client.presenter.FirstPayCouponTipPresenter;
import app.core.sdk.common.account.AccountManager;
import app.model.CouponInfo;
import app.core.sdk.ui.adapter.MainPagerAdapter;

import com.brivivia.android.R;
import com.brivivia.android.ui.fragment.FirstPayCouponFragment;
import com.brivivia.framework.base.BaseMvpActivity;
import com.brivivia.sdk.ui.widget.button.AlphaImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次充值优惠券提示弹框
 */
public class FirstPayCouponTipActivity extends BaseMvpActivity<FirstPayCouponTipPresenter>
        implements FirstPayCouponTipPresenter.View {

    @BindView
    public ViewPager mViewPager;

    @BindView
    public LinearLayout mLayoutIndicator;

    @BindView
    public AlphaImageView mIvClose;

    /**
     * One fragment per page; setupPager clears and refills it on each call.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Coupons from the intent extra; when this is null or empty, the pager gets no pages and no
     * indicators.
     */
    public List<CouponInfo> dataList;

    /**
     * 未选中状态的指示图标
     */
    public LayerDrawable normalIndicator;

    /**
     * 选中状态的指示图标
     */
    public LayerDrawable selectedIndicator;

    /**
     * Set only by onCouponClaimed, and only when the user is logged in; finish reads it to decide
     * whether to report the tip status.
     */
    public boolean hasClaimed = false;

    @Override
    public int getLayoutId() {
        return R.layout.app_dialog_first_pay_coupon_tip;
    }

    @Override
    public FirstPayCouponTipPresenter createPresenter() {
        return new FirstPayCouponTipPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this and the transparent
        // background come ahead of super.onCreate; the bound views are only touched after that
        // call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.color.ppx_view_transparent);

        super.onCreate(savedInstanceState);

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Keeps one neighbouring page on each side of the current one alive while swiping.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The list is read before setupPager, which returns early without it.
        dataList = getIntent().getParcelableArrayListExtra("INTENT_KEY_DATAS");
        setupPager();
    }

    /***
     * 刷新页面
     */
    public final void setupPager() {
        // 刷新页面信息
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        fragments.clear();
        int couponCount = dataList.size();
        int size = 3;
        // Ceiling division: 7 coupons give 7 / 3 = 2, plus 1 for the remainder, so 3 pages hold
        // indexes [0,3), [3,6) and [6,7).
        int count = couponCount / size + (couponCount % size == 0 ? 0 : 1);
        for (int i = 0; i < count; i++) {
            int start = i * size;
            // Clamps the last page's end to the list size so subList never runs past the end, e.g.
            // start 6 gives end 7, not 9.
            int end = start + size > couponCount ? couponCount : start + size;
            // The sublist is copied into a new ArrayList, so each fragment gets its own list
            // rather than a view backed by dataList.
            FirstPayCouponFragment fragment = FirstPayCouponFragment.newInstance(new ArrayList<>(dataList.subList(start, end)));
            fragments.add(fragment);
        }
        PagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // 刷新指示器
        int iMargin = AdPolicy.dpToPx(5);
        int iIndicatorSize = AdPolicy.dpToPx(5);
        // Normal
        GradientDrawable normalGD = new GradientDrawable();
        normalGD.setShape(GradientDrawable.OVAL);
        normalGD.setColor(getResources().getColor(R.color.ppx_view_white));
        normalGD.setSize(iIndicatorSize, iIndicatorSize);
        normalIndicator = new LayerDrawable(new Drawable[]{normalGD});
        // Selected
        GradientDrawable pressedGD = new GradientDrawable();
        pressedGD.setShape(GradientDrawable.RECTANGLE);
        pressedGD.setColor(getResources().getColor(R.color.ppx_view_white));
        // The selected indicator is a 20dp by 5dp bar whose corner radius is half its height,
        // which gives it rounded ends; iIndicatorSize / 2 is integer division.
        pressedGD.setSize(AdPolicy.dpToPx(20), iIndicatorSize);
        pressedGD.setCornerRadius(iIndicatorSize / 2);
        selectedIndicator = new LayerDrawable(new Drawable[]{pressedGD});
        // Old indicators are removed so that repeated setupPager calls do not stack extra dots.
        mLayoutIndicator.removeAllViews();
        for (int i = 0; i < count; ++i) {
            ImageView indicator = new ImageView(this);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            indicator.setLayoutParams(lp);
            indicator.setPadding(iMargin, iMargin, iMargin, iMargin);
            // Every indicator view shares the same two LayerDrawable instances; only the page the
            // pager reports as current at this moment gets the wide one.
            indicator.setImageDrawable(i == mViewPager.getCurrentItem() ? selectedIndicator : normalIndicator);
            mLayoutIndicator.addView(indicator);
        }
    }

    /**
     * Marks the indicator at position as selected and all others as normal; a position outside the
     * child range leaves every indicator normal.
     */
    public final void updateIndicator(int position) {
        for (int i = 0; i < mLayoutIndicator.getChildCount(); ++i) {
            Drawable d = i == position ? selectedIndicator : normalIndicator;
            ((ImageView) mLayoutIndicator.getChildAt(i)).setImageDrawable(d);
        }
    }

    @Override
    public void onCouponClaimed() {
        // When not logged in, hasClaimed stays false, so the finish below still reports the tip
        // status.
        if (AccountManager.isLogin()) {
            hasClaimed = true;
        }
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, on every finish call where no logged-in claim was recorded.
        if (!hasClaimed) {
            // 更新弹窗提示状态
            PopupManager.getInstance().updateTipStatus(3, 4);
        }
    }
}
