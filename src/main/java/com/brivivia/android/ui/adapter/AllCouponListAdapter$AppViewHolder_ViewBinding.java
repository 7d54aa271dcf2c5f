/*
 * Fills the seven view fields of an AllCouponListAdapter.AppViewHolder from an inflated coupon
 * row. Each view is looked up by id and cast to its declared type, and the lookup throws if a view
 * is missing or has another type. unbind nulls those fields and drops the holder reference.
 * Calling unbind a second time throws.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.HomeModuleIndicator;
import com.brivivia.android.ui.widget.container.CouponListHView;

public class AllCouponListAdapter$AppViewHolder_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the holder; it is null once unbind has run.
     */
    public AllCouponListAdapter.AppViewHolder target;

    public AllCouponListAdapter$AppViewHolder_ViewBinding(AllCouponListAdapter.AppViewHolder target, View source) {
        this.target = target;

        target.mIvAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'mIvAppIcon'", ImageView.class);
        target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'mTvGameName'", TextView.class);
        target.mTvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'mTvClass'", TextView.class);
        target.mTvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'mTvFileSize'", TextView.class);
        target.mTvPlayerNum = Utils.findRequiredViewAsType(source, R.id.tv_player_num, "field 'mTvPlayerNum'", TextView.class);
        // The horizontal coupon list and its indicator are bound separately here. onBindViewHolder
        // later links them through setHomeModuleIndicator.
        target.mCollectionList = Utils.findRequiredViewAsType(source, R.id.collection_list, "field 'mCollectionList'", CouponListHView.class);
        target.mViewIndicator = Utils.findRequiredViewAsType(source, R.id.view_indicator, "field 'mViewIndicator'", HomeModuleIndicator.class);
    }

    @Override
    public void unbind() {
        AllCouponListAdapter.AppViewHolder target = this.target;
        // The reference is checked and cleared before any field is touched, so a repeated unbind
        // fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvAppIcon = null;
        target.mTvGameName = null;
        target.mTvClass = null;
        target.mTvFileSize = null;
        target.mTvPlayerNum = null;
        target.mCollectionList = null;
        target.mViewIndicator = null;
    }
}
