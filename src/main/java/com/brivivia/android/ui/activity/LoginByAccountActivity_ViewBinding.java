/*
 * Connects LoginByAccountActivity to its inflated layout. The constructor looks up each view by
 * resource id, stores it in the activity's fields, and wires the clickable ones to the activity's
 * single onClick handler through debouncing listeners. Clickable views are also kept in the
 * binding's own fields so that unbind can later detach their listeners. The constructor needs the
 * layout already present in source. unbind may run only once, and afterwards the activity's view
 * fields are null.
 */
package com.brivivia.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class LoginByAccountActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled in. unbind sets this to null, which is how a second
   * unbind call is detected.
   */
  public LoginByAccountActivity target;

  /**
   * Clickable views are held here, apart from the activity's fields, so unbind can still reach
   * them to remove listeners after it has cleared the activity's references.
   */
  public View viewClearAccount;

  public View viewClearPwd;

  public View viewMore;

  public View viewTogglePwd;

  public View viewPhoneLogin;

  public View viewRegister;

  public View viewLogin;

  public View viewFindPwd;

  /**
   * This clickable view has no matching field in the activity, so this is the only reference to it
   * that the binding keeps.
   */
  public View viewSavePwd;

  public LoginByAccountActivity_ViewBinding(final LoginByAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is of
    // another type, and the quoted description goes into that error message. A layout mismatch
    // therefore fails here rather than later as a NullPointerException.
    target.mPpxCbSavePwd = Utils.findRequiredViewAsType(source, R.id.ppx_cb_save_pwd, "field 'mPpxCbSavePwd'", CheckBox.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.app_content_layout, "field 'mContentLayout'", LinearLayout.class);
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.ppx_et_username, "field 'mEtUserName'", EditText.class);
    target.mLlUsername = Utils.findRequiredViewAsType(source, R.id.ll_username, "field 'mLlUsername'", LinearLayout.class);
    // Clickable views are fetched untyped first, so the same reference can be cast for the
    // activity's field and also saved for unbind.
    view = Utils.findRequiredView(source, R.id.ppx_iv_clear_account, "field 'mIvClearAccount' and method 'onClick'");
    target.mIvClearAccount = Utils.castView(view, R.id.ppx_iv_clear_account, "field 'mIvClearAccount'", ImageView.class);
    viewClearAccount = view;
    // Each listener forwards the clicked view to target.onClick, so the activity tells the
    // controls apart by view id. The debouncing base drops a second click that arrives before the
    // first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ppx_iv_clear_pwd, "field 'mIvClearPwd' and method 'onClick'");
    target.mIvClearPwd = Utils.castView(view, R.id.ppx_iv_clear_pwd, "field 'mIvClearPwd'", ImageView.class);
    viewClearPwd = view;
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
    view = Utils.findRequiredView(source, R.id.ppx_iv_toggle_pwd, "field 'mTogglePwd' and method 'onClick'");
    target.mTogglePwd = Utils.castView(view, R.id.ppx_iv_toggle_pwd, "field 'mTogglePwd'", ImageButton.class);
    viewTogglePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.ppx_et_pwd, "field 'mEtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ppx_tv_phone_login, "field 'mTvPhoneLogin' and method 'onClick'");
    target.mTvPhoneLogin = Utils.castView(view, R.id.ppx_tv_phone_login, "field 'mTvPhoneLogin'", TextView.class);
    viewPhoneLogin = view;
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
    view = Utils.findRequiredView(source, R.id.ppx_tv_find_pwd, "field 'mTvFindPwd' and method 'onClick'");
    target.mTvFindPwd = Utils.castView(view, R.id.ppx_tv_find_pwd, "field 'mTvFindPwd'", TextView.class);
    viewFindPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a click handler is bound here, so the activity receives clicks from this view without
    // holding a reference to it.
    view = Utils.findRequiredView(source, R.id.ppx_tv_save_pwd, "method 'onClick'");
    viewSavePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginByAccountActivity target = this.target;
    // A second call finds target already null and throws, instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPpxCbSavePwd = null;
    target.mContentLayout = null;
    target.mEtUserName = null;
    target.mLlUsername = null;
    target.mIvClearAccount = null;
    target.mIvClearPwd = null;
    target.mIvMore = null;
    target.mTogglePwd = null;
    target.mEtPwd = null;
    target.mTvPhoneLogin = null;
    target.mTvRegister = null;
    target.mBtnLogin = null;
    target.mTvFindPwd = null;

    viewClearAccount.setOnClickListener(null);
    viewClearAccount = null;
    viewClearPwd.setOnClickListener(null);
    viewClearPwd = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewTogglePwd.setOnClickListener(null);
    viewTogglePwd = null;
    viewPhoneLogin.setOnClickListener(null);
    viewPhoneLogin = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewFindPwd.setOnClickListener(null);
    viewFindPwd = null;
    viewSavePwd.setOnClickListener(null);
    viewSavePwd = null;
  }
}
