/*
 * Binds the sort-type selector of a ClassGameListFragment by id and clears it on unbind.
 * Construction throws if the view is missing or has another type, and a second unbind throws
 * because target is already null.
 */
package com.brivivia.android.ui.fragment;

import android.view.View;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.container.SortTypeListVView;

/**
 * 游戏分类
 */
public class ClassGameListFragment_ViewBinding implements Unbinder {
  public ClassGameListFragment target;

  public ClassGameListFragment_ViewBinding(ClassGameListFragment target, View source) {
    this.target = target;

    target.mViewSortType = Utils.findRequiredViewAsType(source, R.id.view_sort_type, "field 'mViewSortType'", SortTypeListVView.class);
  }

  @Override
  public void unbind() {
    ClassGameListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewSortType = null;
  }
}
