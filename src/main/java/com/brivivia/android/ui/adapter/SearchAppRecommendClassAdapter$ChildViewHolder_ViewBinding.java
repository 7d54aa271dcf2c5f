/*
 * Binds the single tv_name TextView of a SearchAppRecommendClassAdapter.ChildViewHolder and clears
 * it again on unbind().
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.brivivia.android.R;

public class SearchAppRecommendClassAdapter$ChildViewHolder_ViewBinding implements Unbinder {
    public SearchAppRecommendClassAdapter.ChildViewHolder target;

    public SearchAppRecommendClassAdapter$ChildViewHolder_ViewBinding(SearchAppRecommendClassAdapter.ChildViewHolder target, View source) {
        this.target = target;

        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchAppRecommendClassAdapter.ChildViewHolder target = this.target;
        // Calling unbind() twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
    }
}
