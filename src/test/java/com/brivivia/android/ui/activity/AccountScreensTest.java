/*
 * Robolectric tests of the account screens against BackendServer on port 18080, with clicks
 * enabled through Probe before each test. After each test, pending main looper work runs, the user
 * is logged out and the server stopped. Most tests log in with LoginTask, call Probe.host, open a
 * screen through the navigator or ActionHandler, and take the started activity with Probe.started.
 * They then drive buttons and dialogs, typing in the SMS codes the server recorded, and check the
 * outcome in preferences, AccountManager or toasts.
 */
package com.brivivia.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.brivivia.android.ui.activity.LoginScreensTest.awaitToast;
import static com.brivivia.android.ui.activity.LoginScreensTest.destroy;
import static com.brivivia.android.ui.activity.LoginScreensTest.type;
import static testing.Probe.await;
import static testing.Probe.click;
import static testing.Probe.enableClicks;
import static testing.Probe.host;
import static testing.Probe.started;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.config.ServerConfig;
import app.core.client.task.LoginTask;
import app.core.sdk.common.account.AccountManager;
import app.navigation.AppNavigator;
import app.navigation.SettingPreference;
import com.brivivia.android.R;
import com.brivivia.android.ui.dialog.AreaSelectDialog;
import com.brivivia.sdk.ui.activity.ReBindPhoneActivity;
import lib.game.sdk.common.helper.ActionHandler;
import server.BackendServer;

/**
 * Jobs 11 and 12: the account screens opened as the app opens them (the debug screen through its
 * Intent, the others through the navigator), driven by their buttons against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Kept so tests can read the SMS codes the server sent, through lastSmsCode.
     */
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(18080);
        enableClicks();
    }

    @After
    public void stopServer() {
        // Queued main looper work runs before the logout, so callbacks still pending from the test
        // finish first.
        shadowOf(Looper.getMainLooper()).idle();
        AccountManager.logout();
        BackendServer.stop();
    }

    private static void loginAsPlayer01() throws Exception {
        // Logs in without any screen: the password login is sent and its result handed to
        // LoginTask.onLoggedIn.
        LoginTask.onLoggedIn(LoginTask.send(LoginTask.byPassword("player01", "abc123"), false));
    }

    /**
     * Clicks a list row through its child view, passing the position as the row id too; only rows
     * already laid out have a child to click.
     */
    private static void pick(Dialog dialog, int listId, int position) {
        ListView list = (ListView) dialog.findViewById(listId);
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void debugScreenStoresTheChosenEnvironment() {
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        // Online is checked by default; tapping the test option stores environment 2 at once and
        // shows the restart toast.
        assertTrue(activity.mRbtnUrlOnline.isChecked());

        click(activity.mRbtnUrlTest);

        assertEquals(2, ServerConfig.getEnvironment());
        assertEquals("已切换环境，即将关闭，请重新打开App", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsKeepTheSwitchesAndLogOut() throws Exception {
        loginAsPlayer01();
        host();
        AppNavigator.openSetting();
        SettingActivity activity = started(SettingActivity.class);
        // The stored value is read first, so the test holds whatever the default is; the click
        // must flip it both on screen and in preferences.
        boolean onlyWifi = SettingPreference.getInstance().isOnlyWifiDownload();
        assertEquals(onlyWifi, activity.cbOnlyWifi.isChecked());

        click(activity.cbOnlyWifi);
        assertEquals(!onlyWifi, SettingPreference.getInstance().isOnlyWifiDownload());

        click(activity.btnLogout);
        assertFalse(AccountManager.isLogin());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void userInfoSavesNicknameAndRegionOnTheServer() throws Exception {
        loginAsPlayer01();
        host();
        AppNavigator.openUserInfo();
        UserInfoActivity activity = started(UserInfoActivity.class);
        // The nickname field is filled only once the status view stops loading the profile.
        await(() -> !activity.statusView.isLoading());
        assertEquals("星海旅人", activity.etNickname.getText().toString());

        activity.etNickname.setText("新昵称");
        click(activity.tvRegion);
        await(() -> ShadowDialog.getLatestDialog() instanceof AreaSelectDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Province and then city, each at position 1; the region text joins both with a space,
        // while the save stores the city alone.
        pick(dialog, R.id.lv_province, 1);
        pick(dialog, R.id.lv_city, 1);
        assertEquals("广东省 深圳市", activity.tvRegion.getText().toString());
        click(activity.findViewById(R.id.btn_save));

        awaitToast("保存成功");
        assertEquals("新昵称", AccountManager.getNickname());
        assertEquals("深圳市", AccountManager.getUserInfo().getCity());
    }

    @Test
    public void bindBankCardWithTheCodeSentToTheBoundPhone() throws Exception {
        loginAsPlayer01();
        host();
        AppNavigator.openBindBankCard();
        BindBankCardActivity activity = started(BindBankCardActivity.class);
        await(() -> activity.bankList != null);
        assertEquals("13800000001", activity.mTvPhoneNum.getText().toString());

        click(activity.findViewById(R.id.app_layout_bankcard));
        pick(ShadowDialog.getLatestDialog(), R.id.lv_bank, 1);
        assertEquals("中国建设银行", activity.mTvBankName.getText().toString());
        type(activity, R.id.et_name, "张三");
        type(activity, R.id.et_idcard, "110101199001011234");
        // The region is set as text directly rather than through a dialog.
        activity.mTvRegion.setText("北京市北京市");
        type(activity, R.id.et_card_num, "6222020000000001");
        type(activity, R.id.et_card_num2, "6222020000000002");
        // The two card numbers differ, so this first bind is refused before any code is sent.
        click(activity.mBtnBind);
        awaitToast("两次填写的银行卡号不一样");

        type(activity, R.id.et_card_num2, "6222020000000001");
        click(activity.mTvGetCode);
        // A disabled get-code button marks the send as done; only then does the server hold a code
        // to read.
        await(() -> !activity.mTvGetCode.isEnabled());
        type(activity, R.id.et_verify_code, server.lastSmsCode("13800000001"));
        click(activity.mBtnBind);

        await(activity::isFinishing);
        awaitToast("绑定成功");
        // destroy, from LoginScreensTest, tears down the finished activity.
        destroy(activity);
    }

    @Test
    public void rebindPhoneNeedsTheCodesOfBothPhones() throws Exception {
        loginAsPlayer01();
        host();
        ActionHandler.openChangePhone();
        ReBindPhoneActivity activity = started(ReBindPhoneActivity.class);
        assertEquals("原手机号：13800000001", activity.oldPhoneText.getText().toString());

        click(activity.oldCodeButton);
        awaitToast("验证码已发送原手机号，请注意查收");
        activity.newPhoneEdit.setText("13600000006");
        click(activity.newCodeButton);
        awaitToast("验证码已发送新手机号，请注意查收");
        // After sending, the new-phone button counts down from 60 seconds.
        assertEquals("60s", activity.newCodeButton.getText().toString());

        // Both codes are read from the server, one per phone, before confirming.
        activity.oldCodeEdit.setText(server.lastSmsCode("13800000001"));
        activity.newCodeEdit.setText(server.lastSmsCode("13600000006"));
        click(activity.confirmButton);

        await(activity::isFinishing);
        awaitToast("新手机号绑定成功");
        assertEquals("13600000006", AccountManager.getPhone());
    }
}
