/*
 * Wires the four child views of one class-group row in HomeClassAppListView to its ViewHolder
 * fields, and detaches them again later. The constructor looks up each id in the inflated row and
 * casts it to the field's type; unbind clears the fields and may run only once.
 */
package com.brivivia.android.ui.widget.container;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.brivivia.android.R;

public class HomeClassAppListView$ViewHolder_ViewBinding implements Unbinder {
  public HomeClassAppListView.ViewHolder target;

  public HomeClassAppListView$ViewHolder_ViewBinding(HomeClassAppListView.ViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the row layout lacks this id or holds a view of
    // another type, so a layout edit that drops a view fails here at holder creation.
    target.mTvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'mTvClassName'", TextView.class);
    target.mViewCollection6app = Utils.findRequiredViewAsType(source, R.id.view_collection_6app, "field 'mViewCollection6app'", HomeGridAppListView.class);
    target.mLayoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mLayoutRefresh'", LinearLayout.class);
    target.mLayoutToGameHub = Utils.findRequiredViewAsType(source, R.id.layout_to_game_hub, "field 'mLayoutToGameHub'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeClassAppListView.ViewHolder target = this.target;
    // A second unbind call throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvClassName = null;
    target.mViewCollection6app = null;
    target.mLayoutRefresh = null;
    target.mLayoutToGameHub = null;
  }
}
