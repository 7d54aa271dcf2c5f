/*
 * Password reset form with fields for the phone number, the SMS code and a new password, plus a
 * toggle that shows or hides the password. Asking for a code checks the phone field and sends the
 * request through a SmsCodeTimer created on first use. The timer's tick and finish callbacks
 * disable the get-code text while the countdown runs and re-enable it afterwards. Submitting
 * checks the three fields in order, cancels any running countdown and asks FindPwdPresenter to
 * reset the password. The presenter's start and finish callbacks switch a StatusView over the
 * content layout between loading and content. On success the screen closes and account login opens
 * with the returned user name; on failure the message is shown as a toast.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import shared.core.app.presenter.FindPwdPresenter;
import app.navigation.AppNavigator;
import app.core.framework.util.ToastUtil;
import lib.game.sdk.common.util.ResourceIds;
import lib.game.sdk.common.helper.ActionHandler;
import app.widget.StatusView;
import lib.core.sdk.presenter.SmsCodeTimer;

import com.brivivia.android.R;
import com.brivivia.sdk.common.base.BaseTitleActivity;

public class FindPwdActivity extends BaseTitleActivity<FindPwdPresenter> implements FindPwdPresenter.FindPwdView, SmsCodeTimer.SmsCodeListener {
    /**
     * Built in onCreate from mContentLayout after super.onCreate; the reset start and finish
     * callbacks assume it already exists.
     */
    public StatusView stateLayout;
    /**
     * Stays null until the first get-code tap and is then reused, so every cancel call checks it
     * first.
     */
    public SmsCodeTimer smsCodePresenter;
    @BindView
    public Button mBtnSubmit;
    @BindView
    public LinearLayout mContentLayout;
    @BindView
    public EditText mEtCode;
    @BindView
    public EditText mEtNewPwd;
    @BindView
    public EditText mEtPhone;
    @BindView
    public ImageButton mIvTogglePwd;
    @BindView
    public TextView mTvGetCode;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_find_pwd;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setPageTitle("忘记密码");
        setOnViewClickListener(ResourceIds.ViewIds.title_action, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionHandler.openServiceCenter();
            }
        });
        this.stateLayout = new StatusView(this.mContentLayout);
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before teardown, so its ticks stop reaching mTvGetCode.
        if (this.smsCodePresenter != null) {
            this.smsCodePresenter.cancel();
        }
        super.onDestroy();
    }

    @Override
    public FindPwdPresenter createPresenter() {
        return new FindPwdPresenter(this);
    }

    @Override
    public void onResetStart() {
        this.stateLayout.showLoading();
    }

    @Override
    public void onResetFinish() {
        this.stateLayout.showContent();
    }

    @Override
    public void onResetSuccess(String userName) {
        // This screen is finished and account login opens with the user name returned by the
        // reset.
        finish();
        AppNavigator.openLoginByAccount(userName);
    }

    @Override
    public void onResetFailed(String msg) {
        ToastUtil.show(msg);
    }

    @OnClick
    public void onClick(View view) {
        int id = view.getId();
        // Submit is tested first. Any id other than the toggle goes to the middle branch, where
        // only the get-code id does anything. The toggle falls to the final else.
        if (id == R.id.ppx_btn_submit) {
            submitForm();
        } else if (id != R.id.ppx_iv_toggle_pwd) {
            if (id == R.id.ppx_tv_get_code) {
                String phone = this.mEtPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                }
                if (this.smsCodePresenter == null) {
                    this.smsCodePresenter = new SmsCodeTimer(this);
                }
                // Only the phone field is checked here, so a code can be requested before the
                // other fields are filled in.
                this.smsCodePresenter.sendCode("", "", phone, 2);
            }
        } else {
            // The visible-password type shows the password as plain text; the password type hides
            // it.
            if (this.mEtNewPwd.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                // Hiding combines the text class with the password variation, while showing sets
                // the visible variation alone. That single variation is the exact value the
                // equality test above compares against.
                this.mEtNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                this.mIvTogglePwd.setImageResource(ResourceIds.DrawableIds.ic_pwd_hidden);
            } else {
                this.mEtNewPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                this.mIvTogglePwd.setImageResource(ResourceIds.DrawableIds.ic_pwd_visible);
            }
            // Moves the cursor after the last character once the input type has changed; empty
            // text is skipped.
            if (!TextUtils.isEmpty(this.mEtNewPwd.getText())) {
                this.mEtNewPwd.setSelection(this.mEtNewPwd.getText().toString().length());
            }
        }
    }

    public final void submitForm() {
        String phone = this.mEtPhone.getText().toString();
        String code = this.mEtCode.getText().toString();
        String password = this.mEtNewPwd.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
        } else if (TextUtils.isEmpty(code)) {
            showToast("请输入短信验证码");
        } else if (TextUtils.isEmpty(password) || password.length() < 4 || password.length() > 16) {
            showToast("请输入4-16位新密码");
        } else {
            // Any running code countdown is cancelled before the reset request is sent.
            if (this.smsCodePresenter != null) {
                this.smsCodePresenter.cancel();
            }
            getPresenter().resetPassword(phone, code, password);
            hideKeyboard(this);
        }
    }

    @Override
    public void onCountdownTick(int seconds) {
        // Each tick keeps the get-code text disabled and shows the seconds left; for example 59
        // gives "59s".
        this.mTvGetCode.setEnabled(false);
        this.mTvGetCode.setText(seconds + "s");
    }

    @Override
    public void onCountdownFinished() {
        // When the countdown ends, the text is enabled again so another code can be requested.
        this.mTvGetCode.setEnabled(true);
        this.mTvGetCode.setText("重新获取");
    }

    @Override
    public void onCodeSent() {
        ToastUtil.show("验证码发送成功，请注意查收");
    }
}
