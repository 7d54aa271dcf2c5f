/*
 * Binds the game hub's indicator, pager and hot-key label, and routes clicks on the search area
 * and the service icon to the fragment's onClick. Those two views have no fragment fields, so this
 * object keeps them in order to detach their listeners in unbind(). A missing id throws at bind
 * time, and a second unbind() call throws.
 */
package com.brivivia.android.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.sdk.ui.widget.SimpleViewPagerIndicator;

public class HomeGameHubFragment_ViewBinding implements Unbinder {
    public HomeGameHubFragment target;
    public View layoutSearchView;
    public View ivTitleServiceView;

    public HomeGameHubFragment_ViewBinding(final HomeGameHubFragment target, View source) {
        this.target = target;
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.simple_view_pager_indicator, "field 'mIndicator'", SimpleViewPagerIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.ppx_viewpager, "field 'mViewPager'", ViewPager.class);
        target.mTvSearchHotKey = Utils.findRequiredViewAsType(source, R.id.tv_search_hot_key, "field 'mTvSearchHotKey'", TextView.class);
        // Bound for the click only; the quoted text names the method in the error thrown for a
        // missing view.
        View view = Utils.findRequiredView(source, R.id.layout_search, "method 'onClick'");
        this.layoutSearchView = view;
        // DebouncingOnClickListener collapses rapid repeated taps; both views forward to one
        // onClick, which picks the action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.iv_title_service, "method 'onClick'");
        this.ivTitleServiceView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        HomeGameHubFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that a repeated unbind fails at the null check above.
        this.target = null;
        target.mIndicator = null;
        target.mViewPager = null;
        target.mTvSearchHotKey = null;
        // Removing the listener drops the anonymous listener's captured reference to the fragment.
        this.layoutSearchView.setOnClickListener(null);
        this.layoutSearchView = null;
        this.ivTitleServiceView.setOnClickListener(null);
        this.ivTitleServiceView = null;
    }
}
