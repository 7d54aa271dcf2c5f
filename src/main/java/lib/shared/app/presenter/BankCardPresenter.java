/*
 * Backs the bind-bank-card screen in two steps. loadBankList sends one batched AccountRequest for
 * the bank list, and adds the current-user command when the user is logged in. It then saves any
 * returned profile, tells the view to refresh the phone number, and shows the banks, an error when
 * there are none, or a retry. bindBankCard sends the card details with the SMS code and reports
 * success, or shows a toast with the request or exception message.
 */
package lib.shared.app.presenter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.core.sdk.common.account.AccountManager;
import app.request.AccountRequest;
import lib.game.framework.base.Presenter;
import lib.shared.app.core.model.BankInfo;
import lib.shared.sdk.common.account.UserInfo;

/**
 * 绑定银行卡：可选的银行（收款方式），提交绑定（验证码发到账号绑定的手机号）。
 */
public class BankCardPresenter extends Presenter<BankCardPresenter.BankCardView> {

    public static final int CMD_CURRENT_USER = 10008;
    public static final int CMD_BANK_LIST = 10014;
    public static final int CMD_BIND_BANK_CARD = 10015;

    public interface BankCardView {
        /**
         * 银行列表加载失败，可重试
         */
        void showRetry();

        void showBankList(List<BankInfo> bankList);

        /**
         * 没有可选的银行
         */
        void showError();

        void onBindSuccess();

        void showLoadingDialog();

        void hideLoadingDialog();

        void showToast(String msg);

        /**
         * 账号资料已从服务器刷新，绑定的手机号可能变了
         */
        void refreshPhoneNum();
    }

    public BankCardPresenter(BankCardView view) {
        super(view);
    }

    /**
     * 加载银行列表；已登录时同时刷新账号资料（绑定的手机号）
     */
    public void loadBankList() {
        // Both commands travel in one request, so a single send fetches the banks and, when logged
        // in, the fresh profile.
        final AccountRequest request = new AccountRequest(CMD_BANK_LIST);
        if (AccountManager.isLogin()) {
            request.add(CMD_CURRENT_USER);
        }
        execute(new Task<Boolean>() {
            @Override
            public Boolean doInBackground() {
                return request.send();
            }

            @Override
            public void onSuccess(Boolean loaded) {
                // When send returns false nothing is parsed, and the view offers a retry instead
                // of an empty list.
                if (!loaded) {
                    view.showRetry();
                    return;
                }
                // The profile is saved and the phone number refreshed only when parse returns a
                // user; when logged out, the user command was never added to the request.
                UserInfo userInfo = request.parse(CMD_CURRENT_USER, UserInfo.class);
                if (userInfo != null) {
                    AccountManager.saveUserInfo(userInfo);
                    view.refreshPhoneNum();
                }
                List<BankInfo> banks = AccountRequest.gson.fromJson(request.getData(CMD_BANK_LIST),
                        new TypeToken<List<BankInfo>>() {
                        }.getType());
                // A null or empty list is shown as "no banks available", which is separate from
                // the retry shown for a failed load.
                if (banks == null || banks.isEmpty()) {
                    view.showError();
                } else {
                    view.showBankList(banks);
                }
            }

            @Override
            public void onFailure(Exception e) {
                view.showRetry();
            }
        });
    }

    /**
     * 绑定银行卡
     *
     * @param bankName 银行名称
     * @param name     持卡人姓名
     * @param idCard   身份证号
     * @param region   开户地区
     * @param cardNo   卡号
     * @param smsCode  绑定手机收到的验证码
     */
    public void bindBankCard(String bankName, String name, String idCard, String region, String cardNo, String smsCode) {
        final AccountRequest request = new AccountRequest(CMD_BIND_BANK_CARD).put("bankname", bankName)
                .put("name", name).put("idcard", idCard).put("region", region).put("cardno", cardNo)
                .put("smscode", smsCode);
        // The loading dialog opens before the task starts and is hidden on both the success and
        // the failure path.
        view.showLoadingDialog();
        execute(new Task<Boolean>() {
            @Override
            public Boolean doInBackground() {
                return request.send();
            }

            @Override
            public void onSuccess(Boolean bound) {
                view.hideLoadingDialog();
                if (bound) {
                    view.onBindSuccess();
                } else {
                    // A false send shows the request's own message text as a toast.
                    view.showToast(request.getMessage());
                }
            }

            @Override
            public void onFailure(Exception e) {
                view.hideLoadingDialog();
                view.showToast(e.getMessage());
            }
        });
    }
}
