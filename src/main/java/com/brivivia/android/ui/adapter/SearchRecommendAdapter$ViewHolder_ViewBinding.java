/*
 * Binds the icon, welfare-tips text, game-name text and RelativeLayout root of a
 * SearchRecommendAdapter.ViewHolder by id, and on unbind() nulls all four fields and the target.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.brivivia.android.R;

public class SearchRecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
    public SearchRecommendAdapter.ViewHolder target;

    public SearchRecommendAdapter$ViewHolder_ViewBinding(SearchRecommendAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type, naming the field
        // in the message, so a layout mismatch fails as soon as the holder is built.
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvWelfareTips = Utils.findRequiredViewAsType(source, R.id.tv_welfare_tips, "field 'mTvWelfareTips'", TextView.class);
        target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'mTvGameName'", TextView.class);
        target.mLlRootview = Utils.findRequiredViewAsType(source, R.id.ll_rootview, "field 'mLlRootview'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SearchRecommendAdapter.ViewHolder target = this.target;
        // A second unbind() throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvIcon = null;
        target.mTvWelfareTips = null;
        target.mTvGameName = null;
        target.mLlRootview = null;
    }
}
