/*
 * Registers an account from a username and password. onClick validates the input locally, then
 * RegisterPresenter.register makes the request and reports back through showLoading,
 * onRegisterSuccess or onRegisterFailed. A StatusView over the content layout shows loading while
 * the request runs and returns to the content on failure. On success the page closes itself, and
 * when it is still the top activity it also closes the activity below it.
 */
package com.brivivia.android.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.core.framework.activity.AppActivityTracker;
import app.core.framework.util.ToastUtil;
import app.util.AdPolicy;
import app.widget.StatusView;
import common.module.app.presenter.RegisterPresenter;

import com.brivivia.android.R;
import com.brivivia.sdk.common.base.BaseTitleActivity;

/**
 * 账号注册页面（账号登录页、手机号登录页打开）：账号和密码注册，注册后即登录，关闭注册页和打开它的登录页。
 */
public class RegisterActivity extends BaseTitleActivity<RegisterPresenter> implements RegisterPresenter.RegisterView,
        View.OnClickListener {

    public EditText etUserName;
    public EditText etPwd;
    public EditText etPwdAgain;
    public CheckBox cbLicence;
    public StatusView loadingView;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_register;
    }

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("账号注册");
        etUserName = (EditText) findViewById(R.id.et_username);
        etPwd = (EditText) findViewById(R.id.et_pwd);
        etPwdAgain = (EditText) findViewById(R.id.et_pwd_again);
        cbLicence = (CheckBox) findViewById(R.id.cb_licence);
        AdPolicy.applyLicenceText((TextView) findViewById(R.id.tv_licence), getString(R.string.ppx_register_licence));
        findViewById(R.id.btn_register).setOnClickListener(this);
        loadingView = new StatusView(findViewById(R.id.app_content_layout));
    }

    @Override
    public void onClick(View view) {
        String username = etUserName.getText().toString();
        String pwd = etPwd.getText().toString();
        // 与账号登录相同的长度要求
        if (TextUtils.isEmpty(username) || username.length() < 4 || username.length() > 16) {
            showToast("请输入4-16位账号");
        } else if (TextUtils.isEmpty(pwd) || pwd.length() < 4 || pwd.length() > 16) {
            showToast("请输入4-16位密码");
        } else if (!pwd.equals(etPwdAgain.getText().toString())) {
            showToast("两次输入的密码不一致");
        } else if (!cbLicence.isChecked()) {
            showToast("请先阅读并勾选同意《用户协议与隐私政策》哦～");
        } else {
            hideKeyboard(this);
            presenter.register(username, pwd);
        }
    }

    @Override
    public void showLoading() {
        loadingView.showLoading();
    }

    @Override
    public void onRegisterSuccess() {
        ToastUtil.show("注册成功");
        // 只有登录页打开注册页：已登录，登录页也不再需要
        Activity loginPage = AppActivityTracker.getInstance().getPreviousActivity();
        // The previous activity is closed only when this page is really on top, so a success that
        // arrives after the user navigated away does not close an unrelated page.
        if (loginPage != null && AppActivityTracker.getInstance().getCurrentActivity() == this) {
            loginPage.finish();
        }
        finish();
    }

    @Override
    public void onRegisterFailed(String msg) {
        // Returns to the form with the input kept, so the user can correct it and try again.
        loadingView.showContent();
        ToastUtil.show(msg);
    }
}
