/*
 * Robolectric tests that start the app the way it starts itself, launcher intent through
 * SplashActivity into MainActivity, and check the first-run guide, the agreement dialog, the
 * rebate, market and mine tabs, the update and tip pop-ups and the back key against a
 * BackendServer on port 18080. @Before clears both preference stores and the PopupManager
 * instance, so every test begins like a fresh install. Screens are built only through start(),
 * which records each controller so @After can idle the main looper and destroy all of them.
 * splash() drives the launcher intent; mainPastTheGuide() hands the intent the splash started to
 * MainActivity; main() starts MainActivity directly.
 */
package com.brivivia.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Probe.await;
import static testing.Probe.click;
import static testing.Probe.login;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.sdk.common.account.AccountManager;
import app.navigation.AppPreference;
import app.navigation.PopupManager;
import app.navigation.SettingPreference;
import app.ui.dialog.UserAgreementDialog;
import app.util.CachePaths;
import com.brivivia.android.R;
import com.brivivia.android.ui.dialog.UpdateAppDialog;
import com.brivivia.android.ui.fragment.HomeMarketFragment;
import core.app.client.common.entity.SplashAdInfo;
import core.common.framework.util.Md5Utils;
import server.BackendServer;
import testing.Probe;

/**
 * Start-up as the app starts it: the launcher intent, the main screen with its tabs, the first-run
 * guide and agreement, the rebate, market and mine tabs, the pop-ups and the back key, against the
 * server stand-in. Clicks idle the main looper after them (ButterKnife takes a click only after it).
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    /**
     * The one application object, used for permission grants, the launcher intent and the queue of
     * activities it started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() {
        BackendServer.start(18080);
        // Both permissions are granted before any screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a fresh install: the preferences and the pop-up manager outlive a test's application
        AppPreference.getInstance().preferences.edit().clear().commit();
        SettingPreference.getInstance().preferences.edit().clear().commit();
        // Dropping the static instance discards tip state left by an earlier test.
        PopupManager.instance = null;
    }

    /** Destroys the test's screens: their presenters drop answers that come in after the test. */
    @After
    public void stopServer() {
        // Pending main-looper work runs before the screens are destroyed, not during a later test.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : started) {
            controller.destroy();
        }
        AccountManager.logout();
        BackendServer.stop();
    }

    @Test
    public void launchEndsOnMainActivityWithTheTabsAndDispatchesTheJump() {
        // The jumpdata query value is URL-encoded JSON; the splash hands it on decoded as the
        // "jump" extra, {"type":6}.
        SplashActivity splash = splash("https://api2.app.example/?jumpdata=%7B%22type%22%3A6%7D");

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("{\"type\":6}", next.getStringExtra("jump"));
        assertFalse(next.getParcelableArrayListExtra("splashinfos").isEmpty());
        assertTrue(splash.isFinishing());

        // Called only for its effect: after it MainActivity builds its tabs instead of opening
        // GuideActivity.
        AppPreference.getInstance().isFirstLaunch();
        MainActivity main = start(MainActivity.class, next).get();
        assertEquals(5, main.mMainPager.getAdapter().getCount());
        assertEquals("我的", ((TextView) main.getBottomBar().tabs[4].findViewById(R.id.tv_tab_title)).getText().toString());
        // Dispatching the jump of type 6 makes the main screen start OpenServerActivity.
        assertEquals(OpenServerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstRunShowsTheGuideThenTheMainContent() throws Exception {
        // No isFirstLaunch() call here, so the main screen opens the guide and leaves its content
        // unbuilt.
        ActivityController<MainActivity> controller = start(MainActivity.class, null);
        Intent guide = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        assertFalse(controller.get().initialized);

        ActivityController<GuideActivity> guidePage = Robolectric.buildActivity(GuideActivity.class, guide).setup();
        click(guidePage.get().findViewById(R.id.tv_skip));
        assertTrue(guidePage.get().isFinishing());
        // Pausing and resuming the main screen after the guide finishes is what makes it build its
        // five pages.
        controller.pause().resume();
        guidePage.destroy();

        assertTrue(controller.get().initialized);
        assertEquals(5, controller.get().pagerFragments.size());

        // declined, then started again in the same process with a splash ad (its image cached): asked once
        click(agreement().findViewById(R.id.tv_cancel));
        assertTrue(controller.get().isFinishing());
        SplashAdInfo ad = new SplashAdInfo();
        ad.imgUrl = "https://img.example/splash.png";
        // The ad image is cached under splashCachePath plus the MD5 of its URL, so the restarted
        // screen finds it and keeps the ad.
        File image = new File(CachePaths.splashCachePath + Md5Utils.md5(ad.imgUrl));
        image.getParentFile().mkdirs();
        image.createNewFile();
        Intent again = new Intent(app, MainActivity.class).putParcelableArrayListExtra("splashinfos", new ArrayList<>(List.of(ad)));
        assertNotNull(start(MainActivity.class, again).get().splashAd);
        // Counting showing agreement dialogs proves the second start did not ask again.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UserAgreementDialog && d.isShowing()).count());
    }

    @Test
    public void agreementDialogOpensTheLicenceRemembersConsentOrExits() throws Exception {
        MainActivity main = main();
        UserAgreementDialog dialog = (UserAgreementDialog) agreement();

        // tv_agree only opens the licence page; the dialog stays up until btn_sure.
        click(dialog.findViewById(R.id.tv_agree));
        Intent licence = shadowOf(main).getNextStartedActivity();
        assertTrue(licence.getStringExtra("web_url").endsWith("/html/license.html"));
        assertTrue(dialog.isShowing());
        AppGameWebActivity page = start(AppGameWebActivity.class, licence).get();
        assertTrue(Probe.page(page.webView).contains("用户协议与隐私政策"));

        click(dialog.findViewById(R.id.btn_sure));
        assertFalse(dialog.isShowing());
        assertTrue(SettingPreference.getInstance().isLicenceShown());

        // Clearing the consent flag brings the dialog back on the next start, where cancelling
        // finishes the screen.
        SettingPreference.getInstance().setLicenceShown(false);
        MainActivity again = start(MainActivity.class, null).get();
        click(agreement().findViewById(R.id.tv_cancel));
        assertTrue(again.isFinishing());
    }

    @Test
    public void rebateTabAppliesForARechargeAndBackOffersTheRest() {
        login("player01", "abc123");
        MainActivity main = main();
        click(main.getBottomBar().tabs[2]);
        final RecyclerView list = main.rebateFragment.getRebateList().recyclerView;
        // Waiting for a named row as well as the count makes sure the list has been laid out
        // before rows are looked up.
        await(() -> main.rebateFragment.getUnappliedCount() == 2 && row(list, "仙剑奇缘") != null);

        click(row(list, "三国战纪"));
        // Confirming submits the rebate application: the count drops from 2 to 1 and the row
        // leaves the list.
        click(ShadowDialog.getLatestDialog().findViewById(com.brivivia.sdk.R.id.fw_btn_dialog_confirm));
        await(() -> main.rebateFragment.getUnappliedCount() == 1);
        assertEquals("返利申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        assertNull(row(list, "三国战纪"));

        // leaving with a recharge not applied for asks first; "申请返利" goes back to the tab
        click(main.getBottomBar().tabs[0]);
        back(main);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出吗？", ((TextView) exit.findViewById(com.brivivia.sdk.R.id.fw_tv_dialog_message)).getText().toString());
        click(exit.findViewById(com.brivivia.sdk.R.id.fw_btn_dialog_confirm));
        // With a recharge still unapplied, confirming the exit dialog switches to tab 2 instead of
        // finishing.
        assertEquals(2, main.getCurrentTabId());
        assertFalse(main.isFinishing());
    }

    @Test
    public void marketTabFiltersByGameTypeAndBackClearsTheFilter() {
        MainActivity main = main();
        click(main.getBottomBar().tabs[3]);
        final HomeMarketFragment market = main.marketFragment;
        // The list is read only after the six sort types and the three unfiltered items have both
        // arrived.
        await(() -> market.sortTypesLayout.getChildCount() == 6 && market.getMarketList().adapter.getDataCount() == 3);

        click(market.sortTypesLayout.getChildAt(1));
        await(() -> market.getMarketList().adapter.getDataCount() == 2);
        // The first back only resets the filter to ALL and stays on tab 3; the second returns to
        // tab 0.
        back(main);
        assertEquals(HomeMarketFragment.ALL, market.currentMarkType());
        assertEquals(3, main.getCurrentTabId());
        back(main);
        assertEquals(0, main.getCurrentTabId());
    }

    @Test
    public void mineTabShowsTheUsersScoreAndTwoLongPressesOnSettingsOpenDebug() {
        login("player01", "abc123");
        final MainActivity main = main();
        click(main.getBottomBar().tabs[4]);

        await(() -> "120".equals(main.mineFragment.mTvPointCount.getText().toString()));
        assertEquals("星海旅人", main.mineFragment.mTvNickname.getText().toString());
        assertEquals("账号：player01", main.mineFragment.mTvAccount.getText().toString());

        // One long press starts nothing; the second in a row starts DebugActivity.
        main.mineFragment.mIvSetting.performLongClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        main.mineFragment.mIvSetting.performLongClick();
        assertEquals(DebugActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updateDialogAppearsWhenTheStandInOffersANewerVersion() {
        // the main screen checks for an update once its content is built
        main();

        // The update check runs asynchronously after the content is built, so the test polls for
        // the dialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof UpdateAppDialog);
        UpdateAppDialog dialog = (UpdateAppDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 1.1.0", dialog.mTvTitle.getText().toString());
        click(dialog.mBtnCancel);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void firstPayCouponTipAndAVipsWelfareTipOpenOnceTheNoviceGuideIsDone() {
        login("player01", "abc123");
        mainPastTheGuide();

        // the tips are checked 0.5 s after the main data; the coupons arrive before that
        await(() -> PopupManager.getInstance().getTip(3) != null && PopupManager.getInstance().getTip(3).getStatus() == 2);
        // Advancing 500 ms of looper time runs the delayed tip check once the awaited tip status
        // has been reached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Two coupons ride in FirstPayCouponTipActivity's extras, and the welfare tip carries its
        // title.
        Map<String, Intent> tips = startedScreens();
        assertEquals(2, tips.get(FirstPayCouponTipActivity.class.getName()).getParcelableArrayListExtra("INTENT_KEY_DATAS").size());
        assertEquals("VIP用户每月可领取专属代金券", tips.get(WelfareTipsActivity.class.getName()).getStringExtra("INTENT_KEY_TITLE"));

        // a coupon tip the check finds unprepared fetches its coupons then
        PopupManager.getInstance().updateTipStatus(3, 0);
        PopupManager.getInstance().tryShowCouponTip();
        await(() -> PopupManager.getInstance().getTip(3).getStatus() == 2);
    }

    @Test
    public void imageTipOfTheUsersPopupTypeShowsTheStandInsPicture() {
        login("gamer02", "pass456");
        mainPastTheGuide();

        await(() -> PopupManager.getInstance().getTip(5) != null && PopupManager.getInstance().getTip(5).getStatus() == 2);
        Intent tip = startedScreens().get(HasGainedScoreActivity.class.getName());
        // The tip's image must be downloaded to the path in its extra, checked here by the file's
        // size in bytes.
        assertEquals(1210, new File(tip.getStringExtra("INTENT_KEY_FILE_PATH")).length());
    }

    @Test
    public void backGoesToTheFirstTabThenExitsOnTheSecondPress() {
        MainActivity main = main();
        click(main.getBottomBar().tabs[4]);
        // From tab 4 the first back switches to tab 0; from tab 0 the next back only toasts and a
        // third finishes the screen.
        back(main);
        assertEquals(0, main.getCurrentTabId());

        back(main);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void withRebatesUnappliedBackAsksFirstAndTheDialogExitsOnItsSecondPress() {
        login("player01", "abc123");
        MainActivity main = main();
        await(() -> main.rebateFragment.getUnappliedCount() > 0);
        back(main);
        // With unapplied rebates the first back opens exitDialog instead of switching tabs or
        // toasting.
        assertTrue(main.exitDialog.isShowing());

        // A full down-up back press leaves the dialog up and the screen running; the next down
        // alone finishes the screen.
        main.exitDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.exitDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(main.exitDialog.isShowing());
        assertFalse(main.isFinishing());
        main.exitDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    /** The launcher intent (with the link's data, if any) through the splash's 2.5 s, once its ads have come. */
    private SplashActivity splash(String link) {
        // A null link leaves the launcher intent with no data.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launcher.setData(link == null ? null : Uri.parse(link));
        SplashActivity splash = start(SplashActivity.class, launcher).get();
        // The 2.5 s are advanced only once splashInfos is set, so the splash goes on with its ads
        // loaded.
        await(() -> splash.splashInfos != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        return splash;
    }

    /** The main screen as the launcher starts it, past the splash, its first-run guide and the novice guide. */
    private MainActivity mainPastTheGuide() {
        // The novice-guide step is stored before anything starts, so the main screen reads it when
        // it is built.
        AppPreference.getInstance().setHomeNoviceGuideClickedStep(6);
        SplashActivity splash = splash(null);
        AppPreference.getInstance().isFirstLaunch();
        // The intent the splash started, with its extras, starts MainActivity as the app would.
        return start(MainActivity.class, shadowOf(splash).getNextStartedActivity()).get();
    }

    /** The screens the app started, by class name, each with the Intent that last started it. */
    private Map<String, Intent> startedScreens() {
        Map<String, Intent> screens = new HashMap<>();
        // Drains the queue until it returns null; a later Intent for the same class replaces an
        // earlier one.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            screens.put(next.getComponent().getClassName(), next);
        }
        return screens;
    }

    /** The main screen past its first-run guide. */
    private MainActivity main() {
        AppPreference.getInstance().isFirstLaunch();
        return start(MainActivity.class, null).get();
    }

    private <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume before it is recorded.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller;
    }

    private static void back(Activity activity) {
        // Only the key-down is dispatched; idling afterwards runs what it posted, such as toasts,
        // dialogs and tab switches.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row showing the game, or null (the list may have the apply note as a header). */
    private static View row(RecyclerView list, String appName) {
        // Only laid-out children are searched; header rows have no tv_app_name and are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_app_name);
            if (name != null && appName.equals(name.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static Dialog agreement() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof UserAgreementDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        // Fails the test when no agreement dialog is showing.
        throw new AssertionError("no agreement dialog");
    }
}
