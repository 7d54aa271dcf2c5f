/*
 * Wires the icon, welfare tip, category label, game name and action button of one horizontal game
 * card to its ViewHolder fields, and clears them again on unbind. Each lookup casts to the field's
 * type, and unbind throws if called a second time.
 */
package com.brivivia.android.ui.widget.container;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.button.MagicButton;

public class HomeCommonGameHView$ViewHolder_ViewBinding implements Unbinder {
  public HomeCommonGameHView.ViewHolder target;

  public HomeCommonGameHView$ViewHolder_ViewBinding(HomeCommonGameHView.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws at holder creation if the card layout lacks the id or holds a different
    // view type there, including the custom MagicButton for btn_magic.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvWelfareTips = Utils.findRequiredViewAsType(source, R.id.tv_welfare_tips, "field 'mTvWelfareTips'", TextView.class);
    target.mTvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'mTvClass'", TextView.class);
    target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'mTvGameName'", TextView.class);
    target.mBtnMagic = Utils.findRequiredViewAsType(source, R.id.btn_magic, "field 'mBtnMagic'", MagicButton.class);
  }

  @Override
  public void unbind() {
    HomeCommonGameHView.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvWelfareTips = null;
    target.mTvClass = null;
    target.mTvGameName = null;
    target.mBtnMagic = null;
  }
}
