/*
 * Binds the four required views of the welfare tips layout into WelfareTipsActivity's fields and
 * throws when it is built if any id is missing or has the wrong type. unbind nulls those fields
 * and the target and may run only once.
 */
package com.brivivia.android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;

/**
 * 福利提示页
 */
public class WelfareTipsActivity_ViewBinding implements Unbinder {
    public WelfareTipsActivity target;

    public WelfareTipsActivity_ViewBinding(WelfareTipsActivity target, View source) {
        this.target = target;

        // No click listeners are bound here. The activity sets its own listeners on the delete and
        // operate views in onCreate.
        target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvOperate = Utils.findRequiredViewAsType(source, R.id.tv_operate, "field 'mTvOperate'", TextView.class);
        target.mIvWelfareBg = Utils.findRequiredViewAsType(source, R.id.iv_welfare_bg, "field 'mIvWelfareBg'", ImageView.class);
    }

    @Override
    public void unbind() {
        WelfareTipsActivity target = this.target;
        // target is cleared first, so a second unbind call throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvDelete = null;
        target.mTvTitle = null;
        target.mTvOperate = null;
        target.mIvWelfareBg = null;
    }
}
