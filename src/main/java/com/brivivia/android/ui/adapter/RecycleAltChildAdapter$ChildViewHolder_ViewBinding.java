/*
 * Binds the five view fields of a RecycleAltChildAdapter.ChildViewHolder to views found by id in
 * its row view, then clears them again on unbind(). The constructor fills every field at once, so
 * the holder is fully bound before any bind call reads it. unbind() nulls the same fields and may
 * run only once per binding.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.brivivia.android.R;
import com.brivivia.sdk.ui.widget.button.AlphaButton;

public class RecycleAltChildAdapter$ChildViewHolder_ViewBinding implements Unbinder {
    public RecycleAltChildAdapter.ChildViewHolder target;

    public RecycleAltChildAdapter$ChildViewHolder_ViewBinding(RecycleAltChildAdapter.ChildViewHolder target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong type throws during
        // construction, and the message names the field.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
        target.mBtnOperate = Utils.findRequiredViewAsType(source, R.id.btn_operate, "field 'mBtnOperate'", AlphaButton.class);
        target.mTvOverTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_overtime_tip, "field 'mTvOverTimeTip'", TextView.class);
        target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    }

    @Override
    public void unbind() {
        RecycleAltChildAdapter.ChildViewHolder target = this.target;
        // A second unbind() finds target already null and throws, so each binding must be unbound
        // at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mTvTotalMoney = null;
        target.mBtnOperate = null;
        target.mTvOverTimeTip = null;
        target.mViewLine = null;
    }
}
