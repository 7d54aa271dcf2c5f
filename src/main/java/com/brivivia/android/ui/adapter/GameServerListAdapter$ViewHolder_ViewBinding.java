/*
 * Extends the common-part binding: the parent constructor runs first so the shared fields are
 * bound, then the two fields this holder adds are bound. unbind clears its own two fields first
 * and delegates to the parent last.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brivivia.android.R;

public class GameServerListAdapter$ViewHolder_ViewBinding extends AppListCommonPartAdapter$CommonViewHolder_ViewBinding {

  /**
   * A typed reference kept alongside the parent's own target, so these two fields can be cleared.
   */
  public GameServerListAdapter.ViewHolder target;

  public GameServerListAdapter$ViewHolder_ViewBinding(GameServerListAdapter.ViewHolder target,
                                                      View source) {
    super(target, source);
    this.target = target;

    target.mViewDividerTop = Utils.findRequiredView(source, R.id.view_divider_top, "field 'mViewDividerTop'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    GameServerListAdapter.ViewHolder target = this.target;
    // A second unbind throws here before the parent's unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewDividerTop = null;
    target.mTvTitle = null;

    super.unbind();
  }
}
