/*
 * Binds MainActivity's view fields from an inflated layout and wires two click targets, the splash
 * image and the countdown text, to target.onViewClicked. Both listeners call the same method, so
 * onViewClicked must tell them apart by the View it receives. unbind reverses the work: it nulls
 * every field it set, detaches the two listeners and clears target, so the activity no longer
 * holds views after teardown. A binding can be unbound only once.
 */
package com.brivivia.android.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.NoviceGuideView;
import com.brivivia.android.ui.widget.bottombar.HomeBottomBar;

/**
 * Binds MainActivity's splash layer, pager, bottom bar, float icons and guide view, and routes the
 * splash image and its countdown to onViewClicked.
 */
public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here is how a second unbind call is detected.
     */
    public MainActivity target;

    /**
     * Kept only so unbind can remove the click listeners it attached; the activity's own fields
     * are cleared separately.
     */
    public View viewIvSplash;
    public View viewTvCountDown;

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing from the layout or the view has the
        // wrong type. The quoted description names the field in that error.
        target.mLayoutSplash = Utils.findRequiredViewAsType(source, R.id.layout_splash, "field 'mLayoutSplash'", RelativeLayout.class);
        target.mMainPager = Utils.findRequiredViewAsType(source, R.id.main_pager, "field 'mMainPager'", ViewPager.class);
        target.mHomeBottombar = Utils.findRequiredViewAsType(source, R.id.home_Bottombar, "field 'mHomeBottombar'", HomeBottomBar.class);
        target.mIvFloatView = Utils.findRequiredViewAsType(source, R.id.iv_float_contain, "field 'mIvFloatView'", ImageView.class);
        target.mIvFloatViewOther = Utils.findRequiredViewAsType(source, R.id.iv_float_other, "field 'mIvFloatViewOther'", ImageView.class);
        target.mNoviceGuideView = Utils.findRequiredViewAsType(source, R.id.view_guide, "field 'mNoviceGuideView'", NoviceGuideView.class);
        // The view is looked up once and then used for both the field cast and the click listener,
        // so the two always refer to the same view.
        view = Utils.findRequiredView(source, R.id.iv_splash, "field 'mIvSplash' and method 'onViewClicked'");
        target.mIvSplash = Utils.castView(view, R.id.iv_splash, "field 'mIvSplash'", ImageView.class);
        viewIvSplash = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_count_down, "field 'mTvCountDown' and method 'onViewClicked'");
        target.mTvCountDown = Utils.castView(view, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
        viewTvCountDown = view;
        // Routes to the same onViewClicked as the splash image; the handler distinguishes the two
        // by the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // Unbinding twice is treated as an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutSplash = null;
        target.mIvSplash = null;
        target.mTvCountDown = null;
        target.mMainPager = null;
        target.mHomeBottombar = null;
        target.mIvFloatView = null;
        target.mIvFloatViewOther = null;
        target.mNoviceGuideView = null;

        // Removing the listener is needed so the view no longer holds the anonymous listener,
        // which captures target.
        viewIvSplash.setOnClickListener(null);
        viewIvSplash = null;
        viewTvCountDown.setOnClickListener(null);
        viewTvCountDown = null;
    }
}
