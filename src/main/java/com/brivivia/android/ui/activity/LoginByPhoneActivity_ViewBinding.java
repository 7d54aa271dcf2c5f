/*
 * Attaches LoginByPhoneActivity to its inflated layout. The constructor fills the activity's view
 * fields by resource id and routes clicks on seven views to the activity's onClick. It keeps its
 * own references to those views so unbind can detach the listeners. unbind clears the activity's
 * fields and the listeners, and it may run only once.
 */
package com.brivivia.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class LoginByPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks the binding as already cleared.
   */
  public LoginByPhoneActivity target;

  /**
   * One reference per clickable view, kept so unbind can still remove each listener after the
   * activity's fields are cleared.
   */
  public View viewClear;

  public View viewMore;

  public View viewGetCode;

  public View viewAccountLogin;

  public View viewRegister;

  public View viewLogin;

  public View viewLicence;

  public LoginByPhoneActivity_ViewBinding(final LoginByPhoneActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws IllegalStateException here, with the quoted field
    // description in the message.
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.app_content_layout, "field 'mContentLayout'", LinearLayout.class);
    target.mLlPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'mLlPhone'", LinearLayout.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.ppx_et_phone, "field 'mEtPhone'", EditText.class);
    // Each clickable view is looked up once. The same reference is cast for the activity's field
    // and stored for unbind.
    view = Utils.findRequiredView(source, R.id.ppx_iv_clear, "field 'mIvClear' and method 'onClick'");
    target.mIvClear = Utils.castView(view, R.id.ppx_iv_clear, "field 'mIvClear'", ImageView.class);
    viewClear = view;
    // Every click listener calls the same target.onClick, which branches on the view's id. The
    // debouncing base drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ppx_iv_more, "field 'mIvMore' and method 'onClick'");
    target.mIvMore = Utils.castView(view, R.id.ppx_iv_more, "field 'mIvMore'", ImageView.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtSmsCode = Utils.findRequiredViewAsType(source, R.id.ppx_et_code, "field 'mEtSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ppx_tv_get_code, "field 'mTvGetCode' and method 'onClick'");
    target.mTvGetCode = Utils.castView(view, R.id.ppx_tv_get_code, "field 'mTvGetCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ppx_tv_account_login, "field 'mTvAccountLogin' and method 'onClick'");
    target.mTvAccountLogin = Utils.castView(view, R.id.ppx_tv_account_login, "field 'mTvAccountLogin'", TextView.class);
    viewAccountLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ppx_tv_account_register, "field 'mTvRegister' and method 'onClick'");
    target.mTvRegister = Utils.castView(view, R.id.ppx_tv_account_register, "field 'mTvRegister'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ppx_btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.ppx_btn_login, "field 'mBtnLogin'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The licence checkbox gets only a field and no listener; the activity reads its checked state
    // when login is tapped.
    target.mCbLicence = Utils.findRequiredViewAsType(source, R.id.ppx_cb_licence, "field 'mCbLicence'", CheckBox.class);
    // The licence text is both a field, whose text the activity sets, and a click target that
    // opens the licence page.
    view = Utils.findRequiredView(source, R.id.ppx_tv_register_licence, "field 'mTvLicence' and method 'onClick'");
    target.mTvLicence = Utils.castView(view, R.id.ppx_tv_register_licence, "field 'mTvLicence'", TextView.class);
    viewLicence = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginByPhoneActivity target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentLayout = null;
    target.mLlPhone = null;
    target.mEtPhone = null;
    target.mIvClear = null;
    target.mIvMore = null;
    target.mEtSmsCode = null;
    target.mTvGetCode = null;
    target.mTvAccountLogin = null;
    target.mTvRegister = null;
    target.mBtnLogin = null;
    target.mCbLicence = null;
    target.mTvLicence = null;

    viewClear.setOnClickListener(null);
    viewClear = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewAccountLogin.setOnClickListener(null);
    viewAccountLogin = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewLicence.setOnClickListener(null);
    viewLicence = null;
  }
}
