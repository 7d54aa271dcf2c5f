/*
 * Attaches the five views of a user-ranking cell to a MineUserRankingListAdapter.ViewHolder and
 * later detaches them. The constructor resolves each id against the inflated cell and stores the
 * result. unbind nulls the fields and the target, and throws IllegalStateException if it was
 * already called.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.brivivia.android.R;

public class MineUserRankingListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MineUserRankingListAdapter.ViewHolder target;

  public MineUserRankingListAdapter$ViewHolder_ViewBinding(MineUserRankingListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // mLayoutItemRoot stays a plain View because the adapter only reads and changes its layout
    // params.
    target.mLayoutItemRoot = Utils.findRequiredView(source, R.id.layout_item_root, "field 'mLayoutItemRoot'");
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mIvIconBg = Utils.findRequiredViewAsType(source, R.id.iv_icon_bg, "field 'mIvIconBg'", ImageView.class);
    target.mTvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'mTvSort'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MineUserRankingListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutItemRoot = null;
    target.mIvIcon = null;
    target.mIvIconBg = null;
    target.mTvSort = null;
    target.mTvTitle = null;
  }
}
