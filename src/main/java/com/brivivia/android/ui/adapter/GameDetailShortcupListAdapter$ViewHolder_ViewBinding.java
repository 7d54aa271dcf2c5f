/*
 * Fills the four view fields of a screenshot row from the inflated row and nulls them again on
 * unbind. mViewPadding is fetched as a plain View with no type check, while the other three are
 * checked against their declared types.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.brivivia.android.R;
import com.brivivia.sdk.ui.widget.roundimageview.RoundedImageView;

public class GameDetailShortcupListAdapter$ViewHolder_ViewBinding implements Unbinder {

  /**
   * Held so that unbind can clear the fields; null once unbind has run.
   */
  public GameDetailShortcupListAdapter.ViewHolder target;

  public GameDetailShortcupListAdapter$ViewHolder_ViewBinding(
      GameDetailShortcupListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIvShortcup = Utils.findRequiredViewAsType(source, R.id.iv_shortcup, "field 'mIvShortcup'", RoundedImageView.class);
    target.mViewPadding = Utils.findRequiredView(source, R.id.view_padding, "field 'mViewPadding'");
    target.mIvGifMark = Utils.findRequiredViewAsType(source, R.id.iv_gif_mark, "field 'mIvGifMark'", ImageView.class);
    target.mIvPlayerMark = Utils.findRequiredViewAsType(source, R.id.iv_play_mark, "field 'mIvPlayerMark'", ImageView.class);
  }

  @Override
  public void unbind() {
    GameDetailShortcupListAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvShortcup = null;
    target.mViewPadding = null;
    target.mIvGifMark = null;
    target.mIvPlayerMark = null;
  }
}
