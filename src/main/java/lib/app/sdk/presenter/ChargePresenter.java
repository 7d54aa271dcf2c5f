/*
 * The constructor calls loadAccountInfo, so creating the presenter starts the fetch at once. The
 * parsed UserInfo is stored through AccountManager before onAccountInfoUpdated fires, so the view
 * can read the fresh data from there.
 */
package lib.app.sdk.presenter;

import app.core.sdk.common.account.AccountManager;
import app.request.CommandRequest;
import lib.game.framework.base.Presenter;
import lib.shared.sdk.common.account.UserInfo;

/**
 * 充值页面的表示器：打开页面时向服务器取当前账号的资料（命令 10008，含余额和充值说明），
 * 保存后通知页面。
 */
public class ChargePresenter extends Presenter<ChargePresenter.ChargeView> {

    public static final int CMD_USER_INFO = 10008;

    public ChargePresenter(ChargeView view) {
        super(view);
        // Runs in the constructor after super, which has already stored the view used in the
        // callbacks.
        loadAccountInfo();
    }

    public void loadAccountInfo() {
        // When nobody is logged in, nothing is requested and the view gets no callback.
        if (!AccountManager.isLogin()) {
            return;
        }
        execute(new Task<UserInfo>() {
            @Override
            public UserInfo doInBackground() throws Exception {
                return new CommandRequest(CMD_USER_INFO).call().parse(UserInfo.class);
            }

            @Override
            public void onSuccess(UserInfo user) {
                AccountManager.saveUserInfo(user);
                view.onAccountInfoUpdated();
            }

            @Override
            public void onFailure(Exception e) {
                // 取不到时页面仍显示本地保存的资料
            }
        });
    }

    public interface ChargeView {

        /**
         * 账号资料（余额、充值说明）已更新
         */
        void onAccountInfoUpdated();
    }
}
