/*
 * Binds NewGameActivity's pager and indicator fields to layout views, and nulls them on unbind.
 */
package com.brivivia.android.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.sdk.ui.widget.SimpleViewPagerIndicator;

public class NewGameActivity_ViewBinding implements Unbinder {
    public NewGameActivity target;

    public NewGameActivity_ViewBinding(NewGameActivity target, View source) {
        this.target = target;

        // Required lookups throw if either id is absent or has the wrong view type, so a layout
        // change must keep both ids and types.
        target.mSimpleViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.simple_view_pager_indicator, "field 'mSimpleViewPagerIndicator'", SimpleViewPagerIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        NewGameActivity target = this.target;
        // Unbinding twice throws, which exposes double teardown.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSimpleViewPagerIndicator = null;
        target.mViewPager = null;
    }
}
