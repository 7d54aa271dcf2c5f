/*
 * Drives LoginByAccountPresenter and SmsCodeTimer against a BackendServer on port 18080, logging
 * each view and listener callback as a string in events. The presenters report back through the
 * main looper, so awaitEvents sleeps and idles it until enough events arrive. After each test the
 * account is logged out and the server stopped, so no session carries into the next test.
 */
package app.core.client.task;

import static org.junit.Assert.assertEquals;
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

import app.core.sdk.common.account.AccountManager;
import common.module.app.presenter.LoginByAccountPresenter;
import lib.core.sdk.presenter.SmsCodeTimer;
import lib.shared.sdk.common.account.UserInfo;
import server.BackendServer;

/**
 * Account rules below the screens (LoginScreensTest runs the jobs): a refused saved token, and the SMS
 * code timer against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private final List<String> events = new ArrayList<>();

    @Before
    public void startServer() {
        BackendServer.start(18080);
    }

    @After
    public void stopServer() {
        AccountManager.logout();
        BackendServer.stop();
    }

    /** Idles the main looper until the presenter has delivered the expected number of events. */
    private void awaitEvents(int count) throws InterruptedException {
        // At most 300 rounds of 10 ms, about three seconds, before giving up.
        for (int i = 0; i < 300 && events.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The failure message carries the events seen so far.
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
            // Only the first tick (COUNTDOWN_SECONDS) and the tick at 1 are logged, so the
            // expected list does not depend on the ticks in between.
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
        // Two events are awaited: the loading call, then success or failure.
        awaitEvents(2);
    }

    @Test
    public void aSavedTokenTheServerRefusesIsToBeCleared() throws Exception {
        // A real login first, so AccountManager has a user id to pass to the token login.
        login("player01", "abc123");
        events.clear();
        new LoginByAccountPresenter(accountView).loginWithToken("player01", "stale", AccountManager.getUserId());
        awaitEvents(2);
        // Index 1 skips the loading event; the true flag tells the view to clear the refused
        // token.
        assertEquals("failed 登录已失效，请重新登录 true", events.get(1));
    }

    @Test
    public void smsCodeRefusalIsShownAndCancelStopsTheCountdown() throws Exception {
        SmsCodeTimer timer = new SmsCodeTimer(smsListener);
        // An unregistered number yields only a toast and never "sent".
        timer.sendCode("", "", "13700000008", 2);
        awaitEvents(1);
        assertEquals(List.of("toast 该手机号未注册"), events);

        events.clear();
        timer.sendCode("", "", "13800000001", 2);
        awaitEvents(2);
        timer.cancel();
        // Runs the looper past a full 60-second countdown; with no "tick 1" expected, no countdown
        // ticks follow the cancel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(List.of("sent", "tick 60", "finished"), events);
    }
}
