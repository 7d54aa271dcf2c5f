/*
 * Binds seven views of the password reset layout to FindPwdActivity's fields by id, checking each
 * one's type. Clicks on the get-code text, the password toggle and the submit button go through
 * debouncing listeners to the activity's single onClick, which tells them apart by id. The three
 * clickable views are also held here so unbind can detach their listeners after clearing the
 * activity's fields. unbind works once; after target is nulled, a second call throws
 * IllegalStateException.
 */
package com.brivivia.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class FindPwdActivity_ViewBinding implements Unbinder {
    public FindPwdActivity target;
    /**
     * Holds the plain clickable views, apart from the typed activity fields that unbind nulls
     * first.
     */
    public View tvGetCodeView;
    public View ivTogglePwdView;
    public View btnSubmitView;

    public FindPwdActivity_ViewBinding(final FindPwdActivity findPwdActivity, View view) {
        this.target = findPwdActivity;
        findPwdActivity.mContentLayout = Utils.findRequiredViewAsType(view, R.id.app_content_layout, "field 'mContentLayout'", LinearLayout.class);
        findPwdActivity.mEtPhone = Utils.findRequiredViewAsType(view, R.id.ppx_et_phone, "field 'mEtPhone'", EditText.class);
        findPwdActivity.mEtCode = Utils.findRequiredViewAsType(view, R.id.ppx_et_code, "field 'mEtCode'", EditText.class);
        // Clickable views use findRequiredView and then castView, so one View object gets both the
        // typed field and the listener; plain fields use findRequiredViewAsType.
        View getCodeView = Utils.findRequiredView(view, R.id.ppx_tv_get_code, "field 'mTvGetCode' and method 'onClick'");
        findPwdActivity.mTvGetCode = Utils.castView(getCodeView, R.id.ppx_tv_get_code, "field 'mTvGetCode'", TextView.class);
        this.tvGetCodeView = getCodeView;
        // DebouncingOnClickListener drops a click that comes right after another one, so a fast
        // double tap reaches onClick only once.
        getCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                findPwdActivity.onClick(view2);
            }
        });
        findPwdActivity.mEtNewPwd = Utils.findRequiredViewAsType(view, R.id.ppx_et_pwd, "field 'mEtNewPwd'", EditText.class);
        View togglePwdView = Utils.findRequiredView(view, R.id.ppx_iv_toggle_pwd, "field 'mIvTogglePwd' and method 'onClick'");
        findPwdActivity.mIvTogglePwd = Utils.castView(togglePwdView, R.id.ppx_iv_toggle_pwd, "field 'mIvTogglePwd'", ImageButton.class);
        this.ivTogglePwdView = togglePwdView;
        togglePwdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                findPwdActivity.onClick(view2);
            }
        });
        View submitView = Utils.findRequiredView(view, R.id.ppx_btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        findPwdActivity.mBtnSubmit = Utils.castView(submitView, R.id.ppx_btn_submit, "field 'mBtnSubmit'", Button.class);
        this.btnSubmitView = submitView;
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                findPwdActivity.onClick(view2);
            }
        });
    }

    @Override
    public void unbind() {
        FindPwdActivity findPwdActivity = this.target;
        if (findPwdActivity != null) {
            // target is cleared first, so a later call sees null and throws.
            this.target = null;
            findPwdActivity.mContentLayout = null;
            findPwdActivity.mEtPhone = null;
            findPwdActivity.mEtCode = null;
            findPwdActivity.mTvGetCode = null;
            findPwdActivity.mEtNewPwd = null;
            findPwdActivity.mIvTogglePwd = null;
            findPwdActivity.mBtnSubmit = null;
            // Listeners are removed through the held views because the activity's fields for them
            // were nulled just above.
            this.tvGetCodeView.setOnClickListener(null);
            this.tvGetCodeView = null;
            this.ivTogglePwdView.setOnClickListener(null);
            this.ivTogglePwdView = null;
            this.btnSubmitView.setOnClickListener(null);
            this.btnSubmitView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
