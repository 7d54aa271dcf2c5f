/*
 * Sets a password using an SMS code sent to the phone stored in AccountManager. The get-code link
 * delegates to BindPhoneActivity.sendCode and keeps the returned countdown timer. The confirm
 * button sends the phone, the trimmed code and the new password as one command. The timer field is
 * shared with onDestroy, which cancels the countdown when the screen goes away.
 */
package com.brivivia.sdk.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivia.sdk.R;
import com.brivivia.sdk.common.base.BaseTitleActivity;

import app.core.sdk.common.account.AccountManager;
import app.request.CommandRequest;
import lib.core.sdk.base.util.ActivityUtils;
import lib.game.framework.base.Presenter;

/**
 * 设置密码（手机号注册、没有自己密码的账号）：给绑定的手机号发验证码（命令 10001，type 2），
 * 用验证码设置新密码（命令 10007）。
 */
public class ModifyPwdByPhoneActivity extends BaseTitleActivity<Presenter<ModifyPwdByPhoneActivity>>
        implements View.OnClickListener {

    public static final int CMD_RESET_PASSWORD = 10007;

    public TextView phoneText;
    public EditText codeEdit;
    public TextView getCodeText;
    public EditText newPwdEdit;
    public View confirmButton;
    public CountDownTimer timer;

    @Override
    public int getLayoutId() {
        return R.layout.sdk_activity_modify_pwd_by_phone;
    }

    @Override
    public Presenter<ModifyPwdByPhoneActivity> createPresenter() {
        return new Presenter<>(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("修改密码");
        phoneText = (TextView) findViewById(R.id.sdk_tv_phone);
        codeEdit = (EditText) findViewById(R.id.sdk_et_code);
        getCodeText = (TextView) findViewById(R.id.sdk_tv_get_code);
        newPwdEdit = (EditText) findViewById(R.id.sdk_et_new_pwd);
        confirmButton = findViewById(R.id.sdk_btn_confirm);
        // The phone number is shown masked here. The raw number is read again in onClick.
        phoneText.setText("验证码将发送到 " + ActivityUtils.maskPhone(AccountManager.getPhone()));
        getCodeText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The phone is read at click time rather than cached, so both branches use the current
        // account's number.
        final String phone = AccountManager.getPhone();
        if (v == getCodeText) {
            // Each request stores its timer in the field, replacing any earlier one, so onDestroy
            // cancels only the latest timer.
            timer = BindPhoneActivity.sendCode(this, getCodeText, phone, 2);
            return;
        }
        // The code is trimmed but the password is not, so spaces inside a password are kept.
        final String code = codeEdit.getText().toString().trim();
        final String password = newPwdEdit.getText().toString();
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
            showToast("请输入验证码和新密码");
            return;
        }
        // The button is disabled during the request to prevent duplicate submissions. It comes
        // back only in onFailure, since success closes the screen.
        confirmButton.setEnabled(false);
        presenter.execute(new Presenter.Task<String>() {
            @Override
            public String doInBackground() throws Exception {
                return new CommandRequest(CMD_RESET_PASSWORD).call("phone", phone, "smscode", code, "password", password)
                        .getMessage();
            }

            @Override
            public void onSuccess(String message) {
                showToast(message);
                finish();
            }

            @Override
            public void onFailure(Exception e) {
                confirmButton.setEnabled(true);
                showToast(e.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The timer is null if no code was ever requested on this screen.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
