package com.brivivia.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.brivivia.android.R;
import com.umeng.umverify.UMVerifyHelper;

import java.util.function.BooleanSupplier;

import app.core.sdk.common.account.AccountManager;
import app.navigation.PhoneLoginHelper;
import app.user.UserStore;
import lib.shared.sdk.common.account.UserInfo;
import server.BackendServer;

/**
 * The login screens started through their Intents and their buttons: the checks they make before
 * sending, and one-click login falling back to phone login. They compile once the whole app does.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

    private BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.start(18080);
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
    }

    @After
    public void stopServer() {
        UMVerifyHelper.setCarrier(null, null);
        AccountManager.logout();
        BackendServer.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** ButterKnife's click listeners take a click only after the main looper ran since the last one. */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private static void assertToast(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** A user who last logged in by one-click login (login type 1) and has logged out since. */
    private static void lastLoginWasOneClick() {
        UserInfo last = new UserInfo();
        last.userId = "1";
        last.userName = "player01";
        last.loginType = 1;
        UserStore.saveCurrentUser(last);
        UserStore.clearCurrentUser();
    }

    @Test
    public void accountLoginChecksTheLengthsBeforeSending() throws Exception {
        LoginByAccountActivity activity = Robolectric.buildActivity(LoginByAccountActivity.class).setup().get();
        activity.mEtUserName.setText("abc");
        activity.mEtPwd.setText("abc123");
        click(activity.mBtnLogin);
        assertToast("请输入4-16位账号");

        activity.mEtUserName.setText("player01");
        activity.mEtPwd.setText("abc");
        click(activity.mBtnLogin);
        assertToast("请输入4-16位密码");

        activity.mEtPwd.setText("abc123");
        click(activity.mBtnLogin);
        await(activity::isFinishing);
        assertEquals("player01", AccountManager.getUserName());
    }

    @Test
    public void phoneLoginNeedsTheLicenceBoxTicked() throws Exception {
        LoginByPhoneActivity activity = Robolectric.buildActivity(LoginByPhoneActivity.class).setup().get();
        activity.mEtPhone.setText("13900000002");
        click(activity.mTvGetCode);
        await(() -> !activity.mTvGetCode.isEnabled());
        activity.mEtSmsCode.setText(server.lastSmsCode("13900000002"));

        click(activity.mBtnLogin);
        assertToast("请先阅读并勾选同意《用户协议与隐私政策》哦～");
        assertFalse(AccountManager.isLogin());

        activity.mCbLicence.setChecked(true);
        click(activity.mBtnLogin);
        await(activity::isFinishing);
        assertEquals("gamer02", AccountManager.getUserName());
    }

    @Test
    public void oneClickLoginWithoutACarrierFallsBackToPhoneLogin() throws Exception {
        lastLoginWasOneClick();
        LoginByAccountActivity activity = Robolectric.buildActivity(LoginByAccountActivity.class).setup().get();
        PhoneLoginHelper.getInstance().initSdk();

        click(activity.mTvPhoneLogin);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginByPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void oneClickTokenIsSentAndTheRefusalFallsBackToPhoneLogin() throws Exception {
        UMVerifyHelper.setCarrier("CMCC", "carrier-token");
        lastLoginWasOneClick();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        PhoneLoginHelper.getInstance().initSdk();

        PhoneLoginHelper.getInstance().startLogin();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup page = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup root = (ViewGroup) page.getChildAt(0);
        Button loginButton = (Button) root.getChildAt(root.getChildCount() - 1);
        assertEquals("本机手机号一键登录", loginButton.getText().toString());
        loginButton.performClick();

        await(() -> "手机号认证失败".equals(ShadowToast.getTextOfLatestToast()));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginByPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AccountManager.isLogin());
    }
}
