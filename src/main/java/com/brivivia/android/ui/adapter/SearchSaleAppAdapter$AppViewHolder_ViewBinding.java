/*
 * Binds the icon, app name, class name and description views of a
 * SearchSaleAppAdapter.AppViewHolder from its row view, and on unbind() nulls those four fields.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.brivivia.android.R;

public class SearchSaleAppAdapter$AppViewHolder_ViewBinding implements Unbinder {
    public SearchSaleAppAdapter.AppViewHolder target;

    public SearchSaleAppAdapter$AppViewHolder_ViewBinding(SearchSaleAppAdapter.AppViewHolder target, View source) {
        this.target = target;

        // These required lookups throw at construction if a view id is absent or its view has the
        // wrong type, and the message names the field.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
        target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchSaleAppAdapter.AppViewHolder target = this.target;
        // unbind() throws when it runs again after the target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcon = null;
        target.tvAppName = null;
        target.tvClassName = null;
        target.tvDesc = null;
    }
}
