package com.brivivia.android.ui.widget.container;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.brivivia.android.R;

/**
 * Binds mTvSort by id; unbind() releases it.
 */
public class SortTypeListVView$ViewHolder_ViewBinding implements Unbinder {
  public SortTypeListVView.ViewHolder target;

  public SortTypeListVView$ViewHolder_ViewBinding(SortTypeListVView.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'mTvSort'", TextView.class);
  }

  @Override
  public void unbind() {
    SortTypeListVView.ViewHolder target = this.target;
    // A second unbind() call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSort = null;
  }
}
