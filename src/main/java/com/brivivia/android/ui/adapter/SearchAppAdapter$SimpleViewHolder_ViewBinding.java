/*
 * Binds the layout_item container and tv_title text of a SearchAppAdapter.SimpleViewHolder from
 * its row view, and on unbind() clears both fields and drops the target.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.brivivia.android.R;

public class SearchAppAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
    public SearchAppAdapter.SimpleViewHolder target;

    public SearchAppAdapter$SimpleViewHolder_ViewBinding(SearchAppAdapter.SimpleViewHolder target, View source) {
        this.target = target;

        target.mLayoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'mLayoutItem'", LinearLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchAppAdapter.SimpleViewHolder target = this.target;
        // A second unbind() throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutItem = null;
        target.mTvTitle = null;
    }
}
