/*
 * Drives the login, register, password-reset and one-click login screens in Robolectric against
 * the local BackendServer on port 18080. Each test starts from host() or a navigator call, fills
 * the fields, clicks, and asserts through toasts, finishing activities and AccountManager state.
 * The setup marks the SIM ready and clears the AppPreference login choices, because that singleton
 * outlives a test. The teardown drains the main looper and resets the one-click helper's carrier
 * before logging out and stopping the server. The SMS codes the screens request are read back from
 * the server with lastSmsCode.
 */
package com.brivivia.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Probe.await;
import static testing.Probe.click;
import static testing.Probe.enableClicks;
import static testing.Probe.host;
import static testing.Probe.started;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import androidx.test.platform.app.InstrumentationRegistry;
import com.brivivia.android.R;
import com.umeng.umverify.UMVerifyHelper;

import app.core.client.task.LoginTask;
import app.core.sdk.common.account.AccountManager;
import app.navigation.AppNavigator;
import app.navigation.AppPreference;
import app.navigation.PhoneLoginHelper;
import app.user.UserStore;
import lib.shared.sdk.common.account.UserInfo;
import server.BackendServer;

/**
 * Jobs 7-10 from where the app starts them (the login gate AppNavigator.openLoginByAccount and the
 * links on the login pages), driven by their buttons against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

    /**
     * Kept so tests can read sent SMS codes and tie a carrier token to a phone number.
     */
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(18080);
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // A ready SIM state is set for the phone and one-click login paths, which read it through
        // TelephonyManager.
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        enableClicks();
        // AppPreference is a singleton that outlives the test: no login type or auto-login choice
        // is left from another test.
        AppPreference.getInstance().setLastLoginType(-1);
        AppPreference.getInstance().setAutoLogin(true);
    }

    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle();
        // Clears the carrier set by the one-click tests, so a later test starts without a carrier.
        UMVerifyHelper.setCarrier(null, null);
        AccountManager.logout();
        BackendServer.stop();
    }

    static void awaitToast(String text) throws InterruptedException {
        // Polls until the latest toast equals the text. An earlier toast with the same text would
        // satisfy it at once.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Destroys a finished screen as Android does, then lets its SMS countdown tick on a while. */
    static void destroy(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
        // Three seconds of looper time let the countdown's posted ticks run while the screen is
        // gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A user who last logged in by one-click login (login type 1) and has logged out since. */
    private static void lastLoginWasOneClick() {
        // Saving and then clearing at once leaves nobody logged in, while the saved record still
        // carries loginType 1.
        UserInfo last = new UserInfo();
        last.userId = "1";
        last.userName = "player01";
        last.loginType = 1;
        UserStore.saveCurrentUser(last);
        UserStore.clearCurrentUser();
    }

    @Test
    public void accountLoginChecksTheLengthsAndThePassword() throws Exception {
        host();
        // The name passed in is too short for the 4-16 rule, so the first click fails the account
        // length check.
        AppNavigator.openLoginByAccount("abc");
        LoginByAccountActivity activity = started(LoginByAccountActivity.class);
        activity.mEtPwd.setText("abc123");
        click(activity.mBtnLogin);
        awaitToast("请输入4-16位账号");

        activity.mEtUserName.setText("player01");
        // Three characters fail the 4-16 password length check.
        activity.mEtPwd.setText("abc");
        click(activity.mBtnLogin);
        awaitToast("请输入4-16位密码");

        activity.mEtPwd.setText("wrong1");
        click(activity.mBtnLogin);
        // A well-formed but wrong password is refused by the server, and no one is logged in.
        awaitToast("账号或密码错误");
        assertFalse(AccountManager.isLogin());

        activity.mEtPwd.setText("abc123");
        click(activity.mBtnLogin);
        await(activity::isFinishing);
        assertEquals("player01", AccountManager.getUserName());
    }

    @Test
    public void savedAccountLogsInWithItsTokenOnlyWhileAutoLoginIsKept() throws Exception {
        LoginByAccountActivity activity = savedAccountPage();
        assertEquals("player01", activity.mEtUserName.getText().toString());
        assertTrue(activity.hasSavedPassword);

        // Unchecking save-password still logs in with the saved token this time. On the next visit
        // the name is kept but the password is not.
        activity.mPpxCbSavePwd.setChecked(false);
        click(activity.mBtnLogin);
        await(activity::isFinishing);
        assertTrue(AccountManager.isLogin());

        AccountManager.logout();
        AppNavigator.openLoginPage();
        LoginByAccountActivity again = started(LoginByAccountActivity.class);
        assertEquals("player01", again.mEtUserName.getText().toString());
        assertEquals("", again.mEtPwd.getText().toString());
    }

    @Test
    public void editingTheNameOfASavedAccountDropsItsToken() throws Exception {
        LoginByAccountActivity activity = savedAccountPage();
        assertTrue(activity.hasSavedPassword);

        // Any change to the name drops the saved token. The password field is then empty, and the
        // length check fails before any request is sent.
        activity.mEtUserName.append("x");
        click(activity.mBtnLogin);
        awaitToast("请输入4-16位密码");
        assertFalse(AccountManager.isLogin());
    }

    /** The account login page a returning player01 gets, the account and its token saved. */
    private static LoginByAccountActivity savedAccountPage() throws Exception {
        // Logs in through LoginTask directly, without UI, so the account and its token are saved.
        // The logout after it leaves them saved for the page.
        LoginTask.onLoggedIn(LoginTask.send(LoginTask.byPassword("player01", "abc123"), false));
        AccountManager.logout();
        host();
        AppNavigator.openLoginPage();
        return started(LoginByAccountActivity.class);
    }

    @Test
    public void phoneLoginNeedsTheLicenceBoxTicked() throws Exception {
        host();
        AppNavigator.openLoginPage();
        LoginByPhoneActivity activity = started(LoginByPhoneActivity.class);
        activity.mEtPhone.setText("13900000002");
        click(activity.mTvGetCode);
        // The get-code button disables itself once the code is requested, which marks the SMS as
        // sent.
        await(() -> !activity.mTvGetCode.isEnabled());
        activity.mEtSmsCode.setText(server.lastSmsCode("13900000002"));

        click(activity.mBtnLogin);
        // Without the licence box ticked the login is refused on the screen, even with a valid
        // code.
        awaitToast("请先阅读并勾选同意《用户协议与隐私政策》哦～");
        assertFalse(AccountManager.isLogin());

        activity.mCbLicence.setChecked(true);
        click(activity.mBtnLogin);
        await(activity::isFinishing);
        assertEquals("gamer02", AccountManager.getUserName());
        // Destroying the finished screen lets its countdown end, so it does not tick into the next
        // screen.
        destroy(activity);

        // The number is remembered for the next phone login, which the login gate now opens.
        AccountManager.logout();
        host();
        // After a phone login, the same navigator call opens the phone page prefilled with the
        // remembered number.
        AppNavigator.openLoginPage();
        LoginByPhoneActivity again = started(LoginByPhoneActivity.class);
        assertEquals("13900000002", again.mEtPhone.getText().toString());
        assertEquals(View.VISIBLE, again.mIvMore.getVisibility());
    }

    @Test
    public void registerFromTheLoginPageLogsTheNewAccountIn() throws Exception {
        host();
        AppNavigator.openLoginByAccount("newbie01");
        LoginByAccountActivity login = started(LoginByAccountActivity.class);
        click(login.mTvRegister);
        RegisterActivity activity = started(RegisterActivity.class);
        activity.etUserName.setText("newbie01");
        // the shortest password the screen takes
        activity.etPwd.setText("abcd");
        activity.etPwdAgain.setText("abcd");
        activity.cbLicence.setChecked(true);
        click(activity.findViewById(R.id.btn_register));

        await(activity::isFinishing);
        assertEquals("newbie01", AccountManager.getUserName());
        // Registering also finishes the login page that opened it, so the user returns past both.
        assertTrue(login.isFinishing());
    }

    @Test
    public void findPasswordThenLogInWithTheNewOne() throws Exception {
        host();
        AppNavigator.openLoginByAccount("player01");
        LoginByAccountActivity login = started(LoginByAccountActivity.class);
        click(login.mTvFindPwd);
        FindPwdActivity activity = started(FindPwdActivity.class);
        activity.mEtPhone.setText("13800000001");
        click(activity.mTvGetCode);
        await(() -> !activity.mTvGetCode.isEnabled());
        activity.mEtCode.setText(server.lastSmsCode("13800000001"));
        activity.mEtNewPwd.setText("np99");
        click(activity.mBtnSubmit);
        await(activity::isFinishing);

        LoginByAccountActivity again = started(LoginByAccountActivity.class);
        assertEquals("player01", again.mEtUserName.getText().toString());
        again.mEtPwd.setText("abc123");
        click(again.mBtnLogin);
        // The old password is rejected once the reset has gone through.
        awaitToast("账号或密码错误");
        again.mEtPwd.setText("np99");
        click(again.mBtnLogin);
        await(again::isFinishing);
        assertTrue(AccountManager.isLogin());
    }

    @Test
    public void oneClickLoginWithoutACarrierFallsBackToPhoneLogin() throws Exception {
        lastLoginWasOneClick();
        host();
        AppNavigator.openLoginPage();
        LoginByAccountActivity activity = started(LoginByAccountActivity.class);
        // Initialised after the page is up, with no carrier set, so one-click login cannot be
        // offered.
        PhoneLoginHelper.getInstance().initSdk();

        click(activity.mTvPhoneLogin);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginByPhoneActivity.class.getName(), next.getComponent().getClassName());
        // Falls back by starting the phone login and finishing this page.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void oneClickTokenIsSentAndTheRefusalFallsBackToPhoneLogin() throws Exception {
        // A carrier token is available, but the server knows no phone for it, so authentication
        // fails.
        UMVerifyHelper.setCarrier("CMCC", "carrier-token");
        lastLoginWasOneClick();
        Activity screen = host();
        PhoneLoginHelper.getInstance().initSdk();

        click(oneClickLoginButton());

        awaitToast("手机号认证失败");
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginByPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AccountManager.isLogin());
    }

    @Test
    public void oneClickTokenTheCarrierTiedToAPhoneLogsItsUserIn() throws Exception {
        UMVerifyHelper.setCarrier("CMCC", "carrier-token");
        // Ties the token to the phone number of the account expected to log in.
        server.tieCarrierToken("carrier-token", "13900000002");
        lastLoginWasOneClick();
        host();
        PhoneLoginHelper.getInstance().initSdk();

        click(oneClickLoginButton());
        await(AccountManager::isLogin);
        assertEquals("gamer02", AccountManager.getUserName());
        // The login type recorded is that of one-click login.
        assertEquals(1, AccountManager.getUserInfo().loginType);
    }

    /** Starts one-click login and gives the login button of the auth page it shows. */
    private static Button oneClickLoginButton() {
        PhoneLoginHelper.getInstance().startLogin();
        // Idling lets the helper show its auth dialog before the view tree is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup page = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup root = (ViewGroup) page.getChildAt(0);
        // The button is taken as the last child of the dialog's content root. The assert on its
        // label guards that position.
        Button loginButton = (Button) root.getChildAt(root.getChildCount() - 1);
        assertEquals("本机手机号一键登录", loginButton.getText().toString());
        return loginButton;
    }
}
