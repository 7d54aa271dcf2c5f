/*
 * Resets an account password from a phone number, SMS code and new password with command 10007.
 * resetPassword builds the request on the calling thread and sends it from a background task. Both
 * outcomes call onResetFinish before reporting success or failure, so the view can end its loading
 * state first. A true send result parses the reply into ResetResult to hand back the user name;
 * false passes on the request's message.
 */
package shared.core.app.presenter;

import app.request.AccountRequest;
import lib.game.framework.base.Presenter;

/**
 * 找回密码：手机号 + 短信验证码重设密码，成功后交回该手机号的账号（登录页预填）。
 */
public class FindPwdPresenter extends Presenter<FindPwdPresenter.FindPwdView> {

    public static final int CMD_RESET_PASSWORD = 10007;

    public interface FindPwdView {
        void onResetStart();

        void onResetFinish();

        /**
         * @param userName 重设了密码的账号
         */
        void onResetSuccess(String userName);

        void onResetFailed(String msg);
    }

    public FindPwdPresenter(FindPwdView view) {
        super(view);
    }

    public void resetPassword(String phone, String smsCode, String password) {
        final AccountRequest request = new AccountRequest(CMD_RESET_PASSWORD)
                .put("phone", phone).put("smscode", smsCode).put("password", password);
        view.onResetStart();
        execute(new Task<Boolean>() {
            @Override
            public Boolean doInBackground() {
                return request.send();
            }

            @Override
            public void onSuccess(Boolean reset) {
                view.onResetFinish();
                if (reset) {
                    ResetResult result = request.parse(CMD_RESET_PASSWORD, ResetResult.class);
                    // A reply that parses to null still counts as a success, with a null user
                    // name.
                    view.onResetSuccess(result == null ? null : result.username);
                } else {
                    view.onResetFailed(request.getMessage());
                }
            }

            @Override
            public void onFailure(Exception e) {
                view.onResetFinish();
                // Exceptions from the background send are shown through the same failure callback
                // as a rejected reset.
                view.onResetFailed(e.getMessage());
            }
        });
    }

    /**
     * 重设密码的回复
     */
    public static class ResetResult {
        public String username;
    }
}
