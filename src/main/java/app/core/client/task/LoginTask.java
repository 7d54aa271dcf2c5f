/*
 * Two ways in. Login pages use the static builders to make one AccountRequest per login command,
 * then the static send to post it and parse the user, then onLoggedIn to store the session. An
 * instance is a Presenter whose view is the Callback; loginByToken runs the same send and
 * onLoggedIn steps through execute, then reports banned apps and success. Failures come out as
 * LoginException, whose tokenRefused flag tells callers to drop a saved token.
 */
package app.core.client.task;

import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import app.common.DeviceInfo;
import app.core.sdk.base.model.BanItemInfo;
import app.core.sdk.common.account.AccountManager;
import app.navigation.AppPreference;
import app.request.AccountRequest;
import lib.game.framework.base.Presenter;
import lib.shared.sdk.common.account.UserInfo;

/**
 * 登录：把登录命令发给服务器，成功后保存会话（AccountManager，账号和手机号记入登录历史）并记下
 * 这次的登录方式。各登录页的表示器在工作线程里调用 {@link #send}，在主线程调用 {@link #onLoggedIn}；
 * 一键登录（PhoneLoginHelper）直接用本任务的 {@link #loginByToken}，结果交给 {@link Callback}。
 */
public class LoginTask extends Presenter<LoginTask.Callback> {

    public static final int CMD_LOGIN_BY_PASSWORD = 10002;
    public static final int CMD_LOGIN_BY_SMS_CODE = 10003;
    public static final int CMD_LOGIN_BY_SAVED_TOKEN = 10004;
    public static final int CMD_LOGIN_BY_TOKEN = 10005;
    public static final int CMD_REGISTER = 10006;

    public interface Callback {
        /**
         * @param tips        失败原因
         * @param promptByTag 服务器拒绝了保存的令牌，令牌应作废
         */
        void onLoginFailed(String tips, boolean promptByTag);

        void onLoginStart();

        void onLoginSuccess();

        /**
         * 登录返回了被封禁的应用
         */
        void onBanAppsLoaded(List<BanItemInfo> banApps);
    }

    /**
     * 登录失败：服务器的说明，以及是否是保存的令牌被拒绝
     */
    public static class LoginException extends Exception {
        public final boolean tokenRefused;

        public LoginException(String message, boolean tokenRefused) {
            super(message);
            this.tokenRefused = tokenRefused;
        }
    }

    public LoginTask(Callback callback) {
        super(callback);
    }

    /**
     * 本机号码一键登录：运营商给的令牌
     */
    public void loginByToken(String token, String appKey) {
        // The request is built before execute so onSuccess can read its raw response after send
        // has filled it.
        final AccountRequest request = new AccountRequest(CMD_LOGIN_BY_TOKEN).put("token", token).put("appkey", appKey);
        view.onLoginStart();
        execute(new Task<UserInfo>() {
            @Override
            public UserInfo doInBackground() throws Exception {
                // Passing false means a refused operator token never sets tokenRefused.
                return send(request, false);
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                // The session is saved before any callback, so the view already sees the logged-in
                // state.
                onLoggedIn(userInfo);
                // The banned-app list comes from the raw response of command 10005. A missing or
                // unreadable list gives null, and then onBanAppsLoaded is not called.
                List<BanItemInfo> banApps = readBanApps(request.getData(CMD_LOGIN_BY_TOKEN));
                if (banApps != null && !banApps.isEmpty()) {
                    view.onBanAppsLoaded(banApps);
                }
                view.onLoginSuccess();
            }

            @Override
            public void onFailure(Exception e) {
                // Only a LoginException can carry the refused flag; any other exception reports
                // false with its own message, which may be null.
                view.onLoginFailed(e.getMessage(), e instanceof LoginException && ((LoginException) e).tokenRefused);
            }
        });
    }

    /**
     * 账号密码登录
     */
    public static AccountRequest byPassword(String username, String password) {
        return new AccountRequest(CMD_LOGIN_BY_PASSWORD).put("username", username).put("password", password);
    }

    /**
     * 手机号 + 短信验证码登录（新手机号自动注册）
     */
    public static AccountRequest bySmsCode(String phone, String smsCode) {
        return new AccountRequest(CMD_LOGIN_BY_SMS_CODE).put("phone", phone).put("smscode", smsCode);
    }

    /**
     * 用保存的会话令牌登录
     */
    public static AccountRequest bySavedToken(String userId, String token) {
        return new AccountRequest(CMD_LOGIN_BY_SAVED_TOKEN).put("userid", userId).put("token", token);
    }

    /**
     * 注册账号，注册后即登录
     */
    public static AccountRequest register(String username, String password) {
        return new AccountRequest(CMD_REGISTER).put("username", username).put("password", password);
    }

    /**
     * 发出登录请求（阻塞，在工作线程调用），返回登录的用户
     *
     * @param savedToken 用的是保存的令牌：被拒绝时 LoginException.tokenRefused 为 true
     */
    public static UserInfo send(AccountRequest request, boolean savedToken) throws LoginException {
        if (!request.send()) {
            // The token counts as refused only for a saved-token login with a non-zero errCode;
            // errCode 0 never marks it refused.
            throw new LoginException(request.getMessage(), savedToken && request.errCode != 0);
        }
        // The user is parsed from the reply to the request's first command, whose cmd value is
        // stored as an Integer.
        UserInfo userInfo = request.parse((Integer) request.commands.get(0).get("cmd"), UserInfo.class);
        if (userInfo == null) {
            // A send that succeeds but returns no user is a plain failure, never a token refusal.
            throw new LoginException("登录失败，请重试", false);
        }
        return userInfo;
    }

    /**
     * 登录成功（主线程）：保存会话，记下登录方式，清除"主动退出登录"的标记
     */
    public static void onLoggedIn(UserInfo userInfo) {
        // The session is saved first, then the login type is taken from the same user object, then
        // the logout flag is cleared.
        AccountManager.saveUserInfo(userInfo);
        AppPreference.getInstance().setLastLoginType(userInfo.getLoginType());
        DeviceInfo.getInstance().setLogout(false);
    }

    private static List<BanItemInfo> readBanApps(String json) {
        try {
            // optJSONArray gives null when "banapps" is missing or not an array. Any other parse
            // failure, including a null or non-object response, is caught below and also gives
            // null.
            JSONArray banApps = new JSONObject(json).optJSONArray("banapps");
            return banApps == null ? null : AccountRequest.gson.<List<BanItemInfo>>fromJson(banApps.toString(),
                    new TypeToken<List<BanItemInfo>>() {
                    }.getType());
        } catch (Exception e) {
            return null;
        }
    }
}
