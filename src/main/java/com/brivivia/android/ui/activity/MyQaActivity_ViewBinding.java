/*
 * Connects MyQaActivity's annotated fields to views in the inflated layout, and clears them again
 * on unbind.
 */
package com.brivivia.android.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.sdk.ui.widget.SimpleViewPagerIndicator;

public class MyQaActivity_ViewBinding implements Unbinder {
    public MyQaActivity target;

    public MyQaActivity_ViewBinding(MyQaActivity target, View source) {
        this.target = target;

        // Required lookups throw if the id is missing or the view has the wrong type, so the
        // layout must contain both ids.
        target.mSimpleViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.simple_view_pager_indicator, "field 'mSimpleViewPagerIndicator'", SimpleViewPagerIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyQaActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSimpleViewPagerIndicator = null;
        target.mViewPager = null;
    }
}
