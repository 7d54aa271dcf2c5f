/*
 * Binds a phone number to the account in two requests through the page's presenter. sendCode asks
 * for a verification code and runs a 60-second countdown on its button. The confirm button then
 * sends the phone and code; on success the page saves the returned UserInfo, broadcasts
 * ACCOUNT_UPDATED and closes. One click listener serves both buttons, and onDestroy cancels the
 * countdown.
 */
package com.brivivia.sdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivia.sdk.R;
import com.brivivia.sdk.common.base.BaseTitleActivity;

import app.core.sdk.common.account.AccountManager;
import core.lib.sdk.common.manager.BroadcastActions;
import app.request.CommandRequest;
import lib.core.base.util.BroadcastUtils;
import lib.game.framework.base.Presenter;
import lib.shared.sdk.common.account.UserInfo;

/**
 * 绑定手机号（账号还没有手机号时）：给新手机号发验证码（命令 10001，type 4），
 * 填入验证码后绑定（命令 10023），保存新的账号资料并通知其它页面。
 */
public class BindPhoneActivity extends BaseTitleActivity<Presenter<BindPhoneActivity>> implements View.OnClickListener {

    public static final int CMD_SEND_CODE = 10001;
    public static final int CMD_BIND_PHONE = 10023;

    public EditText phoneEdit;
    public EditText codeEdit;
    public TextView getCodeText;
    public View confirmButton;
    public CountDownTimer timer;

    @Override
    public int getLayoutId() {
        return R.layout.sdk_activity_bind_phone;
    }

    @Override
    public Presenter<BindPhoneActivity> createPresenter() {
        return new Presenter<>(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The views are looked up after super.onCreate because the layout is loaded inside it.
        super.onCreate(savedInstanceState);
        setPageTitle("绑定手机号");
        phoneEdit = (EditText) findViewById(R.id.sdk_et_phone);
        codeEdit = (EditText) findViewById(R.id.sdk_et_code);
        getCodeText = (TextView) findViewById(R.id.sdk_tv_get_code);
        confirmButton = findViewById(R.id.sdk_btn_confirm);
        getCodeText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The phone number is required for both buttons, so it is checked before telling them
        // apart.
        final String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (v == getCodeText) {
            // Kept so onDestroy can cancel a countdown that is still running when the page closes.
            timer = sendCode(this, getCodeText, phone, 4);
            return;
        }
        final String code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        // Disabled so a second tap cannot send a duplicate bind. Success closes the page, so only
        // onFailure enables it again.
        confirmButton.setEnabled(false);
        presenter.execute(new Presenter.Task<UserInfo>() {
            @Override
            public UserInfo doInBackground() throws Exception {
                return new CommandRequest(CMD_BIND_PHONE).call("phone", phone, "smscode", code).parse(UserInfo.class);
            }

            @Override
            public void onSuccess(UserInfo user) {
                // Saved before broadcasting, so the account data is already updated when
                // ACCOUNT_UPDATED is sent.
                AccountManager.saveUserInfo(user);
                BroadcastUtils.send(new Intent(BroadcastActions.ACCOUNT_UPDATED));
                showToast("绑定成功");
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
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 给 phone 发验证码（type 见服务器的发送验证码命令），发出后按钮倒数 60 秒才能再发；返回倒计时
     */
    public static CountDownTimer sendCode(final BaseTitleActivity<? extends Presenter> activity, final TextView button,
                                          final String phone, final int type) {
        // Disabled at once so the code cannot be requested twice while the request runs.
        button.setEnabled(false);
        // Runs 60000 ms with a tick every 1000 ms; the button shows the remaining whole seconds.
        final CountDownTimer timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, e.g. 59400 ms left shows "59s".
                button.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText("重新获取");
            }
        };
        // Runs on the given activity's presenter, so that presenter must not be null.
        activity.presenter.execute(new Presenter.Task<String>() {
            @Override
            public String doInBackground() throws Exception {
                new CommandRequest(CMD_SEND_CODE).call("phone", phone, "type", type);
                return "验证码已发送";
            }

            @Override
            public void onSuccess(String message) {
                activity.showToast(message);
                // The countdown starts only after the server accepts the request; on failure the
                // button is simply enabled again.
                timer.start();
            }

            @Override
            public void onFailure(Exception e) {
                button.setEnabled(true);
                activity.showToast(e.getMessage());
            }
        });
        // Returned before the request finishes, so the countdown may not have started yet.
        return timer;
    }
}
