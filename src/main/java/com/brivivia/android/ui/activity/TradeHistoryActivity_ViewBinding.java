/*
 * Connects TradeHistoryActivity's indicator and pager fields to views found in a layout, and
 * clears them again on unbind.
 */
package com.brivivia.android.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.sdk.ui.widget.SimpleViewPagerIndicator;

public class TradeHistoryActivity_ViewBinding implements Unbinder {
    public TradeHistoryActivity target;

    public TradeHistoryActivity_ViewBinding(TradeHistoryActivity target, View source) {
        this.target = target;

        // Each lookup requires a view with that id to exist and to have the given type; the quoted
        // field name appears in the error if it does not.
        target.mSimpleViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.simple_view_pager_indicator, "field 'mSimpleViewPagerIndicator'", SimpleViewPagerIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        TradeHistoryActivity target = this.target;
        // A second unbind fails instead of silently succeeding, because the first unbind clears
        // target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSimpleViewPagerIndicator = null;
        target.mViewPager = null;
    }
}
