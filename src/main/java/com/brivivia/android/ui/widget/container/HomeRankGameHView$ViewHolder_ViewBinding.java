/*
 * Binds the five views of a ranked-game row holder by id from a source view and clears them on
 * unbind. The constructor resolves each field with Utils.findRequiredViewAsType, which fails with
 * the quoted field description when the id is absent or of another type. The unbind method nulls
 * the stored target and then every bound field.
 */
package com.brivivia.android.ui.widget.container;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.button.MagicButton;

public class HomeRankGameHView$ViewHolder_ViewBinding implements Unbinder {
  public HomeRankGameHView.ViewHolder target;

  public HomeRankGameHView$ViewHolder_ViewBinding(HomeRankGameHView.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvFrame = Utils.findRequiredViewAsType(source, R.id.iv_frame, "field 'mIvFrame'", ImageView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'mTvClass'", TextView.class);
    target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'mTvGameName'", TextView.class);
    target.mBtnMagic = Utils.findRequiredViewAsType(source, R.id.btn_magic, "field 'mBtnMagic'", MagicButton.class);
  }

  @Override
  public void unbind() {
    HomeRankGameHView.ViewHolder target = this.target;
    // The target is nulled before the fields, so a second unbind call reaches this check and
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFrame = null;
    target.mIvIcon = null;
    target.mTvClass = null;
    target.mTvGameName = null;
    target.mBtnMagic = null;
  }
}
