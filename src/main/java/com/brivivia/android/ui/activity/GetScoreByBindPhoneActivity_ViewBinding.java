/*
 * Binds the background image, close button and tappable area of GetScoreByBindPhoneActivity by id,
 * and nulls them on unbind. mViewTurn is bound as a plain View, so only its presence is checked.
 */
package com.brivivia.android.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.brivivia.android.R;

public class GetScoreByBindPhoneActivity_ViewBinding implements Unbinder {
  public GetScoreByBindPhoneActivity target;

  public GetScoreByBindPhoneActivity_ViewBinding(GetScoreByBindPhoneActivity target, View source) {
    this.target = target;

    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mViewTurn = Utils.findRequiredView(source, R.id.view_turn, "field 'mViewTurn'");
  }

  @Override
  public void unbind() {
    GetScoreByBindPhoneActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBg = null;
    target.mIvClose = null;
    target.mViewTurn = null;
  }
}
