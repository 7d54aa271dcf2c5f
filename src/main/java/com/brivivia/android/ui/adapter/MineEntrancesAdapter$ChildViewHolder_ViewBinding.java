/*
 * Binds the icon and title views of an entrance row into a MineEntrancesAdapter.ChildViewHolder
 * and later clears them. Each lookup throws if its id is missing or the view has the wrong type.
 * unbind nulls both fields and the stored target, so a second call throws IllegalStateException.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.brivivia.android.R;

public class MineEntrancesAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  public MineEntrancesAdapter.ChildViewHolder target;

  public MineEntrancesAdapter$ChildViewHolder_ViewBinding(MineEntrancesAdapter.ChildViewHolder target, View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MineEntrancesAdapter.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvTitle = null;
  }
}
