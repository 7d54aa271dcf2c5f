package com.brivivia.android.ui.activity;

import static com.brivivia.android.StartUpTest.await;
import static com.brivivia.android.StartUpTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.core.sdk.common.account.AccountManager;
import app.navigation.AppPreference;
import app.navigation.SettingPreference;
import app.ui.dialog.UserAgreementDialog;
import com.brivivia.android.R;
import com.brivivia.android.ui.dialog.UpdateAppDialog;
import server.BackendServer;

/**
 * Start-up as the app starts it: the launcher intent, the main screen with its tabs, the first-run
 * guide and agreement, the mine tab and the update offer, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        BackendServer.start(18080);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopServer() {
        AccountManager.logout();
        BackendServer.stop();
    }

    @Test
    public void launchEndsOnMainActivityWithTheTabsAndForwardsTheJump() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launcher.setData(Uri.parse("https://api2.app.example/?jumpdata=%7B%22type%22%3A5%7D"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("{\"type\":5}", next.getStringExtra("jump"));
        assertTrue(splash.isFinishing());

        AppPreference.getInstance().isFirstLaunch();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(5, main.mMainPager.getAdapter().getCount());
        assertEquals(0, main.getCurrentTabId());
        assertEquals("我的", ((TextView) main.getBottomBar().tabs[4].findViewById(R.id.tv_tab_title)).getText().toString());
    }

    @Test
    public void firstRunShowsTheGuideThenTheMainContent() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Intent guide = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        assertFalse(controller.get().initialized);

        GuideActivity guidePage = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        guidePage.findViewById(R.id.tv_skip).performClick();
        assertTrue(guidePage.isFinishing());
        controller.pause().resume();

        assertTrue(controller.get().initialized);
        assertEquals(5, controller.get().pagerFragments.size());
    }

    @Test
    public void agreementDialogOpensTheLicenceRemembersConsentOrExits() {
        AppPreference.getInstance().isFirstLaunch();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserAgreementDialog dialog = (UserAgreementDialog) agreement();

        dialog.findViewById(R.id.tv_agree).performClick();
        Intent licence = shadowOf(main).getNextStartedActivity();
        assertTrue(licence.getStringExtra("web_url").endsWith("/html/license.html"));
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btn_sure).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SettingPreference.getInstance().isLicenceShown());

        SettingPreference.getInstance().setLicenceShown(false);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        agreement().findViewById(R.id.tv_cancel).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void mineTabShowsTheUsersScore() {
        AccountManager.saveUserInfo(login("player01", "abc123"));
        AppPreference.getInstance().isFirstLaunch();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(4, 0);

        await(() -> "120".equals(main.mineFragment.mTvPointCount.getText().toString()));
        assertEquals("星海旅人", main.mineFragment.mTvNickname.getText().toString());
        assertEquals("账号：player01", main.mineFragment.mTvAccount.getText().toString());
    }

    @Test
    public void updateDialogAppearsWhenTheStandInOffersANewerVersion() {
        AppPreference.getInstance().isFirstLaunch();
        // the offer is shown at most tipstimes (3) times; the other tests here have shown it before
        AppPreference.getInstance().setMsgShowTime("update-2", 0);
        // the main screen checks for an update once its content is built
        Robolectric.buildActivity(MainActivity.class).setup();

        await(() -> ShadowDialog.getLatestDialog() instanceof UpdateAppDialog);
        UpdateAppDialog dialog = (UpdateAppDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 1.1.0", dialog.mTvTitle.getText().toString());
        dialog.mBtnCancel.performClick();
        assertFalse(dialog.isShowing());
    }

    private static Dialog agreement() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof UserAgreementDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        throw new AssertionError("no agreement dialog");
    }
}
