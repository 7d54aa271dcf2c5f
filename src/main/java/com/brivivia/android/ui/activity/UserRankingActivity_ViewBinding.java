/*
 * Wires a ranking screen's views into its activity's fields and sends clicks on the title question
 * icon to the activity's onViewClick. The constructor looks up each view by id in the source
 * hierarchy and throws if a required view is missing or has the wrong type. unbind reverses this
 * and may run only once, after which the target's view fields are null and the click listener is
 * removed.
 */
package com.brivivia.android.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.sdk.ui.widget.SimpleViewPagerIndicator;
import com.brivivia.sdk.ui.widget.button.AlphaImageView;

/**
 * 排行榜
 */
public class UserRankingActivity_ViewBinding implements Unbinder {
    public UserRankingActivity target;

    /**
     * Holds the raw view the click listener was set on, so unbind can detach that listener after
     * the activity's field has been cleared.
     */
    public View ivTitleQuestionView;

    public UserRankingActivity_ViewBinding(final UserRankingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_title_question, "field 'mIvTitleQuestion' and method 'onViewClick'");
        target.mIvTitleQuestion = Utils.castView(view, R.id.iv_title_question, "field 'mIvTitleQuestion'", AlphaImageView.class);
        ivTitleQuestionView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks that arrive before the
        // current one has been handled, so a rapid double tap calls onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        target.mSimpleViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.simple_view_pager_indicator, "field 'mSimpleViewPagerIndicator'", SimpleViewPagerIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        UserRankingActivity target = this.target;
        // target is cleared before the fields, so a second unbind call throws instead of clearing
        // them again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvTitleQuestion = null;
        target.mSimpleViewPagerIndicator = null;
        target.mViewPager = null;

        ivTitleQuestionView.setOnClickListener(null);
        ivTitleQuestionView = null;
    }
}
