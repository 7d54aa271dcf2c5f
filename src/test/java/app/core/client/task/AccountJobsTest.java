package app.core.client.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.core.sdk.base.model.BanItemInfo;
import app.core.sdk.common.account.AccountManager;
import common.module.app.presenter.LoginByAccountPresenter;
import common.module.app.presenter.RegisterPresenter;
import common.module.sdk.common.user.UserManager;
import lib.core.app.presenter.PhoneLoginPresenter;
import lib.core.sdk.presenter.SmsCodeTimer;
import lib.shared.sdk.common.account.UserInfo;
import server.BackendServer;
import shared.core.app.presenter.FindPwdPresenter;

/**
 * The account jobs through the presenters their screens create, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private final List<String> events = new ArrayList<>();
    private BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.start(18080);
    }

    @After
    public void stopServer() {
        AccountManager.logout();
        BackendServer.stop();
    }

    /** Idles the main looper until the presenter has delivered the expected number of events. */
    private void awaitEvents(int count) throws InterruptedException {
        for (int i = 0; i < 300 && events.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("events so far: " + events, events.size() >= count);
    }

    private final LoginByAccountPresenter.LoginByAccountView accountView = new LoginByAccountPresenter.LoginByAccountView() {
        @Override
        public void onLoginFailed(String msg, boolean clearToken) {
            events.add("failed " + msg + " " + clearToken);
        }

        @Override
        public void onAccountsLoaded(List<UserInfo> accounts) {
            events.add("accounts " + accounts.size() + " " + (accounts.isEmpty() ? "" : accounts.get(0).getUserName()));
        }

        @Override
        public void onLoginSuccess() {
            events.add("success " + AccountManager.getUserName());
        }

        @Override
        public void showLoading() {
            events.add("loading");
        }
    };

    private final SmsCodeTimer.SmsCodeListener smsListener = new SmsCodeTimer.SmsCodeListener() {
        @Override
        public void onCodeSent() {
            events.add("sent");
        }

        @Override
        public void onCountdownTick(int seconds) {
            if (seconds == SmsCodeTimer.COUNTDOWN_SECONDS || seconds == 1) {
                events.add("tick " + seconds);
            }
        }

        @Override
        public void onCountdownFinished() {
            events.add("finished");
        }

        @Override
        public void showToast(String msg) {
            events.add("toast " + msg);
        }
    };

    private void login(String username, String password) throws InterruptedException {
        events.clear();
        new LoginByAccountPresenter(accountView).login(username, password);
        awaitEvents(2);
    }

    @Test
    public void accountLoginChecksThePasswordAndSavesTheSession() throws Exception {
        login("player01", "wrong1");
        assertEquals(List.of("loading", "failed 账号或密码错误 false"), events);
        assertFalse(AccountManager.isLogin());

        login("player01", "abc123");
        assertEquals(List.of("loading", "success player01"), events);
        assertTrue(AccountManager.isLogin());
        assertEquals("player01", UserManager.getAccounts().get(0).getUserName());
    }

    @Test
    public void rememberedAccountLogsInWithItsTokenUntilTheTokenIsRefused() throws Exception {
        login("player01", "abc123");
        AccountManager.logout();
        LoginByAccountPresenter presenter = new LoginByAccountPresenter(accountView);
        events.clear();
        presenter.loadSavedAccounts();
        assertEquals(List.of("accounts 1 player01"), events);
        UserInfo saved = UserManager.getAccounts().get(0);

        events.clear();
        presenter.loginWithToken(saved.getUserName(), saved.getToken(), saved.getUserId());
        awaitEvents(2);
        assertEquals("success player01", events.get(1));

        events.clear();
        presenter.loginWithToken(saved.getUserName(), "stale", saved.getUserId());
        awaitEvents(2);
        assertEquals("failed 登录已失效，请重新登录 true", events.get(1));
    }

    @Test
    public void phoneLoginWithTheCodeTheServerSent() throws Exception {
        String phone = "13700000007";
        new SmsCodeTimer(smsListener).sendCode("", "", phone, 1);
        awaitEvents(2);
        assertEquals(List.of("sent", "tick 60"), events);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(List.of("sent", "tick 60", "tick 1", "finished"), events);

        PhoneLoginPresenter.PhoneLoginView view = new PhoneLoginPresenter.PhoneLoginView() {
            @Override
            public void closeView() {
                events.add("closed " + AccountManager.getPhone());
            }

            @Override
            public void onHistoryLoaded(List<UserInfo> userInfoList) {
                events.add("history " + userInfoList.get(0).getPhone());
            }

            @Override
            public void onRequestError(String errMsg, boolean isFirstPageReq) {
                events.add("error " + errMsg);
            }

            @Override
            public void showLoading() {
            }
        };
        PhoneLoginPresenter presenter = new PhoneLoginPresenter(view);
        String code = server.lastSmsCode(phone);
        events.clear();
        presenter.loginByPhone(phone, "000000".equals(code) ? "111111" : "000000");
        awaitEvents(1);
        assertEquals("error 验证码错误", events.get(0));

        events.clear();
        presenter.loginByPhone(phone, code);
        awaitEvents(1);
        assertEquals("closed " + phone, events.get(0));
        presenter.loadHistory();
        assertEquals("history " + phone, events.get(1));
    }

    @Test
    public void smsCodeRefusalIsShownAndCancelStopsTheCountdown() throws Exception {
        SmsCodeTimer timer = new SmsCodeTimer(smsListener);
        timer.sendCode("", "", "13700000008", 2);
        awaitEvents(1);
        assertEquals(List.of("toast 该手机号未注册"), events);

        events.clear();
        timer.sendCode("", "", "13800000001", 2);
        awaitEvents(2);
        timer.cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(List.of("sent", "tick 60", "finished"), events);
    }

    @Test
    public void findPasswordThenLoginWithTheNewOne() throws Exception {
        String phone = "13800000001";
        new SmsCodeTimer(smsListener).sendCode("", "", phone, 2);
        awaitEvents(1);
        events.clear();
        new FindPwdPresenter(new FindPwdPresenter.FindPwdView() {
            @Override
            public void onResetStart() {
            }

            @Override
            public void onResetFinish() {
            }

            @Override
            public void onResetSuccess(String userName) {
                events.add("reset " + userName);
            }

            @Override
            public void onResetFailed(String msg) {
                events.add("failed " + msg);
            }
        }).resetPassword(phone, server.lastSmsCode(phone), "newpass9");
        awaitEvents(1);
        assertEquals(List.of("reset player01"), events);

        login("player01", "abc123");
        assertEquals("failed 账号或密码错误 false", events.get(1));
        login("player01", "newpass9");
        assertEquals("success player01", events.get(1));
    }

    @Test
    public void registerLogsTheNewAccountIn() throws Exception {
        RegisterPresenter.RegisterView view = new RegisterPresenter.RegisterView() {
            @Override
            public void showLoading() {
            }

            @Override
            public void onRegisterSuccess() {
                events.add("registered " + AccountManager.getUserName() + " " + AccountManager.isLogin());
            }

            @Override
            public void onRegisterFailed(String msg) {
                events.add("failed " + msg);
            }
        };
        new RegisterPresenter(view).register("newbie01", "secret1");
        awaitEvents(1);
        new RegisterPresenter(view).register("newbie01", "secret2");
        awaitEvents(2);
        assertEquals(List.of("registered newbie01 true", "failed 该账号已被注册"), events);

        login("newbie01", "secret1");
        assertEquals("success newbie01", events.get(1));
    }

    @Test
    public void oneClickTokenIsSentAndRefusedByTheServer() throws Exception {
        new LoginTask(new LoginTask.Callback() {
            @Override
            public void onLoginFailed(String tips, boolean promptByTag) {
                events.add("failed " + tips);
            }

            @Override
            public void onLoginStart() {
                events.add("start");
            }

            @Override
            public void onLoginSuccess() {
                events.add("success");
            }

            @Override
            public void onBanAppsLoaded(List<BanItemInfo> banApps) {
                events.add("banned");
            }
        }).loginByToken("carrier-token", "YOUR_UMENG_APPKEY");
        awaitEvents(2);
        assertEquals(List.of("start", "failed 本机号码认证不可用，请使用短信验证码登录"), events);
        assertFalse(AccountManager.isLogin());
    }
}
