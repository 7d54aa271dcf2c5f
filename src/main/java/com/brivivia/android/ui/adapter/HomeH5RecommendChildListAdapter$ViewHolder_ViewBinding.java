/*
 * Fills the four view fields of a recommended-game ViewHolder from the source view by resource id,
 * failing if any id is missing or its view has another type. unbind nulls the same four fields and
 * the holder reference, so the holder no longer reaches these views, and it throws if the bindings
 * were already cleared.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class HomeH5RecommendChildListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public HomeH5RecommendChildListAdapter$ViewHolder target;

  public HomeH5RecommendChildListAdapter$ViewHolder_ViewBinding(
      HomeH5RecommendChildListAdapter$ViewHolder target, View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'mTvGameName'", TextView.class);
    target.mTvStartToPlay = Utils.findRequiredViewAsType(source, R.id.tv_start_to_play, "field 'mTvStartToPlay'", TextView.class);
    // The root layout is looked up as a RelativeLayout, matching the field's declared type.
    target.mLlRootview = Utils.findRequiredViewAsType(source, R.id.ll_rootview, "field 'mLlRootview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeH5RecommendChildListAdapter$ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvGameName = null;
    target.mTvStartToPlay = null;
    target.mLlRootview = null;
  }
}
