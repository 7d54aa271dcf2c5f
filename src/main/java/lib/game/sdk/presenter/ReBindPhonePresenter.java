/*
 * Sends one account request that moves the account to a new phone number and reports each stage to
 * the view. onRebindStart is called on the calling thread before the background task runs. The
 * task's boolean result then chooses between success, with the UserInfo parsed from the reply, and
 * failure, with the server's message.
 */
package lib.game.sdk.presenter;

import app.request.AccountRequest;
import lib.game.framework.base.Presenter;
import lib.shared.sdk.common.account.UserInfo;

/**
 * 换绑手机号：原手机号和新手机号的验证码都对才换绑，成功后交回更新后的账号资料。
 */
public class ReBindPhonePresenter extends Presenter<ReBindPhonePresenter.ReBindView> {

    /**
     * Used twice, to build the request and to parse its reply, so both uses must keep the same
     * value.
     */
    public static final int CMD_REBIND_PHONE = 10016;

    public interface ReBindView {
        void onRebindStart();

        void onRebindSuccess(UserInfo userInfo);

        void onRebindFailed(String msg);
    }

    public ReBindPhonePresenter(ReBindView view) {
        super(view);
    }

    /**
     * @param smsCodes 原手机号的验证码在前、新手机号的验证码在后，连在一起
     */
    public void rebindPhone(String userName, String token, String newPhone, String smsCodes) {
        // Built on the calling thread and declared final so that the task callbacks can read its
        // message and parsed data after send returns.
        final AccountRequest request = new AccountRequest(CMD_REBIND_PHONE).put("username", userName)
                .put("token", token).put("phone", newPhone).put("smscode", smsCodes);
        view.onRebindStart();
        execute(new Task<Boolean>() {
            @Override
            public Boolean doInBackground() {
                return request.send();
            }

            @Override
            public void onSuccess(Boolean rebound) {
                // False means the server answered but refused the rebind; its message is passed to
                // the view.
                if (rebound) {
                    view.onRebindSuccess(request.parse(CMD_REBIND_PHONE, UserInfo.class));
                } else {
                    view.onRebindFailed(request.getMessage());
                }
            }

            @Override
            public void onFailure(Exception e) {
                // The exception message may be null, and it is passed to the view unchanged.
                view.onRebindFailed(e.getMessage());
            }
        });
    }
}
