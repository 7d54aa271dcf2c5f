/*
 * Lets a logged-in user replace the phone number bound to the account. The old number comes from
 * AccountManager and the new one is typed in, and each number has its own SmsCodeTimer that sends
 * a code and counts down on its button. Confirming checks the three inputs, cancels both timers
 * and hands both codes to ReBindPhonePresenter. The presenter reports back through onRebindStart,
 * onRebindSuccess or onRebindFailed. On success the stored account is replaced, an ACCOUNT_UPDATED
 * broadcast goes out and the page closes.
 */
package com.brivivia.sdk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import lib.core.base.util.BroadcastUtils;
import app.core.framework.util.ToastUtil;
import core.lib.sdk.common.manager.BroadcastActions;
import lib.game.sdk.common.helper.ActionHandler;
import app.widget.StatusView;
import app.core.sdk.common.account.AccountManager;
import lib.shared.sdk.common.account.UserInfo;
import lib.game.sdk.common.util.ResourceIds;
import lib.game.sdk.presenter.ReBindPhonePresenter;
import lib.core.sdk.presenter.SmsCodeTimer;

import com.brivivia.sdk.common.base.BaseTitleActivity;

public class ReBindPhoneActivity extends BaseTitleActivity<ReBindPhonePresenter> implements View.OnClickListener, ReBindPhonePresenter.ReBindView{

    public ScrollView scrollView;
    public TextView accountText; //账号
    public TextView oldPhoneText; // 原手机号
    public EditText oldCodeEdit; //  输入原手机验证码
    public EditText newPhoneEdit; // 输入新手机号
    public EditText newCodeEdit;  // 输入新手机验证码
    public TextView oldCodeButton; // 获取原手机验证码
    public TextView newCodeButton; // 获取新手机验证码
    public Button confirmButton;
    public TextView hintText;

    // 加载状态
    public StatusView statusView;

    // 短信验证码倒计时器
    public SmsCodeTimer oldCodeTimer;
    /**
     * Each timer stays null until its button is first tapped, which is why every cancel call
     * checks for null first.
     */
    public SmsCodeTimer newCodeTimer;



    @Override
    public int getLayoutId() {
        return ResourceIds.LayoutIds.activity_rebind_phone;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("手机号绑定");
        // The service icon in the title bar opens the service center.
        setOnViewClickListener(ResourceIds.ViewIds.iv_title_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionHandler.openServiceCenter();
            }
        });
        scrollView = (ScrollView) findViewById(ResourceIds.ViewIds.scroll_view);
        accountText = (TextView) findViewById(ResourceIds.ViewIds.tv_account);
        oldPhoneText = (TextView) findViewById(ResourceIds.ViewIds.tv_phone);
        oldCodeEdit = (EditText) findViewById(ResourceIds.ViewIds.et_old_code);
        newPhoneEdit = (EditText) findViewById(ResourceIds.ViewIds.et_new_phone);
        newCodeEdit = (EditText) findViewById(ResourceIds.ViewIds.et_new_code);
        oldCodeButton = (TextView) findViewById(ResourceIds.ViewIds.tv_get_old_code);
        newCodeButton = (TextView) findViewById(ResourceIds.ViewIds.tv_get_new_code);
        confirmButton = (Button) findViewById(ResourceIds.ViewIds.btn_confirm);
        hintText = (TextView) findViewById(ResourceIds.ViewIds.tv_tips);
        // 点击事件
        oldCodeButton.setOnClickListener(this);
        newCodeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Account name and old phone are read from AccountManager once, at creation, and are not
        // refreshed while the page stays open.
        accountText.setText("账号：" + AccountManager.getUserName());
        oldPhoneText.setText("原手机号：" + AccountManager.getPhone());
        hintText.setText("若有疑问，请点击右上角图标联系客服");
        // StatusView wraps the scroll view so the loading state covers the form while a rebind
        // request runs, and showContent brings the form back.
        statusView = new StatusView(scrollView);

    }


    @Override
    public ReBindPhonePresenter createPresenter() {
        return new ReBindPhonePresenter(this);
    }

    /**
     * Both timers are cancelled before super.onDestroy so no countdown callback keeps changing the
     * buttons of a destroyed page.
     */
    @Override
    public void onDestroy() {
        // 取消所有的计时器
        if (oldCodeTimer != null) {
            oldCodeTimer.cancel();
        }
        if (newCodeTimer != null) {
            newCodeTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // 从旧手机号获取
        if (v == oldCodeButton) {
            // The old-phone code goes to the number stored in AccountManager, not to anything the
            // user typed, so this branch needs no input check.
            String phone = AccountManager.getPhone();
            String userName = AccountManager.getUserName();
            String token = AccountManager.getToken();
                // Cancel any running countdown first so two timers never drive the same button;
                // each tap replaces the timer with a new one.
                if (oldCodeTimer != null) {
                    oldCodeTimer.cancel();
                }
                oldCodeTimer = new SmsCodeTimer(new SmsCodeTimer.SmsCodeListener() {
                    @Override
                    public void onCodeSent() {
                        ToastUtil.show("验证码已发送原手机号，请注意查收");
                    }

                    @Override
                    public void onCountdownTick(int millisUntilFinished) {
                        // Each tick disables the button and shows the tick value followed by s,
                        // e.g. a tick of 42 shows "42s". When the countdown finishes the button is
                        // enabled again and reads 重新获取.
                        oldCodeButton.setEnabled(false);
                        oldCodeButton.setText(millisUntilFinished + "s");
                    }

                    @Override
                    public void onCountdownFinished() {
                        oldCodeButton.setEnabled(true);
                        oldCodeButton.setText("重新获取");
                    }

                    @Override
                    public void showToast(String msg) {
                        ToastUtil.show(msg);
                    }
                });
                // The last argument differs between the two requests: 3 for the old phone here, 4
                // for the new phone below.
                oldCodeTimer.sendCode(userName, token, phone, 3);
                hideKeyboard(ReBindPhoneActivity.this);
        }else if (v == newCodeButton) { // 从新手机号获取
            String phone = newPhoneEdit.getText().toString();
            // An empty new number stops here with a toast before any timer is cancelled or
            // created, so a countdown that is already running keeps going.
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.show("请输入新的手机号");
                return;
            }
            String userName = AccountManager.getUserName();
            String token = AccountManager.getToken();
            if (newCodeTimer != null) {
                newCodeTimer.cancel();
            }
            newCodeTimer = new SmsCodeTimer(new SmsCodeTimer.SmsCodeListener() {
                @Override
                public void onCodeSent() {
                    ToastUtil.show("验证码已发送新手机号，请注意查收");
                }

                @Override
                public void onCountdownTick(int millisUntilFinished) {
                    newCodeButton.setEnabled(false);
                    newCodeButton.setText(millisUntilFinished + "s");
                }

                @Override
                public void onCountdownFinished() {
                    newCodeButton.setEnabled(true);
                    newCodeButton.setText("重新获取");
                }

                @Override
                public void showToast(String msg) {
                    ToastUtil.show(msg);
                }
            });
            newCodeTimer.sendCode(userName, token, phone, 4);
            hideKeyboard(ReBindPhoneActivity.this);
        } else if (v == confirmButton) {
            submitBind();
        }
    }
    // 点击下一步
    public final void submitBind() {
        // Fields are checked in the order new phone, old code, new code, and only the first empty
        // one is reported. For example, if all three are empty the user sees only 请输入新手机号.
        String newPhone = newPhoneEdit.getText().toString();
        String oldMsmCode = oldCodeEdit.getText().toString();
        String newMsmCode = newCodeEdit.getText().toString();
        // 检查输入合法性
        if (TextUtils.isEmpty(newPhone)) {
            ToastUtil.show("请输入新手机号");
            return;
        }
        if (TextUtils.isEmpty(oldMsmCode)) {
            ToastUtil.show("请输入原手机验证码");
            return;
        }
        if (TextUtils.isEmpty(newMsmCode)) {
            ToastUtil.show("请输入新手机验证码");
            return;
        }
        String userName = AccountManager.getUserName();
        String token = AccountManager.getToken();
        // 取消所有的计时器
        if (oldCodeTimer != null) {
            oldCodeTimer.cancel();
        }
        if (newCodeTimer != null) {
            newCodeTimer.cancel();
        }
        // Both codes are sent as one string with the old code first: an old code of 1234 and a new
        // code of 5678 are sent as 12345678.
        presenter.rebindPhone(userName, token, newPhone, oldMsmCode + newMsmCode);
        hideKeyboard(ReBindPhoneActivity.this);
    }

    @Override
    public void onRebindStart() {
        // Hides the form behind the loading view until success or failure is reported.
        statusView.showLoading();
    }

    @Override
    public void onRebindSuccess(UserInfo userInfo) {
        // A null userInfo skips the save and the broadcast but still counts as success: the toast
        // shows and the page finishes.
        if (userInfo != null) {
            // 保存新的账号信息
            AccountManager.saveUserInfo(userInfo);
            // 通知账号信息已更新
            BroadcastUtils.send(new Intent(BroadcastActions.ACCOUNT_UPDATED));
        }
        ToastUtil.show("新手机号绑定成功");
        finish();
    }

    @Override
    public void onRebindFailed(String msg) {
        // Brings the form back so the user can correct the input and submit again.
        statusView.showContent();
        ToastUtil.show(msg);
    }
}
