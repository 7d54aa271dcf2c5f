/*
 * Looks up the nine views of an open-server row and assigns them to ChildViewHolder: top and
 * bottom dividers, a tip layout with two texts and an image, the title, the open time and an
 * AffairsNotifyButton. The dividers and the tip layout are fetched as plain Views without a type
 * check. unbind nulls all nine fields and can run only once.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.button.AffairsNotifyButton;

public class GameOpenServerListAdapter$ChildViewHolder_ViewBinding implements Unbinder {

  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  public GameOpenServerListAdapter.ChildViewHolder target;

  public GameOpenServerListAdapter$ChildViewHolder_ViewBinding(
      GameOpenServerListAdapter.ChildViewHolder target, View source) {
    this.target = target;

    target.mViewDividerTop = Utils.findRequiredView(source, R.id.view_divider_top, "field 'mViewDividerTop'");
    target.mLayoutTip = Utils.findRequiredView(source, R.id.layout_tip, "field 'mLayoutTip'");
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mTvOtherTip = Utils.findRequiredViewAsType(source, R.id.tv_other_tip, "field 'mTvOtherTip'", TextView.class);
    target.mIvTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'mIvTip'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'mTvOpenTime'", TextView.class);
    target.mAffairsNotifyButton = Utils.findRequiredViewAsType(source, R.id.affairs_notify_button, "field 'mAffairsNotifyButton'", AffairsNotifyButton.class);
    target.mViewDividerBottom = Utils.findRequiredView(source, R.id.view_divider_bottom, "field 'mViewDividerBottom'");
  }

  @Override
  public void unbind() {
    GameOpenServerListAdapter.ChildViewHolder target = this.target;
    // A repeated unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewDividerTop = null;
    target.mLayoutTip = null;
    target.mTvTip = null;
    target.mTvOtherTip = null;
    target.mIvTip = null;
    target.mTvTitle = null;
    target.mTvOpenTime = null;
    target.mAffairsNotifyButton = null;
    target.mViewDividerBottom = null;
  }
}
