/*
 * Binds the app icon, app name and divider view of a SelectGameListAdapter.AppViewHolder by id,
 * and on unbind() clears those three fields and drops the target.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.brivivia.android.R;

public class SelectGameListAdapter$AppViewHolder_ViewBinding implements Unbinder {
    public SelectGameListAdapter.AppViewHolder target;

    public SelectGameListAdapter$AppViewHolder_ViewBinding(SelectGameListAdapter.AppViewHolder target, View source) {
        this.target = target;

        target.mIvAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'mIvAppIcon'", ImageView.class);
        target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mTvAppName'", TextView.class);
        // The divider is looked up as a plain View, so the only check is that it exists.
        target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    }

    @Override
    public void unbind() {
        SelectGameListAdapter.AppViewHolder target = this.target;
        // Unbinding twice throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvAppIcon = null;
        target.mTvAppName = null;
        target.mViewDivider = null;
    }
}
