/*
 * Binds the ranking list fragment's sort-type selector from its layout and clears that field on
 * unbind. A missing or wrongly typed view throws at bind time, and a second unbind throws.
 */
package com.brivivia.android.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.container.SortTypeListVView;

public class GameRankListFragment_ViewBinding implements Unbinder {
    public GameRankListFragment target;

    public GameRankListFragment_ViewBinding(GameRankListFragment target, View source) {
        this.target = target;
        target.mViewSortType = Utils.findRequiredViewAsType(source, R.id.view_sort_type, "field 'mViewSortType'", SortTypeListVView.class);
    }

    @Override
    public void unbind() {
        GameRankListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mViewSortType = null;
    }
}
