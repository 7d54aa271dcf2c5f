/*
 * Connects a LastViewHolder to the views of its inflated row. The constructor looks up the two
 * child views by id and stores them in the holder's public fields, and unbind clears them again.
 */
package com.brivivia.android.ui.widget.container;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.brivivia.android.R;

public class HomeHeadRecGameHView$LastViewHolder_ViewBinding implements Unbinder {
  public HomeHeadRecGameHView.LastViewHolder target;

  /**
   * Each lookup throws if the id is missing from source or the view has another class, and the
   * quoted field name goes into that error.
   */
  public HomeHeadRecGameHView$LastViewHolder_ViewBinding(HomeHeadRecGameHView.LastViewHolder target,
      View source) {
    this.target = target;

    target.mTvGoto = Utils.findRequiredViewAsType(source, R.id.tv_goto, "field 'mTvGoto'", TextView.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", LinearLayout.class);
  }

  /**
   * Works once per binding. The first call drops the target and nulls its fields; any later call
   * finds the target gone and throws.
   */
  @Override
  public void unbind() {
    HomeHeadRecGameHView.LastViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGoto = null;
    target.mLayoutContent = null;
  }
}
