/*
 * Binds the three card containers of a HomePageGameHView.ViewHolder from a page row's view and
 * nulls them again on unbind, which throws if it is called a second time.
 */
package com.brivivia.android.ui.widget.container;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.brivivia.android.R;

public class HomePageGameHView$ViewHolder_ViewBinding implements Unbinder {
  public HomePageGameHView.ViewHolder target;

  public HomePageGameHView$ViewHolder_ViewBinding(HomePageGameHView.ViewHolder target, View source) {
    this.target = target;

    // The three ids must all exist in the page row layout, since each lookup is required and typed
    // as ViewGroup.
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", ViewGroup.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", ViewGroup.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    HomePageGameHView.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout1 = null;
    target.layout2 = null;
    target.layout3 = null;
  }
}
