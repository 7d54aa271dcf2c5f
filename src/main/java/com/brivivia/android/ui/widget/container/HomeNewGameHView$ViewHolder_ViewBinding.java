/*
 * Fills the eight view fields of a HomeNewGameHView.ViewHolder, from its card to its booking
 * count, out of the row view, and clears them in unbind. ButterKnife.bind in the holder's
 * constructor reaches this class by name and runs the (target, source) constructor.
 */
package com.brivivia.android.ui.widget.container;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.button.MagicButton;

public class HomeNewGameHView$ViewHolder_ViewBinding implements Unbinder {
  public HomeNewGameHView.ViewHolder target;

  /**
   * Lookups run in field order, and the first missing id or wrong view class throws. A row layout
   * lacking tv_book_count therefore fails only after the seven fields before it are set.
   */
  public HomeNewGameHView$ViewHolder_ViewBinding(HomeNewGameHView.ViewHolder target, View source) {
    this.target = target;

    target.mCardView = Utils.findRequiredViewAsType(source, R.id.view_card, "field 'mCardView'", CardView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvWelfareTips = Utils.findRequiredViewAsType(source, R.id.tv_welfare_tips, "field 'mTvWelfareTips'", TextView.class);
    target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'mTvGameName'", TextView.class);
    target.mTvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'mTvClass'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mBtnMagic = Utils.findRequiredViewAsType(source, R.id.btn_magic, "field 'mBtnMagic'", MagicButton.class);
    target.mTvBookCount = Utils.findRequiredViewAsType(source, R.id.tv_book_count, "field 'mTvBookCount'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled. The views can still be cleared
    // this time, while a second unbind sees null and throws.
    HomeNewGameHView.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;
    target.mIvIcon = null;
    target.mTvWelfareTips = null;
    target.mTvGameName = null;
    target.mTvClass = null;
    target.mTvTime = null;
    target.mBtnMagic = null;
    target.mTvBookCount = null;
  }
}
