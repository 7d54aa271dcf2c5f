/*
 * Handles account-and-password login and login with a remembered session token, both through one
 * private login path. Each path shows loading, runs LoginTask.send off the main thread, and on
 * success calls LoginTask.onLoggedIn before telling the view. A failure reports the message and
 * whether the server refused the stored token.
 */
package common.module.app.presenter;

import java.util.List;

import app.core.client.task.LoginTask;
import app.request.AccountRequest;
import common.module.sdk.common.user.UserManager;
import lib.game.framework.base.Presenter;
import lib.shared.sdk.common.account.UserInfo;

/**
 * 账号登录：记住的账号，账号密码登录，用记住的令牌登录。
 */
public class LoginByAccountPresenter extends Presenter<LoginByAccountPresenter.LoginByAccountView> {

    public interface LoginByAccountView {
        /**
         * @param clearToken 记住的令牌被服务器拒绝，应清除
         */
        void onLoginFailed(String msg, boolean clearToken);

        void onAccountsLoaded(List<UserInfo> accounts);

        void onLoginSuccess();

        void showLoading();
    }

    public LoginByAccountPresenter(LoginByAccountView view) {
        super(view);
    }

    /**
     * 登录过的账号，最近的在前
     */
    public void loadSavedAccounts() {
        // The list order comes from UserManager, which keeps the latest login first.
        view.onAccountsLoaded(UserManager.getAccounts());
    }

    public void login(String username, String password) {
        login(LoginTask.byPassword(username, password), false);
    }

    /**
     * 用记住的账号的会话令牌登录
     */
    public void loginWithToken(String username, String token, String userId) {
        // The username is added to the token request, and the true flag tells LoginTask.send that
        // a saved token is being used.
        login(LoginTask.bySavedToken(userId, token).put("username", username), true);
    }

    private void login(final AccountRequest request, final boolean savedToken) {
        view.showLoading();
        execute(new Task<UserInfo>() {
            @Override
            public UserInfo doInBackground() throws Exception {
                // savedToken is passed through so LoginTask.send can handle the token case
                // separately from a password login.
                return LoginTask.send(request, savedToken);
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                // The session is stored before the view is told of success, so a screen opened
                // from onLoginSuccess already sees the logged-in state.
                LoginTask.onLoggedIn(userInfo);
                view.onLoginSuccess();
            }

            @Override
            public void onFailure(Exception e) {
                // clearToken is true only for a LoginException with tokenRefused set; any other
                // exception, such as a network error, leaves the remembered token alone.
                view.onLoginFailed(e.getMessage(), e instanceof LoginTask.LoginException
                        && ((LoginTask.LoginException) e).tokenRefused);
            }
        });
    }
}
