/*
 * Sends the real name and ID card number for registration through the page's presenter. On success
 * it saves the returned UserInfo, broadcasts ACCOUNT_UPDATED and closes. On failure it re-enables
 * the button and shows the error message. A logged-out user is sent back before any views are set
 * up.
 */
package com.brivivia.sdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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
 * 防沉迷实名登记：真实姓名和身份证号交给服务器（命令 10025），登记后保存新的账号资料并通知其它页面。
 * 未登录时提示后关闭。
 */
public class IdentityCollectNewActivity extends BaseTitleActivity<Presenter<IdentityCollectNewActivity>>
        implements View.OnClickListener {

    public static final int CMD_IDENTITY = 10025;

    public TextView stateText;
    public EditText nameEdit;
    public EditText idCardEdit;
    public View confirmButton;

    @Override
    public int getLayoutId() {
        return R.layout.sdk_activity_identity;
    }

    @Override
    public Presenter<IdentityCollectNewActivity> createPresenter() {
        return new Presenter<>(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("实名登记");
        // Returns right after finish, so the view fields stay null and no click listener is
        // attached.
        if (!AccountManager.isLogin()) {
            showToast("请先登录");
            finish();
            return;
        }
        stateText = (TextView) findViewById(R.id.sdk_tv_identity_state);
        nameEdit = (EditText) findViewById(R.id.sdk_et_real_name);
        idCardEdit = (EditText) findViewById(R.id.sdk_et_id_card);
        confirmButton = findViewById(R.id.sdk_btn_confirm);
        // A state of 1 picks the already-registered message; any other value asks for the identity
        // details.
        stateText.setText(AccountManager.getRealNameState() == 1 ? "您已完成实名登记，可重新登记"
                : "根据国家防沉迷规定，请填写真实的身份信息");
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final String name = nameEdit.getText().toString().trim();
        final String idCard = idCardEdit.getText().toString().trim();
        // Both fields are trimmed and required, so whitespace alone counts as empty.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard)) {
            showToast("请输入真实姓名和身份证号");
            return;
        }
        // Disabled so a second tap cannot submit again. Success closes the page, so only failure
        // re-enables it.
        confirmButton.setEnabled(false);
        presenter.execute(new Presenter.Task<UserInfo>() {
            @Override
            public UserInfo doInBackground() throws Exception {
                return new CommandRequest(CMD_IDENTITY).call("realname", name, "idcard", idCard).parse(UserInfo.class);
            }

            @Override
            public void onSuccess(UserInfo user) {
                // Saved before the broadcast, so the account data is already updated when
                // ACCOUNT_UPDATED is sent.
                AccountManager.saveUserInfo(user);
                BroadcastUtils.send(new Intent(BroadcastActions.ACCOUNT_UPDATED));
                showToast("登记成功");
                finish();
            }

            @Override
            public void onFailure(Exception e) {
                confirmButton.setEnabled(true);
                showToast(e.getMessage());
            }
        });
    }
}
