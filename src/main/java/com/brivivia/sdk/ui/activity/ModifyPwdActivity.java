/*
 * onCreate binds three password fields and a confirm button. onClick checks the input locally
 * before sending anything through the presenter. The button stays disabled while the request runs
 * and is re-enabled only on failure. Success shows the server's message and closes the screen.
 */
package com.brivivia.sdk.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brivivia.sdk.R;
import com.brivivia.sdk.common.base.BaseTitleActivity;

import app.request.CommandRequest;
import lib.game.framework.base.Presenter;

/**
 * 修改密码（账号有自己的密码时）：原密码、新密码和确认密码，提交给服务器（命令 10024）。
 */
public class ModifyPwdActivity extends BaseTitleActivity<Presenter<ModifyPwdActivity>> implements View.OnClickListener {

    public static final int CMD_MODIFY_PASSWORD = 10024;

    public EditText oldPwdEdit;
    public EditText newPwdEdit;
    public EditText confirmPwdEdit;
    public View confirmButton;

    @Override
    public int getLayoutId() {
        return R.layout.sdk_activity_modify_pwd;
    }

    @Override
    public Presenter<ModifyPwdActivity> createPresenter() {
        return new Presenter<>(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("修改密码");
        oldPwdEdit = (EditText) findViewById(R.id.sdk_et_old_pwd);
        newPwdEdit = (EditText) findViewById(R.id.sdk_et_new_pwd);
        confirmPwdEdit = (EditText) findViewById(R.id.sdk_et_confirm_pwd);
        confirmButton = findViewById(R.id.sdk_btn_confirm);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final String oldPwd = oldPwdEdit.getText().toString();
        final String newPwd = newPwdEdit.getText().toString();
        // An empty old or new password stops here with no request. The confirmation field is not
        // checked for emptiness on its own, because it must equal the non-empty new password.
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd)) {
            showToast("请输入原密码和新密码");
            return;
        }
        // The comparison is exact with no trimming, so trailing spaces count as a difference.
        if (!newPwd.equals(confirmPwdEdit.getText().toString())) {
            showToast("两次输入的新密码不一致");
            return;
        }
        // Disabling the button before the async call stops a second tap from sending a duplicate
        // request.
        confirmButton.setEnabled(false);
        presenter.execute(new Presenter.Task<String>() {
            @Override
            public String doInBackground() throws Exception {
                // The message of the command result becomes the toast text in onSuccess.
                return new CommandRequest(CMD_MODIFY_PASSWORD).call("oldpassword", oldPwd, "password", newPwd).getMessage();
            }

            @Override
            public void onSuccess(String message) {
                showToast(message);
                finish();
            }

            @Override
            public void onFailure(Exception e) {
                // The button is re-enabled here so the user can correct the input and try again.
                confirmButton.setEnabled(true);
                showToast(e.getMessage());
            }
        });
    }
}
