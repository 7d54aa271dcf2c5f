/*
 * Looks up the seven views of the debug screen's layout by id and assigns each one, type-checked,
 * to its DebugActivity field. No listener is set here; DebugActivity attaches its own radio group
 * listener. unbind nulls the target and all seven fields, and throws IllegalStateException if the
 * bindings were already cleared.
 */
package com.brivivia.android.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class DebugActivity_ViewBinding implements Unbinder {
    public DebugActivity target;

    /**
     * Each lookup fails if the id is missing from the given view or the view has another type; the
     * description string names the field in that failure.
     */
    public DebugActivity_ViewBinding(DebugActivity debugActivity, View view) {
        this.target = debugActivity;
        debugActivity.mTvVersionName = Utils.findRequiredViewAsType(view, R.id.tv_version_name, "field 'mTvVersionName'", TextView.class);
        debugActivity.mTvVersionCode = Utils.findRequiredViewAsType(view, R.id.tv_version_code, "field 'mTvVersionCode'", TextView.class);
        debugActivity.mRbtnUrlOnline = Utils.findRequiredViewAsType(view, R.id.rbtn_url_online, "field 'mRbtnUrlOnline'", RadioButton.class);
        debugActivity.mRbtnUrlTest = Utils.findRequiredViewAsType(view, R.id.rbtn_url_test, "field 'mRbtnUrlTest'", RadioButton.class);
        debugActivity.mRadioGroup = Utils.findRequiredViewAsType(view, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
        debugActivity.mRbtnUrlOnlineTest = Utils.findRequiredViewAsType(view, R.id.rbtn_url_online_test, "field 'mRbtnUrlOnlineTest'", RadioButton.class);
        debugActivity.mTvChannelId = Utils.findRequiredViewAsType(view, R.id.tv_channel_id, "field 'mTvChannelId'", TextView.class);
    }

    @Override
    public void unbind() {
        DebugActivity debugActivity = this.target;
        // target is nulled before the fields, so a repeated call finds null and falls through to
        // the exception.
        if (debugActivity != null) {
            this.target = null;
            debugActivity.mTvVersionName = null;
            debugActivity.mTvVersionCode = null;
            debugActivity.mRbtnUrlOnline = null;
            debugActivity.mRbtnUrlTest = null;
            debugActivity.mRadioGroup = null;
            debugActivity.mRbtnUrlOnlineTest = null;
            debugActivity.mTvChannelId = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
