/*
 * loadHistory passes the saved phone list from UserManager to the view synchronously. loginByPhone
 * shows loading and sends an SMS-code login in the background. On success it records the login
 * through LoginTask.onLoggedIn and then closes the view; on failure it reports the error message.
 */
package lib.core.app.presenter;

import java.util.List;

import app.core.client.task.LoginTask;
import common.module.sdk.common.user.UserManager;
import lib.game.framework.base.Presenter;
import lib.shared.sdk.common.account.UserInfo;

/**
 * 手机号登录：用过的手机号，手机号 + 短信验证码登录（新手机号由服务器自动注册）。
 */
public class PhoneLoginPresenter extends Presenter<PhoneLoginPresenter.PhoneLoginView> {

    public interface PhoneLoginView {
        /**
         * 登录成功，关闭登录页
         */
        void closeView();

        void onHistoryLoaded(List<UserInfo> userInfoList);

        void onRequestError(String errMsg, boolean isFirstPageReq);

        void showLoading();
    }

    public PhoneLoginPresenter(PhoneLoginView view) {
        super(view);
    }

    /**
     * 登录用过的手机号，最近的在前
     */
    public void loadHistory() {
        view.onHistoryLoaded(UserManager.getPhones());
    }

    public void loginByPhone(String phone, String smsCode) {
        view.showLoading();
        execute(new Task<UserInfo>() {
            @Override
            public UserInfo doInBackground() throws Exception {
                return LoginTask.send(LoginTask.bySmsCode(phone, smsCode), false);
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                // Runs before closeView, so the login is handled before the page goes away.
                LoginTask.onLoggedIn(userInfo);
                view.closeView();
            }

            @Override
            public void onFailure(Exception e) {
                // false marks the error as not coming from a first-page request.
                view.onRequestError(e.getMessage(), false);
            }
        });
    }
}
