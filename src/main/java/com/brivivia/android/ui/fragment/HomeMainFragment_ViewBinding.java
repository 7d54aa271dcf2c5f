/*
 * Binds the home fragment's pager, tab indicator, download badge and search box onto its fields.
 * Taps on the search box, the download entry and the service icon go through debounced listeners
 * to the fragment's onClick. unbind reverses this once, nulling the fields and removing the
 * listeners.
 */
package com.brivivia.android.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.HomeViewIndicator;

public class HomeMainFragment_ViewBinding implements Unbinder {
    public HomeMainFragment target;

    public View viewSearch;

    public View viewTitleDownload;

    public View viewTitleService;

    /**
     * Each id must exist in source with the stated type, or construction throws. The three
     * clickable views are kept here so unbind can reach them.
     */
    public HomeMainFragment_ViewBinding(final HomeMainFragment target, View source) {
        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'mIndicator'", HomeViewIndicator.class);
        target.mTvTitleDownloadNum = Utils.findRequiredViewAsType(source, R.id.tv_title_download_num, "field 'mTvTitleDownloadNum'", TextView.class);

        view = Utils.findRequiredView(source, R.id.layout_search, "field 'mLayoutSearch' and method 'onClick'");
        target.mLayoutSearch = Utils.castView(view, R.id.layout_search, "field 'mLayoutSearch'", LinearLayout.class);
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The download entry and the service icon have no fragment field, only a listener that
        // forwards the tapped view to onClick.
        view = Utils.findRequiredView(source, R.id.layout_title_download, "method 'onClick'");
        viewTitleDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_title_service, "method 'onClick'");
        viewTitleService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        HomeMainFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mIndicator = null;
        target.mTvTitleDownloadNum = null;

        target.mLayoutSearch = null;

        // Each listener captures the fragment, so the listeners are removed before the views are
        // dropped.
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewTitleDownload.setOnClickListener(null);
        viewTitleDownload = null;
        viewTitleService.setOnClickListener(null);
        viewTitleService = null;
    }
}
