/*
 * Binds OpenServerActivity's share button, indicator and pager fields, routes share-button taps to
 * onViewClick, and undoes all of this on unbind.
 */
package com.brivivia.android.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.sdk.ui.widget.SimpleViewPagerIndicator;

public class OpenServerActivity_ViewBinding implements Unbinder {
    public OpenServerActivity target;

    /**
     * Kept separately from the target so unbind can still detach the click listener after the
     * target's fields are nulled.
     */
    public View shareView;

    public OpenServerActivity_ViewBinding(OpenServerActivity target, View source) {
        this.target = target;

        View view;
        // A single lookup serves both the field and the click handler, and the description names
        // both so a missing view reports each use.
        view = Utils.findRequiredView(source, R.id.iv_title_share, "field 'mIvTitleShare' and method 'onViewClick'");
        // castView checks the found view is an ImageView before it is assigned.
        target.mIvTitleShare = Utils.castView(view, R.id.iv_title_share, "field 'mIvTitleShare'", ImageView.class);
        shareView = view;
        // The debouncing listener drops rapid repeated clicks, so a double tap opens at most one
        // share dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        target.mSimpleViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.simple_view_pager_indicator, "field 'mSimpleViewPagerIndicator'", SimpleViewPagerIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        OpenServerActivity target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvTitleShare = null;
        target.mSimpleViewPagerIndicator = null;
        target.mViewPager = null;

        // Detaching the listener releases its reference to the activity through the captured
        // target.
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
