/*
 * Runs the login screen that uses a phone number and an SMS code. The presenter loads stored
 * accounts into a history list; that list prefills the phone field and feeds a drop-down popup
 * where a stored number can be picked or deleted. A shared click handler dispatches by view id: it
 * clears the field, opens the popup, requests a code, switches to account login or registration,
 * validates and submits the login, or opens the licence page. SmsCodeTimer reports back through
 * onCodeSent and the countdown callbacks. The presenter reports loading, errors and closing
 * through the view methods, and a text watcher on the phone field shows or hides its clear icon.
 */
package com.brivivia.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.navigation.AppNavigator;
import app.util.AdPolicy;
import lib.core.app.presenter.PhoneLoginPresenter;
import lib.core.app.ui.popup.HistoryPopup;
import app.core.framework.util.ToastUtil;
import lib.shared.sdk.common.account.UserInfo;
import common.module.sdk.common.user.UserManager;
import app.widget.StatusView;
import app.config.ServerConfig;
import lib.core.sdk.presenter.SmsCodeTimer;

import com.brivivia.android.R;
import com.brivivia.sdk.common.base.BaseTitleActivity;

import java.util.ArrayList;
import java.util.List;

public class LoginByPhoneActivity extends BaseTitleActivity<PhoneLoginPresenter> implements
        SmsCodeTimer.SmsCodeListener, PhoneLoginPresenter.PhoneLoginView, HistoryPopup.OnHistoryListener, TextWatcher {

    @BindView(R.id.app_content_layout)
    public LinearLayout mContentLayout;
    @BindView(R.id.ll_phone)
    public LinearLayout mLlPhone;
    @BindView(R.id.ppx_et_phone)
    public EditText mEtPhone;
    @BindView(R.id.ppx_iv_clear)
    public ImageView mIvClear;
    @BindView(R.id.ppx_iv_more)
    public ImageView mIvMore;
    @BindView(R.id.ppx_et_code)
    public EditText mEtSmsCode;
    @BindView(R.id.ppx_tv_get_code)
    public TextView mTvGetCode;
    @BindView(R.id.ppx_tv_account_login)
    public TextView mTvAccountLogin;
    @BindView(R.id.ppx_tv_account_register)
    public TextView mTvRegister;
    @BindView(R.id.ppx_btn_login)
    public Button mBtnLogin;
    @BindView(R.id.ppx_cb_licence)
    public CheckBox mCbLicence;
    @BindView(R.id.ppx_tv_register_licence)
    public TextView mTvLicence;

    /**
     * Created on the first get-code tap and reused afterwards, so repeated taps go through the
     * same timer.
     */
    public SmsCodeTimer codePresenter;
    public StatusView loadingLayout; // 正在加载布局
    /**
     * Backing list for the history popup. The popup is handed this same list, so the positions it
     * reports index into this list.
     */
    public List<UserInfo> phoneHistory = new ArrayList<>();
    /**
     * Created lazily by showHistoryPopup and then reused.
     */
    public HistoryPopup popup;

    @Override
    public PhoneLoginPresenter createPresenter() {
        return new PhoneLoginPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_login_by_phone;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("手机号登录");
        loadingLayout = new StatusView(mContentLayout);
        // The result arrives through onHistoryLoaded, which may prefill the phone field.
        presenter.loadHistory();
        mIvClear.setVisibility(View.GONE);
        // The cursor stays hidden until the first touch, so a prefilled number is shown without an
        // active caret.
        mEtPhone.setCursorVisible(false);
        mEtPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus hides the clear icon. Gaining focus alone does not show it; only a
                // touch or a text change does.
                if (!hasFocus)
                    mIvClear.setVisibility(View.GONE);
            }
        });
        mEtPhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN is handled. Returning false lets the EditText still process the
                // touch as usual.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mEtPhone.setCursorVisible(true);
                    mIvClear.setVisibility(TextUtils.isEmpty(mEtPhone.getText()) ? View.GONE : View.VISIBLE);
                }
                return false;
            }
        });
        // From here on, each edit of the phone field runs onTextChanged, which keeps the clear
        // icon in step with whether the field is empty.
        mEtPhone.addTextChangedListener(this);
        AdPolicy.applyLicenceText(mTvLicence,getString(R.string.ppx_register_licence));
    }

    @OnClick({R.id.ppx_iv_clear, R.id.ppx_iv_more, R.id.ppx_tv_get_code, R.id.ppx_tv_account_login, R.id.ppx_tv_account_register, R.id.ppx_btn_login, R.id.ppx_tv_register_licence})
    public void onClick(View view) {
        int nId = view.getId();
        if (nId == R.id.ppx_iv_clear) {
            mEtPhone.setText("");
            return;
        }
        if (nId == R.id.ppx_iv_more) {
            // The keyboard is hidden first and the popup opens 200 ms later. The check inside the
            // runnable skips opening when a popup is already showing, so taps during the delay do
            // not show it twice.
            hideKeyboard(this);
            mLlPhone.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (popup == null || !popup.isShowing()) {
                        openHistoryPopup(LoginByPhoneActivity.this);
                        mIvMore.setImageResource(R.drawable.ppx_ic_arrow_up);
                    }
                }
            }, 200);
            return;
        }
        if (nId == R.id.ppx_tv_get_code) {
            String strPhone = mEtPhone.getText().toString();
            // An empty number stops here with a prompt. Nothing else about the number is checked
            // before sending.
            if (TextUtils.isEmpty(strPhone)) {
                showToast("请输入手机号");
                return;
            }
            if (codePresenter == null) {
                codePresenter = new SmsCodeTimer(LoginByPhoneActivity.this);
            }
            // Only the phone number comes from the form. Success and the countdown come back
            // through onCodeSent, onCountdownTick and onCountdownFinished.
            codePresenter.sendCode("", "", strPhone, 1);
            return;
        }
        if (nId == R.id.ppx_tv_account_login) {
            Intent intent = new Intent(getBaseContext(), LoginByAccountActivity.class);
            startActivity(intent);
            // This screen finishes after starting account login, so the two screens replace each
            // other instead of stacking. Registration, below, leaves this screen underneath.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
            return;
        }
        if (nId == R.id.ppx_tv_account_register) {
            Intent intent = new Intent(getBaseContext(), RegisterActivity.class);
            startActivity(intent);
            return;
        }
        if (nId == R.id.ppx_btn_login) {
            String phone = mEtPhone.getText().toString();
            String code = mEtSmsCode.getText().toString();
            // The checks run in the order phone, code, licence checkbox, and only the first
            // failure is shown. The presenter is called only when all three pass.
            if (TextUtils.isEmpty(phone)) {
                showToast("请输入手机号");
            } else if (TextUtils.isEmpty(code)) {
                showToast("请输入短信验证码");
            } else if (!mCbLicence.isChecked()) {
                showToast("请先阅读并勾选同意《用户协议与隐私政策》哦～");
            } else {
                presenter.loginByPhone(phone, code);
            }
            return;
        }
        if (nId == R.id.ppx_tv_register_licence) {
            // Every "/?" in the base URL is removed before "/html/license.html" is appended, so a
            // base ending in "/?" contributes just the part before it.
            AppNavigator.openWebPage(ServerConfig.getBaseUrl().replace("/?","")+"/html/license.html");
        }
    }

    /**
     * Builds the popup on first use, sized to the phone row's width, with a dismiss listener that
     * turns the arrow back down. Later calls reuse it, hand it the current history, and show it
     * below the row, raised by 2 dp.
     */
    public final void showHistoryPopup() {
        if (popup == null) {
            popup = new HistoryPopup(LoginByPhoneActivity.this, 1);
            popup.setWidth(mLlPhone.getWidth());
            popup.setListener(this);
            //添加pop窗口关闭事件
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mIvMore.setImageResource(R.drawable.ppx_ic_arrow_down);
                }
            });
        }
        popup.setHistory(phoneHistory);
        popup.showAsDropDown(mLlPhone, 0, AdPolicy.dpToPx(2.0f) * -1);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mIvClear.setVisibility(TextUtils.isEmpty(s)? View.GONE:View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Static wrapper that the delayed runnable in onClick uses to open the popup on the given
     * activity.
     */
    public static void openHistoryPopup(LoginByPhoneActivity loginByPhoneActivity) {
        loginByPhoneActivity.showHistoryPopup();
    }

    @Override
    public void onHistoryItemClick(int position, UserInfo userInfo) {
        // Appending an empty string turns the phone value into text. The cursor is then placed
        // after its last character.
        mEtPhone.setText(userInfo.getPhone() + "");
        mEtPhone.setSelection((userInfo.getPhone() + "").length());
        popup.dismiss();
        // setText above fires onTextChanged, which shows the clear icon for a non-empty number;
        // this hides the icon again after a pick.
        mIvClear.setVisibility(View.GONE);
    }

    @Override
    public void closeView() {
        finish();
    }

    @Override
    public void onCodeSent() {
        ToastUtil.show("验证码发送成功，请注意查收");
    }

    @Override
    public void onCountdownTick(int remainSeconds) {
        // Each tick disables the control and shows the seconds left, so 59 becomes "59s".
        // onCountdownFinished re-enables it with a retry label.
        mTvGetCode.setEnabled(false);
        mTvGetCode.setText(remainSeconds + "s");
    }

    @Override
    public void onCountdownFinished() {
        mTvGetCode.setEnabled(true);
        mTvGetCode.setText("重新获取");
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void onHistoryLoaded(List<UserInfo> userInfoList) {
        // A null or empty result leaves the list empty and hides the arrow. Otherwise the first
        // entry's number is written into the phone field.
        phoneHistory.clear();
        if (userInfoList != null && userInfoList.size() > 0) {
            phoneHistory.addAll(userInfoList);
        }
        mIvMore.setVisibility(phoneHistory.size() == 0 ? View.GONE : View.VISIBLE);
        if (phoneHistory.size() > 0) {
            // The watcher is detached around setText so the prefill does not show the clear icon.
            mEtPhone.removeTextChangedListener(this);
            mEtPhone.setText(phoneHistory.get(0).getPhone());
            mEtPhone.addTextChangedListener(this);
        }
    }

    @Override
    public void onHistoryRemoved(int position, UserInfo userInfo) {
        // position indexes phoneHistory, which holds because the popup was given this list. The
        // entry is also removed from UserManager.
        phoneHistory.remove(position);
        UserManager.removeUser(userInfo);
        popup.setHistory(phoneHistory);
        // When the last entry goes, the arrow is hidden and the popup closed, since nothing is
        // left to pick.
        if (phoneHistory.size() == 0) {
            mIvMore.setVisibility(View.GONE);
            popup.dismiss();
        }
    }

    @Override
    public void onRequestError(String errMsg, boolean isFirstPageReq) {
        // Switches the status view back from the loading state set by showLoading before the error
        // is shown.
        loadingLayout.showContent();
        ToastUtil.show(errMsg);
    }

    @Override
    public void showLoading() {
        loadingLayout.showLoading();
    }
}
