/*
 * Wires the name label and the tile layout of one category tile in HomeClassView to its ViewHolder
 * fields, and clears them on unbind. The second unbind call throws.
 */
package com.brivivia.android.ui.widget.container;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.brivivia.android.R;

public class HomeClassView$ViewHolder_ViewBinding implements Unbinder {
  public HomeClassView.ViewHolder target;

  public HomeClassView$ViewHolder_ViewBinding(HomeClassView.ViewHolder target, View source) {
    this.target = target;

    // Throws at holder creation if the tile layout lacks either id or holds a view of another
    // type.
    target.mTvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'mTvClassName'", TextView.class);
    target.mLayoutClass = Utils.findRequiredViewAsType(source, R.id.layout_class, "field 'mLayoutClass'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeClassView.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvClassName = null;
    target.mLayoutClass = null;
  }
}
