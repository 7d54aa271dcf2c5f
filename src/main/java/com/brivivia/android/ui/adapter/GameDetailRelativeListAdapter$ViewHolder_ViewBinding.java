/*
 * Looks up the five views of a related-game row by resource id and stores them in the ViewHolder's
 * public fields, then clears those fields again on unbind. The constructor does every lookup at
 * once, so a layout that lacks any of these ids fails at construction rather than later at bind
 * time.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.brivivia.android.R;

public class GameDetailRelativeListAdapter$ViewHolder_ViewBinding implements Unbinder {

  /**
   * Kept so that unbind can reach the holder; setting it to null afterwards marks the bindings as
   * cleared.
   */
  public GameDetailRelativeListAdapter.ViewHolder target;

  public GameDetailRelativeListAdapter$ViewHolder_ViewBinding(
      GameDetailRelativeListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvWelfareTips = Utils.findRequiredViewAsType(source, R.id.tv_welfare_tips, "field 'mTvWelfareTips'", TextView.class);
    target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'mTvGameName'", TextView.class);
    target.mTvPlayedNum = Utils.findRequiredViewAsType(source, R.id.tv_played_num, "field 'mTvPlayedNum'", TextView.class);
    target.mLlRootview = Utils.findRequiredViewAsType(source, R.id.ll_rootview, "field 'mLlRootview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GameDetailRelativeListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvWelfareTips = null;
    target.mTvGameName = null;
    target.mTvPlayedNum = null;
    target.mLlRootview = null;
  }
}
