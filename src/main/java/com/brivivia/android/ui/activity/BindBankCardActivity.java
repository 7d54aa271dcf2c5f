/*
 * Screen for binding a bank card as a payout method. onCreate loads the bank list through the
 * presenter behind a status view; once the list arrives, it shows the account's phone number and
 * reveals the form. The user picks a bank from a dialog and a region from an area dialog, loading
 * province and city data first when it is missing. The user then requests an SMS code, which
 * drives a countdown on the get-code button, and submits. onViewClicked validates the fields in a
 * fixed order before handing them to the presenter, and a successful bind broadcasts an action and
 * closes the screen.
 */
package com.brivivia.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import lib.core.app.common.constant.ActionConstants;
import lib.core.app.common.constant.AppConfig;
import core.app.main.common.navigation.LoadingManager;
import lib.shared.app.core.model.BankInfo;
import app.util.AdPolicy;
import lib.shared.app.presenter.BankCardPresenter;
import lib.core.base.util.BroadcastUtils;
import app.core.framework.util.ToastUtil;
import app.core.sdk.common.account.AccountManager;
import lib.shared.sdk.common.account.UserInfo;
import app.widget.StatusView;
import lib.core.sdk.presenter.SmsCodeTimer;

import com.brivivia.android.R;
import com.brivivia.android.ui.dialog.AreaSelectDialog;
import com.brivivia.android.ui.dialog.BankChooseDialog;
import com.brivivia.sdk.common.base.BaseTitleActivity;

import java.util.HashMap;
import java.util.List;

/**
 * 绑定银行卡
 */

public class BindBankCardActivity extends BaseTitleActivity<BankCardPresenter> implements BankCardPresenter.BankCardView, SmsCodeTimer.SmsCodeListener {

    @BindView
    public EditText mEtName;
    @BindView
    public LinearLayout mAppLayoutBankcard;
    @BindView
    public EditText mEtCardNum;
    @BindView
    public EditText mEtCardNum2;
    @BindView
    public TextView mTvPhoneNum;
    @BindView
    public EditText mEtVerifyCode;
    @BindView
    public TextView mBtnBind;
    @BindView
    public TextView mTvBankName;
    @BindView
    public TextView mTvRegion;
    @BindView
    public TextView mTvGetCode;
    @BindView
    public ScrollView mScrollview;
    @BindView
    public LinearLayout mLayoutContent;
    @BindView
    public EditText mEtIdcard;
    /**
     * Wraps mLayoutContent to switch between loading, error, message and content states. The
     * presenter callbacks below all assume it exists.
     */
    public StatusView loadingView;
    /**
     * Created lazily on the first get-code tap and reused afterwards, so every later request goes
     * through the same timer that reports its ticks to this activity.
     */
    public SmsCodeTimer codeSender;

    /**
     * Filled by showBankList and handed to the bank chooser dialog. It stays null until a load
     * succeeds.
     */
    public List<BankInfo> bankList;

    /**
     * Null until the user picks a bank. The bind step refuses to submit while it is null.
     */
    public BankInfo selectedBank;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_bind_bankcard;
    }

    @Override
    public BankCardPresenter createPresenter() {
        return new BankCardPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("绑定银行卡");
        // The status view is built before the first load, so showRetry, showError and showBankList
        // can use it when the presenter answers.
        loadingView = new StatusView(mLayoutContent);

        presenter.loadBankList();
    }

    @Override
    public void showRetry() {
        // The error state's click simply repeats the same load, so a user can retry any number of
        // times.
        loadingView.showError("加载失败，点击重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadBankList();
            }
        });
    }

    @Override
    public void showBankList(List<BankInfo> allBankList) {
        // A null list leaves the status view as it was, so the form is revealed only when an
        // actual list arrives.
        if (allBankList != null) {
            this.bankList = allBankList;
            showPhoneNum();
            loadingView.showContent();
        }
    }

    @Override
    public void showError() {
        loadingView.showMessage("暂无可选的收款方式");
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.app_layout_bankcard:
                // The current bank's code is passed so the dialog can tell which entry is chosen;
                // an empty string is passed when nothing is picked yet.
                new BankChooseDialog(
                        this,
                        bankList,
                        selectedBank == null ? "" : selectedBank.getCode(),
                        new BankChooseDialog.BankChooseListener() {
                            @Override
                            public void onBankChosen(BankInfo bankInfo) {
                                selectedBank = bankInfo;
                                showBankName(bankInfo);
                            }
                        }
                ).show();
                break;

            case R.id.btn_bind:
                // Checks run in this order: bank, name, ID number, region, card number, card
                // match, SMS code. The first failure shows its toast and breaks out of the switch,
                // so at most one message appears per tap.
                if (selectedBank == null) {
                    ToastUtil.show("请选择收款方式");
                    break;
                }

                String name = mEtName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show("请填写姓名");
                    break;
                }

                String idcard = mEtIdcard.getText().toString();
                if (TextUtils.isEmpty(idcard)) {
                    ToastUtil.show("请填写身份证号");
                    break;
                }

                String region = mTvRegion.getText().toString();
                if (TextUtils.isEmpty(region)) {
                    ToastUtil.show("请选择开户地区");
                    break;
                }

                String bankCard1 = mEtCardNum.getText().toString();
                String bankCard2 = mEtCardNum2.getText().toString();
                if (TextUtils.isEmpty(bankCard1)) {
                    ToastUtil.show("请填写银行卡号");
                    break;
                }

                // Both entries must be identical. For example, "6222" and an empty second field
                // fail here with the mismatch toast, even though the first field passed the empty
                // check.
                if (!TextUtils.equals(bankCard1, bankCard2)) {    //输入两次卡号是否一致
                    ToastUtil.show("两次填写的银行卡号不一样");
                    break;
                }

                String verifyCode = mEtVerifyCode.getText().toString();
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtil.show("请填写手机验证码");
                    break;
                }


                // The bank is sent by its display name, not its code, and only the first card
                // entry is sent, because the match check above made the two equal.
                presenter.bindBankCard(selectedBank.getName(), name, idcard, region,
                        bankCard1, verifyCode);

                break;

            case R.id.tv_region:
                // Area data is fetched when either the province list or the city map is null or
                // empty. When both are already filled, the dialog opens directly.
                if (AppConfig.provinceList == null
                        || AppConfig.provinceList.size() == 0
                        || AppConfig.cityMap == null
                        || AppConfig.cityMap.size() == 0) {
                    AdPolicy.loadAreaData(new AdPolicy.LoadCallback() {
                        @Override
                        public void onFail() {
                            ToastUtil.show("加载省市数据失败，暂时不能编辑");
                        }

                        @Override
                        public void onSuccess() {
                            // The dialog is shown through runOnUiThread because the success
                            // callback may arrive off the main thread; on failure, only a toast
                            // appears and no dialog opens.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showRegionDialog();
                                }
                            });
                        }
                    });
                } else {
                    showRegionDialog();
                }

                break;

            case R.id.tv_get_code:
                // The phone number is read from the label that showPhoneNum filled. An empty label
                // means the account has no bound number, so no code is requested.
                String phoneNum = mTvPhoneNum.getText().toString();
                if (TextUtils.isEmpty(phoneNum)) {
                    showToast("未绑定手机号");
                    break;
                }

                if (codeSender == null) {
                    codeSender = new SmsCodeTimer(this);
                }

                codeSender.sendCode(
                        AccountManager.getUserName(),
                        AccountManager.getToken(),
                        phoneNum,
                        7
                );

                break;
        }
    }

    public final void showRegionDialog() {
        UserInfo userInfo = AccountManager.getUserInfo();

        // Empty strings are the defaults when no user info is available, so the dialog opens
        // without a preselected province or city.
        String province = "";
        String city = "";
        if (userInfo != null) {
            province = userInfo.getProvince();
            city = userInfo.getCity();
        }

        AreaSelectDialog dialog = new AreaSelectDialog(this, province, city);
        dialog.setRegionSelectListener(new AreaSelectDialog.RegionSelectListener() {
            @Override
            public void onSelected(String province, String city) {
                // Province and city are joined with no separator. For example, "广东" and "深圳"
                // become "广东深圳", and that text is what the bind step submits as the region.
                mTvRegion.setText(province + city);
            }
        });
        dialog.show();
    }

    /**
     * A null bank is ignored and leaves the previous name on screen.
     */
    public final void showBankName(BankInfo bankInfo) {
        if (bankInfo != null) {
            mTvBankName.setText(bankInfo.getName());
        }
    }

    // --- 开始短信验证码Timer时，禁用“获取验证码”按钮 -- //
    @Override
    public void onCountdownTick(int nextSecond) {
        // Each tick disables the button and shows the seconds left. For example, a tick of 42
        // shows "42", which prevents a new request during the countdown.
        mTvGetCode.setEnabled(false);
        mTvGetCode.setText(nextSecond + "");
    }

    @Override
    public void onCodeSent() {
        ToastUtil.show("验证码发送成功，请注意查收");
    }

    @Override
    public void onCountdownFinished() {
        // Re-enables the button and changes its label so a new code can be requested.
        mTvGetCode.setEnabled(true);
        mTvGetCode.setText("重新获取");
    }

    // --- 绑定成功 -- //
    @Override
    public void onBindSuccess() {
        // The loading dialog is hidden before the screen finishes, and the success action is
        // broadcast so other screens can react before this one closes.
        LoadingManager.getInstance().hide();
        showToast("绑定成功");

        // 发广播
        BroadcastUtils.send(new Intent(ActionConstants.ACTION_BIND_BANK_CARD_SUCCESS));

        finish();
    }

    // --- 等待对话框 -- //
    @Override
    public void showLoadingDialog() {
        LoadingManager.getInstance().show("");
    }

    @Override
    public void hideLoadingDialog() {
        LoadingManager.getInstance().hide();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    /**
     * Reads the phone straight from AccountManager each time, so refreshPhoneNum picks up a number
     * that changed after the screen opened.
     */
    public final void showPhoneNum() {
        mTvPhoneNum.setText(AccountManager.getPhone());
    }

    @Override
    public void refreshPhoneNum() {
        showPhoneNum();
    }


}
