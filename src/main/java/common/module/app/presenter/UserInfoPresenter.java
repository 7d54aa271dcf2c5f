/*
 * Loads the current account's profile (10008) and saves nickname and region (10013) through one
 * shared send path. Both commands answer with a UserInfo, which is saved to AccountManager and
 * announced by the ACCOUNT_UPDATED broadcast before the view shows it. The saving flag only
 * decides whether onSaveSuccess follows.
 */
package common.module.app.presenter;

import android.content.Intent;

import app.core.sdk.common.account.AccountManager;
import app.request.AccountRequest;
import core.lib.sdk.common.manager.BroadcastActions;
import lib.core.base.util.BroadcastUtils;
import lib.game.framework.base.Presenter;
import lib.shared.sdk.common.account.UserInfo;

/**
 * 用户信息：从服务器刷新当前账号的资料，保存修改的昵称和所在地区。
 */
public class UserInfoPresenter extends Presenter<UserInfoPresenter.UserInfoView> {

    public static final int CMD_CURRENT_USER = 10008;
    public static final int CMD_SAVE_PROFILE = 10013;

    public interface UserInfoView {
        void showUserInfo(UserInfo userInfo);

        void onSaveStart();

        void onSaveSuccess();

        void onRequestFailed(String msg);
    }

    public UserInfoPresenter(UserInfoView view) {
        super(view);
    }

    public void loadUserInfo() {
        // A plain reload, so saving is false and only showUserInfo follows.
        send(new AccountRequest(CMD_CURRENT_USER), false);
    }

    public void saveUserInfo(String nickname, String province, String city) {
        view.onSaveStart();
        // onSaveStart comes before the request is queued; the three fields travel in one 10013
        // request.
        send(new AccountRequest(CMD_SAVE_PROFILE).put("nickname", nickname).put("province", province)
                .put("city", city), true);
    }

    /**
     * 两个命令都回复账号资料：保存到会话并通知资料已更新
     */
    private void send(final AccountRequest request, final boolean saving) {
        execute(new Task<UserInfo>() {
            @Override
            public UserInfo doInBackground() throws Exception {
                // A false result from send becomes an exception carrying the request's message, so
                // it reaches onFailure instead of being parsed.
                if (!request.send()) {
                    throw new Exception(request.getMessage());
                }
                // The parse uses the cmd of the request's first command, so one path reads the
                // reply of either 10008 or 10013.
                return request.parse((Integer) request.commands.get(0).get("cmd"), UserInfo.class);
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                // The session copy is updated before the broadcast, so receivers that read
                // AccountManager see the new profile.
                AccountManager.saveUserInfo(userInfo);
                BroadcastUtils.send(new Intent(BroadcastActions.ACCOUNT_UPDATED));
                view.showUserInfo(userInfo);
                // Only the save path gets the extra success callback, after the profile is shown.
                if (saving) {
                    view.onSaveSuccess();
                }
            }

            @Override
            public void onFailure(Exception e) {
                view.onRequestFailed(e.getMessage());
            }
        });
    }
}
