/*
 * Binds the pager, indicator row and close button of FirstPayCouponTipActivity by id into its
 * fields and clears them again on unbind. Each lookup makes the constructor fail if the view is
 * absent or of the wrong type.
 */
package com.brivivia.android.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.brivivia.android.R;
import com.brivivia.sdk.ui.widget.button.AlphaImageView;

public class FirstPayCouponTipActivity_ViewBinding implements Unbinder {
  public FirstPayCouponTipActivity target;

  public FirstPayCouponTipActivity_ViewBinding(FirstPayCouponTipActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mLayoutIndicator = Utils.findRequiredViewAsType(source, R.id.layout_indicator, "field 'mLayoutIndicator'", LinearLayout.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", AlphaImageView.class);
  }

  @Override
  public void unbind() {
    FirstPayCouponTipActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mLayoutIndicator = null;
    target.mIvClose = null;
  }
}
