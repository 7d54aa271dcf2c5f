/*
 * Wires the six views of a task-list row into a MakeMoneyTaskListAdapter.ChildViewHolder and later
 * detaches them. The constructor looks up each view by id in the inflated row and stores it in the
 * holder's public fields. unbind clears those fields again and works once per binding.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.brivivia.android.R;

public class MakeMoneyTaskListAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  public MakeMoneyTaskListAdapter.ChildViewHolder target;

  /**
   * Each lookup throws if its id is absent from the row or the view has the wrong class, and the
   * message names the field that failed. The row layout must therefore contain all six ids.
   */
  public MakeMoneyTaskListAdapter$ChildViewHolder_ViewBinding(MakeMoneyTaskListAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvOperate = Utils.findRequiredViewAsType(source, R.id.tv_operate, "field 'mTvOperate'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    target.mTvIntegrals = Utils.findRequiredViewAsType(source, R.id.tv_integrals, "field 'mTvIntegrals'", TextView.class);
  }

  @Override
  public void unbind() {
    MakeMoneyTaskListAdapter.ChildViewHolder target = this.target;
    // Nulling target first makes a second unbind fail fast with IllegalStateException instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvOperate = null;
    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mViewDivider = null;
    target.mTvIntegrals = null;
  }
}
