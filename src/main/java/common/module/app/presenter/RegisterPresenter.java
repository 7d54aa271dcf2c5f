/*
 * Registers an account and, on success, logs straight in through the same LoginTask path as a
 * password login. The view gets showLoading first, then either success after the session is stored
 * or the failure message.
 */
package common.module.app.presenter;

import app.core.client.task.LoginTask;
import lib.game.framework.base.Presenter;
import lib.shared.sdk.common.account.UserInfo;

/**
 * 账号注册：注册成功即登录（保存会话）。
 */
public class RegisterPresenter extends Presenter<RegisterPresenter.RegisterView> {

    public interface RegisterView {
        void showLoading();

        void onRegisterSuccess();

        void onRegisterFailed(String msg);
    }

    public RegisterPresenter(RegisterView view) {
        super(view);
    }

    public void register(final String username, final String password) {
        view.showLoading();
        execute(new Task<UserInfo>() {
            @Override
            public UserInfo doInBackground() throws Exception {
                // The register request is sent with savedToken false, as no stored token is
                // involved.
                return LoginTask.send(LoginTask.register(username, password), false);
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                // Stores the session before the view hears of success, so registration leaves the
                // user logged in.
                LoginTask.onLoggedIn(userInfo);
                view.onRegisterSuccess();
            }

            @Override
            public void onFailure(Exception e) {
                view.onRegisterFailed(e.getMessage());
            }
        });
    }
}
