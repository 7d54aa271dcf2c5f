/*
 * Binds the coupon RecyclerView of a FirstPayCouponFragment by id and clears it on unbind.
 * Construction throws if the view is missing or is not a RecyclerView, and a second unbind throws
 * because target is already null.
 */
package com.brivivia.android.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.brivivia.android.R;

/**
 * 首充代金券列表
 */
public class FirstPayCouponFragment_ViewBinding implements Unbinder {
  public FirstPayCouponFragment target;

  public FirstPayCouponFragment_ViewBinding(FirstPayCouponFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FirstPayCouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
