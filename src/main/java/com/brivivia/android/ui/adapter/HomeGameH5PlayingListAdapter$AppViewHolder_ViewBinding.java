/*
 * Connects a playing-list AppViewHolder to its icon, name and action button views by resource id.
 * unbind clears those three fields and the holder reference, and throws if called a second time.
 * Each lookup throws when the id is missing or the view has a different type.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.button.MagicButton;

public class HomeGameH5PlayingListAdapter$AppViewHolder_ViewBinding implements Unbinder {
  public HomeGameH5PlayingListAdapter.AppViewHolder target;

  public HomeGameH5PlayingListAdapter$AppViewHolder_ViewBinding(
      HomeGameH5PlayingListAdapter.AppViewHolder target, View source) {
    this.target = target;

    target.mIvAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'mIvAppIcon'", ImageView.class);
    target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'mTvGameName'", TextView.class);
    target.mTvStartToPlay = Utils.findRequiredViewAsType(source, R.id.tv_start_to_play, "field 'mTvStartToPlay'", MagicButton.class);
  }

  @Override
  public void unbind() {
    HomeGameH5PlayingListAdapter.AppViewHolder target = this.target;
    // The holder reference marks a live binding; null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAppIcon = null;
    target.mTvGameName = null;
    target.mTvStartToPlay = null;
  }
}
