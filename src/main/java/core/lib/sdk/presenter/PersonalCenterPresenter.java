/*
 * Keeps the personal center page current. On creation it registers for account and balance
 * broadcasts and loads the user data; the load first refreshes the global settings, ignoring
 * failures, then fetches the account data, saves it and tells the view. Each matching broadcast
 * also tells the view to refresh. release must be called to unregister the receiver.
 */
package core.lib.sdk.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.core.sdk.common.account.AccountManager;
import core.lib.sdk.common.manager.BroadcastActions;
import app.request.CommandRequest;
import lib.core.base.util.BroadcastUtils;
import lib.game.framework.base.Presenter;
import lib.game.sdk.presenter.ServiceCenterPresenter;
import lib.shared.sdk.common.account.UserInfo;

/**
 * 个人中心的表示器：打开时向服务器取全局配置（命令 10009）和当前账号的资料（命令 10008）并保存；之后账号资料或余额
 * 有变化（绑定手机、实名登记、充值、支付）时通知页面刷新。
 */
public class PersonalCenterPresenter extends Presenter<PersonalCenterPresenter.PersonalCenterView> {

    public static final int CMD_USER_INFO = 10008;

    /**
     * Listens for ACCOUNT_UPDATED and ACTION_BALANCE_CHANGED; both kinds just tell the view to
     * reload from what is saved.
     */
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts arriving after release are ignored, so the view is not touched once
            // released.
            if (!isReleased()) {
                view.onUserInfoUpdated();
            }
        }
    };

    public PersonalCenterPresenter(PersonalCenterView view) {
        super(view);
        // Registered in the constructor, before the first load, so a change that arrives while
        // loading still reaches the view.
        IntentFilter filter = new IntentFilter(BroadcastActions.ACCOUNT_UPDATED);
        filter.addAction(BroadcastActions.ACTION_BALANCE_CHANGED);
        BroadcastUtils.registerReceiver(receiver, filter);
        loadUserInfo();
    }

    public void loadUserInfo() {
        // Nothing is fetched without a logged-in user; the view keeps what it shows.
        if (!AccountManager.isLogin()) {
            return;
        }
        execute(new Task<UserInfo>() {
            @Override
            public UserInfo doInBackground() throws Exception {
                try {
                    // 全局配置（平台新版本提示、账号安全开关）随个人中心一起更新
                    ServiceCenterPresenter.updateConfig();
                } catch (Exception e) {
                    // 取不到时沿用本地保存的配置
                }
                // Runs after the settings refresh, whether that succeeded or not.
                return new CommandRequest(CMD_USER_INFO).call().parse(UserInfo.class);
            }

            @Override
            public void onSuccess(UserInfo user) {
                // Saved before the view is told, so the view reads the new data when it refreshes.
                AccountManager.saveUserInfo(user);
                view.onUserInfoUpdated();
            }

            @Override
            public void onFailure(Exception e) {
                // 取不到时页面仍显示本地保存的资料
            }
        });
    }

    @Override
    public void release() {
        // Unregistered before the base release so no broadcast reaches a released presenter.
        BroadcastUtils.unregisterReceiver(receiver);
        super.release();
    }

    public interface PersonalCenterView {

        void onUserInfoUpdated();
    }
}
