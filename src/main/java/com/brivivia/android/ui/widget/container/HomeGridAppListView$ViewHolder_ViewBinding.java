/*
 * Wires the icon, welfare tip, game name and info line of one grid app cell to its ViewHolder
 * fields, and clears them on unbind. Each lookup throws if the id is absent from the cell layout
 * or has another type, and a second unbind throws.
 */
package com.brivivia.android.ui.widget.container;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.brivivia.android.R;

public class HomeGridAppListView$ViewHolder_ViewBinding implements Unbinder {
  public HomeGridAppListView.ViewHolder target;

  public HomeGridAppListView$ViewHolder_ViewBinding(HomeGridAppListView.ViewHolder target,
      View source) {
    this.target = target;

    // These lookups run once per created holder; recycled holders reuse the bound fields.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvWelfareTips = Utils.findRequiredViewAsType(source, R.id.tv_welfare_tips, "field 'mTvWelfareTips'", TextView.class);
    target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'mTvGameName'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeGridAppListView.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvWelfareTips = null;
    target.mTvGameName = null;
    target.mTvInfo = null;
  }
}
