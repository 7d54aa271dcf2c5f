/*
 * Holds the logged-in user in a static field, loaded lazily from UserStore by getUserInfo and read
 * by every getter. Each change replaces or edits that object and writes it back to UserStore while
 * holding the AccountManager class lock, which the synchronized static methods share; broadcasts
 * are sent after the lock is released. The plain field getters return an empty string or 0 when
 * nobody is logged in.
 */
package app.core.sdk.common.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.model.AltInfo;
import app.user.UserStore;
import common.module.sdk.common.user.UserManager;
import core.lib.sdk.common.manager.BroadcastActions;
import core.lib.sdk.common.utils.MoneyFormat;
import lib.core.app.common.constant.ActionConstants;
import lib.core.base.util.BroadcastUtils;
import lib.shared.sdk.common.account.UserInfo;

import com.brivivia.framework.base.BaseApplication;

import java.util.ArrayList;

/**
 * 登录会话：当前登录的用户及其资料。登录后保存在本地，应用重启后恢复，退出登录时清除。
 * 用户 id 和令牌随每个请求发给服务器。登录、退出或换号时发出 ACTION_LOGIN_STATE_CHANGED 广播。
 */
public class AccountManager {

    public static final AccountManager instance = new AccountManager();

    /**
     * 当前用户，未登录为 null
     */
    public static UserInfo currentUser;

    /**
     * 恢复会话时的应用 Context；应用换了（如重新创建）才需再从本地恢复
     */
    public static Context restoredFor;

    public static AccountManager getInstance() {
        return instance;
    }

    /**
     * 当前登录的用户资料，未登录为 null
     */
    public static synchronized UserInfo getUserInfo() {
        Context context = BaseApplication.getAppContext();
        // Reloads from UserStore whenever the application context differs by identity from the one
        // last loaded for, including the first call, when restoredFor is still null.
        if (restoredFor != context) {
            restoredFor = context;
            currentUser = UserStore.getCurrentUser();
        }
        return currentUser;
    }

    /**
     * 已登录：有用户 id 和令牌
     */
    public static boolean isLogin() {
        UserInfo user = getUserInfo();
        // A stored user with an empty id or token counts as logged out, even though getUserInfo
        // returns it.
        return user != null && !TextUtils.isEmpty(user.getUserId()) && !TextUtils.isEmpty(user.getToken());
    }

    /**
     * 保存登录或更新后的用户资料；用户变了（登录、换号）时发出登录状态广播。
     * 账号和登录手机号记入登录页的历史记录。
     */
    public static void saveUserInfo(UserInfo userInfo) {
        String oldUserId;
        synchronized (AccountManager.class) {
            // The old id is read before the swap so the broadcast check below can compare it;
            // getUserInfo may load the stored user first.
            UserInfo old = getUserInfo();
            oldUserId = old == null ? null : old.getUserId();
            currentUser = userInfo;
            UserStore.saveCurrentUser(userInfo);
        }
        UserManager.addAccount(userInfo);
        // userInfo must be non-null: it is saved first and then read here. Only login type 3 also
        // records the phone number.
        if (userInfo.getLoginType() == 3) {
            UserManager.addPhone(userInfo);
        }
        // A profile refresh for the same id sends nothing, while null to u1 or u1 to u2
        // broadcasts; TextUtils.equals treats two nulls as equal.
        if (!TextUtils.equals(oldUserId, userInfo.getUserId())) {
            BroadcastUtils.send(new Intent(ActionConstants.ACTION_LOGIN_STATE_CHANGED));
        }
    }

    /**
     * 退出登录：清除当前用户并发出登录状态广播；登录页的账号记录保留
     */
    public static void logout() {
        synchronized (AccountManager.class) {
            // An already logged-out session returns early, so repeated logout calls send a single
            // broadcast.
            if (getUserInfo() == null) {
                return;
            }
            currentUser = null;
            UserStore.clearCurrentUser();
        }
        BroadcastUtils.send(new Intent(ActionConstants.ACTION_LOGIN_STATE_CHANGED));
    }

    public static String getUserId() {
        UserInfo user = getUserInfo();
        return user == null ? "" : user.getUserId();
    }

    public static String getUserName() {
        UserInfo user = getUserInfo();
        return user == null ? "" : user.getUserName();
    }

    public static String getToken() {
        UserInfo user = getUserInfo();
        return user == null ? "" : user.getToken();
    }

    public static String getNickname() {
        UserInfo user = getUserInfo();
        return user == null ? "" : user.getNickname();
    }

    public static String getAvatarUrl() {
        UserInfo user = getUserInfo();
        return user == null ? "" : user.getAvatarUrl();
    }

    /**
     * 绑定的手机号，未绑定为空
     */
    public static String getPhone() {
        UserInfo user = getUserInfo();
        return user == null ? "" : user.getPhone();
    }

    public static int getPhoneBindType() {
        UserInfo user = getUserInfo();
        return user == null ? 0 : user.phoneBindType;
    }

    public static int getPwdType() {
        UserInfo user = getUserInfo();
        return user == null ? 0 : user.pwdType;
    }

    public static int getRealNameState() {
        UserInfo user = getUserInfo();
        return user == null ? 0 : user.realNameState;
    }

    public static int getVipStatus() {
        UserInfo user = getUserInfo();
        return user == null ? 0 : user.getVipStatus();
    }

    public static int getVipLevel() {
        UserInfo user = getUserInfo();
        return user == null ? 0 : user.getVipLevel();
    }

    public static int getVipSwitch() {
        UserInfo user = getUserInfo();
        return user == null ? 0 : user.vipSwitch;
    }

    public static String getPaymentNote() {
        UserInfo user = getUserInfo();
        return user == null ? "" : user.paymentNote;
    }

    /**
     * 金币数
     */
    public static String getCoinCount() {
        UserInfo user = getUserInfo();
        // Gives "0" when logged out.
        return String.valueOf(user == null ? 0 : user.getCoin());
    }

    /**
     * 平台币余额（元），如 "12.5"
     */
    public static String getBalance() {
        UserInfo user = getUserInfo();
        return MoneyFormat.format(user == null ? 0 : user.balance);
    }

    /**
     * 更新余额（元）并发出余额变化广播
     */
    public static void setBalance(float balance) {
        synchronized (AccountManager.class) {
            UserInfo user = getUserInfo();
            if (user == null) {
                return;
            }
            // Stored as an integer hundredth of the amount: 12.5 becomes 1250 and 3.456 rounds to
            // 346.
            user.balance = Math.round(balance * 100);
            UserStore.saveCurrentUser(user);
        }
        // Only reached when a user is logged in; setCoin and setState below persist the same way
        // but send no broadcast.
        BroadcastUtils.send(new Intent(BroadcastActions.ACTION_BALANCE_CHANGED));
    }

    /**
     * 更新金币数（卖出小号后）
     */
    public static synchronized void setCoin(int coin) {
        UserInfo user = getUserInfo();
        if (user != null) {
            // Edits the cached user in place and persists it; nothing happens when logged out.
            user.coin = coin;
            UserStore.saveCurrentUser(user);
        }
    }

    public static synchronized void setState(int state) {
        UserInfo user = getUserInfo();
        if (user != null) {
            user.state = state;
            UserStore.saveCurrentUser(user);
        }
    }

    /**
     * 当前是否以小号进入
     */
    public static boolean isSubAccountSelected() {
        UserInfo user = getUserInfo();
        // A non-null subAccount marks that the user entered as a sub account; saveSubAccount sets
        // it and exitSubAccount clears it.
        return user != null && user.subAccount != null;
    }

    /**
     * 保存选中的小号
     */
    public static synchronized void saveSubAccount(AltInfo altInfo) {
        UserInfo user = getUserInfo();
        if (user != null) {
            user.subAccount = altInfo;
            UserStore.saveCurrentUser(user);
        }
    }

    /**
     * 新建的小号记入当前用户的小号列表
     */
    public static synchronized void addSubAccount(AltInfo altInfo) {
        UserInfo user = getUserInfo();
        if (user != null) {
            // The list is created when the first sub account is added.
            if (user.subAccounts == null) {
                user.subAccounts = new ArrayList<>();
            }
            user.subAccounts.add(altInfo);
            UserStore.saveCurrentUser(user);
        }
    }

    /**
     * 退出小号，回到主账号
     */
    public static synchronized void exitSubAccount() {
        UserInfo user = getUserInfo();
        // Saving is skipped when no sub account was selected.
        if (user != null && user.subAccount != null) {
            user.subAccount = null;
            UserStore.saveCurrentUser(user);
        }
    }
}
