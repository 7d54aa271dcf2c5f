/*
 * Logs in with a username and password, or with a saved account's stored token instead of the
 * password. initViews resets the fields, wires the focus, touch, key and text listeners, and asks
 * the presenter for saved accounts. onAccountsLoaded fills accountList and selects the first
 * account when the name field is empty. Selecting an account that has a token puts a placeholder
 * in the password field and sets savedToken and hasSavedPassword; pwdWatcher clears both on any
 * password change. The login button checks lengths and then calls either the password login or the
 * token login.
 */
package com.brivivia.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.navigation.PhoneLoginHelper;
import app.navigation.AppPreference;
import common.module.app.core.util.ViewUtil;
import common.module.app.presenter.LoginByAccountPresenter;
import common.module.app.widget.popup.AccountDropdown;
import app.core.framework.util.ToastUtil;
import app.widget.StatusView;
import lib.shared.sdk.common.account.UserInfo;
import common.module.sdk.common.user.UserManager;
import lib.game.sdk.common.util.ResourceIds;

import com.brivivia.android.R;
import com.brivivia.sdk.common.base.BaseTitleActivity;

import java.util.ArrayList;
import java.util.List;

public class LoginByAccountActivity extends BaseTitleActivity<LoginByAccountPresenter> implements LoginByAccountPresenter.LoginByAccountView, AccountDropdown.OnAccountActionListener {

    /**
     * Shared with the dropdown; positions passed to onAccountDeleted are used as indexes into this
     * list.
     */
    public List<UserInfo> accountList = new ArrayList<>();
    /**
     * Set on every account selection and sent only with a token login.
     */
    public String savedUserId;
    public String savedToken;
    /**
     * Decides at login time whether the token or the typed password is sent.
     */
    public boolean hasSavedPassword;
    public AccountDropdown accountPopup;
    public StatusView loadingView;

    @BindView
    public Button mBtnLogin;
    @BindView
    public LinearLayout mContentLayout;
    @BindView
    public EditText mEtPwd;
    @BindView
    public EditText mEtUserName;
    @BindView
    public ImageView mIvClearAccount;
    @BindView
    public ImageView mIvClearPwd;
    @BindView
    public ImageView mIvMore;
    @BindView
    public LinearLayout mLlUsername;
    @BindView
    public CheckBox mPpxCbSavePwd;
    @BindView
    public ImageButton mTogglePwd;
    @BindView
    public TextView mTvFindPwd;
    @BindView
    public TextView mTvPhoneLogin;
    @BindView
    public TextView mTvRegister;

    /**
     * 输入用户名变化监听
     */
    public TextWatcher usernameWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i2, int i3) {
            // Clearing the username, or editing it while a saved token is held, also empties the
            // password, which through pwdWatcher drops any saved token.
            mIvClearAccount.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);

            if (TextUtils.isEmpty(s) || hasSavedPassword) {
                mEtPwd.setText("");
            }
        }
    };

    /**
     * 输入密码变化监听
     */
    public TextWatcher pwdWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every change to the text, including setText from code, cancels token login. This is
            // why onAccountSelected stores the token only after it writes the placeholder.
            savedToken = "";
            hasSavedPassword = false;

            mIvClearPwd.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setPageTitle("账号登录");

        // Switches the content layout between the loading state and the form.
        loadingView = new StatusView(mContentLayout);
        initViews(getIntent());
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_login_by_account;
    }

    @Override
    public LoginByAccountPresenter createPresenter() {
        return new LoginByAccountPresenter(this);
    }

    /**
     * Called from both onCreate and onNewIntent; each run resets the views, adds the listeners and
     * reloads the accounts.
     */
    public final void initViews(Intent intent) {
        mIvClearPwd.setVisibility(View.GONE);
        mIvClearAccount.setVisibility(View.GONE);
        // The cursors stay hidden until a field is touched; the touch listeners below turn them
        // on.
        mEtUserName.setCursorVisible(false);
        mEtPwd.setCursorVisible(false);
        mTogglePwd.setVisibility(View.GONE);
        ViewUtil.setUnderlineText(mTvPhoneLogin, getResources().getString(R.string.app_phone_login));
        // 从Intent中读取用户名
        if (intent != null) {
            String signupUserName = intent.getStringExtra("username");
            if (!TextUtils.isEmpty(signupUserName)) {
                mEtUserName.setText(signupUserName);
                mEtUserName.setSelection(signupUserName.length());
                // Any password from an earlier state is dropped when a username arrives in the
                // intent.
                mEtPwd.setText("");
            }
        }
        // The field starts masked with the hidden icon; the toggle button switches between the two
        // states.
        mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mTogglePwd.setImageResource(ResourceIds.DrawableIds.ic_pwd_hidden);
        mEtUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    mIvClearAccount.setVisibility(View.GONE);
                }
            }
        });
        mEtPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    mIvClearPwd.setVisibility(View.GONE);
                    mTogglePwd.setVisibility(View.GONE);
                }
            }
        });
        mEtUserName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The listener acts only on ACTION_DOWN and returns false, so the EditText still
                // handles the touch normally.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mEtUserName.setCursorVisible(true);
                    mIvClearAccount.setVisibility(TextUtils
                            .isEmpty(mEtUserName.getText()) ? View.GONE
                            : View.VISIBLE);
                }
                return false;
            }
        });
        mEtPwd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mEtPwd.setCursorVisible(true);
                    mIvClearPwd.setVisibility(TextUtils.isEmpty(mEtPwd
                            .getText()) ? View.GONE
                            : View.VISIBLE);
                    mTogglePwd.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        mEtPwd.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // With a saved token, delete wipes the whole placeholder rather than one
                // character; returning false lets the key go on to the now empty field.
                if (keyCode == KeyEvent.KEYCODE_DEL && hasSavedPassword) {
                    mEtPwd.setText("");
                }
                return false;
            }
        });
        // The watchers are added after the intent text is written, so on the first run those
        // writes do not reach them.
        mEtPwd.addTextChangedListener(pwdWatcher);
        mEtUserName.addTextChangedListener(usernameWatcher);
        // The presenter answers through onAccountsLoaded.
        presenter.loadSavedAccounts();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initViews(intent);
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ppx_tv_save_pwd:
                // 记住密码
                mPpxCbSavePwd.performClick();
                break;
            case R.id.ppx_iv_more:
                // 展示保存账号列表信息
                hideKeyboard((Context) LoginByAccountActivity.this);
                // The dropdown opens 200 ms after the keyboard is hidden, and only if it is not
                // already showing.
                mLlUsername.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (accountPopup == null || !accountPopup.isShowing()) {
                            showAccountDropdown();
                            mIvMore.setImageResource(R.drawable.ppx_ic_arrow_up);
                        }
                    }
                }, 200L);
                break;
            case R.id.ppx_iv_toggle_pwd:
                // 密码状态切换
                if (mEtPwd.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mTogglePwd.setImageResource(ResourceIds.DrawableIds.ic_pwd_hidden);
                } else {
                    // A token placeholder is cleared before the field is unmasked, so the
                    // placeholder never appears as plain text.
                    if (hasSavedPassword) {
                        mEtPwd.setText("");
                    }
                    mEtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mTogglePwd.setImageResource(ResourceIds.DrawableIds.ic_pwd_visible);
                }
                // The cursor moves to the end only when there is text; an empty field leaves the
                // handler straight away.
                if (!TextUtils.isEmpty(mEtPwd.getText())) {
                    mEtPwd.setSelection(mEtPwd.getText().toString().length());
                    break;
                } else {
                    return;
                }
            case R.id.ppx_iv_clear_account:
                // 清除账号输入
                mEtUserName.setText("");
                break;
            case R.id.ppx_iv_clear_pwd:
                // 清除密码输入
                mEtPwd.setText("");
                break;
            case R.id.ppx_btn_login:
                // 登录
                String username = mEtUserName.getText().toString();
                String pwd = mEtPwd.getText().toString();
                // The username must be 4 to 16 characters. For example, "abc" gets the account
                // toast, while "alice" with password "123" and no saved token gets the password
                // toast. With a saved token the password is not checked.
                if (!TextUtils.isEmpty(username) && username.length() >= 4 && username.length() <= 16) {
                    if (!hasSavedPassword) {
                        if (TextUtils.isEmpty(pwd) || pwd.length() < 4 || pwd.length() > 16) {
                            showToast("请输入4-16位密码");
                            return;
                        }
                        presenter.login(username, pwd);
                    } else {
                        presenter.loginWithToken(username, savedToken, savedUserId);
                    }
                    // The auto-login preference is written only after a login request was sent;
                    // validation failures exit before this line.
                    AppPreference.getInstance().setAutoLogin(mPpxCbSavePwd.isChecked());
                } else {
                    showToast("请输入4-16位账号");
                }
                break;
            case R.id.ppx_tv_account_register:
                // 切换到账号注册页面
                startActivity(new Intent(getBaseContext(), RegisterActivity.class));
                break;
            case R.id.ppx_tv_phone_login:
                // 切换到手机登录页面
                PhoneLoginHelper.getInstance().startLogin();
                finish();
                break;
            case R.id.ppx_tv_find_pwd:
                // 切换到找回密码页面
                startActivity(new Intent(getBaseContext(), FindPwdActivity.class));
                break;
        }
    }

    @Override
    public void onLoginFailed(String str, boolean z) {
        loadingView.showContent();
        ToastUtil.show(str);
        // When the second argument is true, the saved token of the typed user is also blanked.
        if (z) {
            clearSavedPassword();
        }
    }

    @Override
    public void onAccountDeleted(int i, UserInfo userInfo) {
        // The index comes from the dropdown. The entry is removed here and through UserManager,
        // the popup is refreshed, and the arrow and popup close when no accounts remain.
        accountList.remove(i);
        UserManager.deleteAccount(userInfo);
        accountPopup.setAccounts(accountList);
        if (accountList.size() == 0) {
            mIvMore.setVisibility(View.GONE);
            accountPopup.dismiss();
        }
    }

    /**
     * Emptying the field runs pwdWatcher, which drops savedToken; then every cached entry whose
     * name equals the typed name gets an empty token.
     */
    public final void clearSavedPassword() {
        mEtPwd.setText("");
        String currentName = mEtUserName.getText().toString();
        if (!TextUtils.isEmpty(currentName) && accountList.size() > 0) {
            for (UserInfo userInfo : accountList) {
                if (TextUtils.equals(currentName, userInfo.getUserName())) {
                    userInfo.setToken("");
                }
            }
        }
    }

    @Override
    public void onAccountsLoaded(List<UserInfo> list) {
        accountList.clear();
        // A null list is treated the same as an empty one.
        if (list != null && list.size() > 0) {
            accountList.addAll(list);
        }
        mIvMore.setVisibility(accountList.size() == 0 ? View.GONE : View.VISIBLE);
        // Auto-selection happens only when the name field is empty, so a username already put
        // there from the intent is kept.
        if (accountList.size() > 0 && TextUtils.isEmpty(mEtUserName.getText().toString())) {
            // The guard above ensures the list is non-null and non-empty, and its first element is
            // the same object just copied into accountList. If auto-login is off, that entry's
            // token is blanked, so selecting it leaves the password empty.
            UserInfo account = list.get(0);
            if (!AppPreference.getInstance().isAutoLogin()) {
                account.setToken("");
            }
            onAccountSelected(0, account);
        }
    }

    public final void showAccountDropdown() {
        if (accountPopup == null) {
            // The dropdown is created once, and its width is taken from the username row at that
            // moment.
            accountPopup = new AccountDropdown(this, 0);
            accountPopup.setWidth(mLlUsername.getWidth());
            accountPopup.setOnAccountActionListener(this);
            accountPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mIvMore.setImageResource(R.drawable.ppx_ic_arrow_down);
                }
            });
        }
        accountPopup.setAccounts(accountList);
        // The dropdown opens under the username row, shifted up by 2dp.
        accountPopup.showAsDropDown(mLlUsername, 0, ViewUtil.dpToPx(2f) * -1);
    }

    @Override
    public void onAccountSelected(int i, UserInfo userInfo) {
        // Masking is reset on every selection, even if the password was being shown.
        mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mTogglePwd.setImageResource(ResourceIds.DrawableIds.ic_pwd_hidden);
        savedUserId = userInfo.getUserId();
        mEtUserName.setText("" + userInfo.getUserName());
        mEtUserName.setSelection(mEtUserName.getText().toString().length());
        if (TextUtils.isEmpty(userInfo.getToken())) {
            mEtPwd.setText("");
        } else {
            // The placeholder is 10 characters long, so selection 10 puts the cursor at its end.
            // The token and flag are set after this because writing the text runs pwdWatcher,
            // which would clear them.
            mEtPwd.setText("XXXXXXXXXX");
            mEtPwd.setSelection(10);
            savedToken = userInfo.getToken();
            hasSavedPassword = true;
        }
        mEtUserName.setCursorVisible(false);
        mEtPwd.setCursorVisible(false);
        mIvClearAccount.setVisibility(View.GONE);
        mIvClearPwd.setVisibility(View.GONE);
        mTogglePwd.setVisibility(View.GONE);
        if (accountPopup != null) {
            accountPopup.dismiss();
        }
    }

    @Override
    public void onLoginSuccess() {
        finish();
    }

    @Override
    public void showLoading() {
        loadingView.showLoading();
    }
}
