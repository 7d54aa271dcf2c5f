/*
 * Drives the games screens of the app in Robolectric the way a user reaches them. Each test opens
 * a screen through an AppNavigator call, takes the started activity from Probe, waits with
 * Probe.await for data from the local BackendServer on port 18080, and then clicks its controls.
 * The text helpers flatten the shown view tree into one " | "-joined string, so one contains()
 * check can assert neighbouring labels in layout order. The setup starts the server and the host
 * screen before every test. The teardown drains the main looper before logging out and stopping
 * the server, so no posted work leaks into the next test.
 */
package com.brivivia.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Probe.await;
import static testing.Probe.click;
import static testing.Probe.host;
import static testing.Probe.started;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import com.brivivia.android.ui.dialog.UpdateAppDialog;
import com.brivivia.android.ui.widget.player.VideoPlayerActivity;

import java.io.File;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import app.base.BaseListFragment;
import app.core.sdk.common.account.AccountManager;
import app.model.AppInfo;
import app.model.ServerInfo;
import app.model.UrlParser;
import app.navigation.AppNavigator;
import app.navigation.AppPreference;
import app.ui.dialog.ShareDialog;
import core.shared.kit.ui.dialog.GiftCodeDialog;
import module.shared.framework.download.task.DownloadTask;
import module.shared.sdk.core.download.TaskManager;
import server.BackendServer;
import shared.core.app.presenter.DownloadPresenter;
import testing.Probe;

/**
 * The games area's jobs started as the app starts them: each screen through its
 * navigator call from the screen in front, then its buttons, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class GamesScreensTest {

    /** The type of the installer's Intent. */
    private static final String APK = "application/vnd.android.package-archive";

    @Before
    public void start() throws Exception {
        // Order matters: file provider roots and clicks are reset before the server starts and
        // before host() puts a screen in front, which the navigator calls launch from.
        Probe.forgetFileProviderRoots();
        Probe.enableClicks();
        BackendServer.start(18080);
        host();
    }

    @After
    public void stop() {
        // Idling first runs callbacks still queued on the main looper while the account and server
        // exist. Otherwise they would run after logout, against a stopped server or in the next
        // test.
        shadowOf(Looper.getMainLooper()).idle();
        AccountManager.logout();
        BackendServer.stop();
    }

    /** The texts shown in the view, in layout order, joined by " | ". */
    private static String texts(View view) {
        // Example: a shown "A" label above a button "B" yields "A | B". Hidden views and empty
        // texts add nothing.
        List<String> out = new ArrayList<>();
        collect(view, out);
        return String.join(" | ", out);
    }

    private static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        // isShown() is false when this view or any ancestor is not visible, so a whole hidden
        // subtree is skipped at its root.
        if (!view.isShown()) {
            return;
        }
        // Buttons and EditTexts are TextViews too, so their labels and typed text are collected as
        // well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        // The loop condition also checks the type, so a plain View simply has no children to
        // visit.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The clickable view holding the shown text, or null. */
    private static View withText(View view, String text) {
        // Only an exact, whole-text match on a shown TextView counts; a substring does not.
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            // Climbs to the first clickable ancestor so a click on it reaches the row's listener.
            // If none is clickable, it stops at the topmost View, whose parent is not a View, and
            // returns that unclickable view. Null comes back only when no shown view has the text.
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            return view;
        }
        // Depth-first in child order, so the first match in layout order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    private static void onWifi() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes ConnectivityManager report a connected Wi-Fi network as active. The media and
        // download tests call this before opening screens that read the connection.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void gameDetailShowsTheStandInsGameWithItsGiftsServersAndTabs() throws Exception {
        // Game "1" is opened by id and name, as a caller would.
        AppNavigator.openGameDetail("1", "仙剑奇缘");
        GameDetailActivity detail = started(GameDetailActivity.class);
        // Waits for both late parts: the tab counts in the header and the related games list. The
        // asserts below read the screen only after both have loaded.
        await(() -> texts(detail).contains("评价(1) | 交易(2)") && texts(detail).contains("相关游戏 | 三国战纪"));

        String screen = texts(detail);
        assertEquals("仙剑奇缘", detail.mTvGameName.getText().toString());
        assertTrue(screen, screen.contains("【活动】首充双倍返利"));
        // Three open servers come back for this game, the count held by the adapter rather than by
        // the shown rows.
        assertEquals(3, detail.openServerAdapter.getDataCount());
        assertTrue(screen, screen.contains("新手礼包 | 金币x1000，强化石x5 | 领取"));
        assertTrue(screen, screen.contains("仙侠 | 双线") && screen.contains("8600人在玩"));
        // The related games never include the game being shown, id "1".
        for (AppInfo game : detail.welfareFragment.relativeGames) {
            assertNotEquals("1", game.getAppId());
        }
        // the claim icon of a game with free coupons opens them
        click(detail.mIvRechargeTip);
        // The coupon dialog is created on the click and shown later, so the wait checks both that
        // it exists and that it is showing.
        await(() -> detail.couponListDialog != null && detail.couponListDialog.isShowing());
        assertTrue(texts(detail.couponListDialog.getWindow().getDecorView()).contains("领取"));
        // Dismissed so the detail is in front again for the clicks that follow.
        detail.couponListDialog.dismiss();
        click(withText(detail, "【活动】首充双倍返利"));
        AppGameWebActivity activity = started(AppGameWebActivity.class);
        // The activity row opens a web screen, and Probe.page reads the loaded page content to
        // find the activity's text.
        assertTrue(Probe.page(activity.webView).contains("首次充值，次日可申请双倍返利"));
        click(detail.mLayoutShare);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        // QQ is not installed here
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "QQ"));
        // No QQ package is installed in the Robolectric package manager, so the share target
        // reports it with a toast.
        assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCommentWrittenFromTheDetailAppearsFirstInItsCommentsAndOpens() throws Exception {
        // Publishing a comment needs a logged-in user.
        Probe.login("player01", "abc123");
        // Tab index 1 opens the detail on its comments tab.
        AppNavigator.openGameDetailWithTab("1", "仙剑奇缘", 1);
        GameDetailActivity detail = started(GameDetailActivity.class);
        await(() -> detail.gameDetail != null && texts(detail).contains("评价(1)"));
        // With one 5-star comment the header score reads 10.0, two points per star.
        assertEquals("10.0", detail.commentFragment.scoreText.getText().toString());
        click(detail.mLayoutPublic);
        // The first try is refused with a dialog because the game's package is not installed.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("你还未下载这款游戏"));

        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.xianjian";
        installed.versionCode = 12;
        // Installing the game's package in the shadow package manager lets the second click open
        // the comment editor.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        click(detail.mLayoutPublic);
        SubmitCommentActivity submit = started(SubmitCommentActivity.class);
        assertEquals("评价游戏", submit.titleView.getText().toString());
        submit.contentView.setText("剧情很感人");
        submit.ratingBar.setRating(3);
        click(submit.submitButton);
        await(submit::isFinishing);
        BaseListFragment<?, ?> comments = detail.commentFragment;
        // Waits for both the header count to reach 2 and the list to show the new text, since they
        // refresh separately.
        await(() -> texts(detail).contains("评价(2)") && texts(comments.recyclerView).contains("剧情很感人"));
        String list = texts(comments.recyclerView);
        // The new comment is listed above the existing one.
        assertTrue(list, list.indexOf("剧情很感人") < list.indexOf("画面很美，剧情也不错。"));

        click(withText(comments.recyclerView, "剧情很感人"));
        CommentDetailActivity comment = started(CommentDetailActivity.class);
        await(() -> texts(comment).contains("剧情很感人"));

        // reopened, the score header counts the new 3 stars beside the 5: 4 stars, 8 of 10
        AppNavigator.openGameDetailWithTab("1", "仙剑奇缘", 1);
        GameDetailActivity again = started(GameDetailActivity.class);
        await(() -> again.gameDetail != null);
        assertEquals("8.0", again.commentFragment.scoreText.getText().toString());
        // progressThree shows the share of 3-star comments: one of the two comments, 50 percent.
        assertEquals(50, again.commentFragment.progressThree.getProgress());
    }

    @Test
    public void aStrategyFavouredOnItsDetailIsInTheFavourites() throws Exception {
        Probe.login("player01", "abc123");
        AppNavigator.openActivityAndStrategy(1);
        ActivityAndStrategyActivity lists = started(ActivityAndStrategyActivity.class);
        // The strategy list loads from the server, so its row is awaited before the click.
        await(() -> withText(lists, "仙剑奇缘门派选择指南") != null);

        click(withText(lists, "仙剑奇缘门派选择指南"));
        StrategyDetailActivity strategy = started(StrategyDetailActivity.class);
        await(() -> withText(strategy, "收藏") != null);
        click(withText(strategy, "收藏"));
        // The label changes once the server accepts the favourite. The favourites screen is opened
        // only after that, so its list already includes it.
        await(() -> withText(strategy, "已收藏") != null);

        AppNavigator.openFavorStrategy(null);
        FavorStrategyActivity favourites = started(FavorStrategyActivity.class);
        await(() -> texts(favourites).contains("仙剑奇缘门派选择指南"));
    }

    @Test
    public void aQuestionAskedFromTheQaListIsListedThereAndInMyQa() throws Exception {
        Probe.login("player01", "abc123");
        // Game id "2" here selects whose questions are listed.
        AppNavigator.openQAList("2");
        QAListActivity questions = started(QAListActivity.class);
        await(() -> texts(questions).contains("三国战纪哪个武将最强？"));

        click(withText(questions, "提问"));
        SubmitQAActivity ask = started(SubmitQAActivity.class);
        ((TextView) ask.findViewById(com.brivivia.android.R.id.et_content)).setText("武将卡怎么得？");
        click(withText(ask, "提交"));
        // After submit, the same list screen still open below shows the new question.
        await(() -> texts(questions).contains("武将卡怎么得？"));

        AppNavigator.openMyQa(null);
        MyQaActivity mine = started(MyQaActivity.class);
        // The header counts this user's questions. It reads 2 once the one just asked is added to
        // the one held before.
        await(() -> texts(mine).contains("发起了 2 次提问"));
        assertTrue(texts(mine).contains("武将卡怎么得？"));
    }

    @Test
    public void receivingAGiftOnItsDetailShowsItsCodeWhichMyGiftsList() throws Exception {
        Probe.login("player01", "abc123");
        AppNavigator.openGameDetail("1", "仙剑奇缘");
        GameDetailActivity detail = started(GameDetailActivity.class);
        await(() -> withText(detail, "新手礼包") != null);

        // A gift row opens its own detail screen.
        click(withText(detail, "新手礼包"));
        GiftBagDetailActivity gift = started(GiftBagDetailActivity.class);
        assertEquals("领取礼包", gift.mAlphaButton.getText().toString());
        click(gift.mAlphaButton);
        await(() -> ShadowDialog.getLatestDialog() instanceof GiftCodeDialog);
        String code = ((GiftCodeDialog) ShadowDialog.getLatestDialog()).code;
        // The code comes from the dialog shown after receiving, and it is 12 characters long.
        assertEquals(12, code.length());
        // After receiving, the same button switches to copying the code.
        assertEquals("复制礼包码", gift.mAlphaButton.getText().toString());

        AppNavigator.openMyGiftList();
        AppMyGiftListActivity mine = started(AppMyGiftListActivity.class);
        // My gifts list shows the received code itself.
        await(() -> texts(mine).contains(code));
        AppNavigator.openAllGiftList();
        AppAllGiftListActivity all = started(AppAllGiftListActivity.class);
        // The all-gifts list shows this gift with a copy action in place of receiving.
        await(() -> texts(all).contains("【仙剑奇缘】新手礼包 | 复制 | 金币x1000"));

        // reopened, the detail shows the gift as received, with its code
        AppNavigator.openGameDetail("1", "仙剑奇缘");
        GameDetailActivity again = started(GameDetailActivity.class);
        await(() -> texts(again).contains("新手礼包 | 礼包码：" + code + " | 复制"));
    }

    @Test
    public void openServerTabsListTheServersOfTodayTomorrowAndYesterday() throws Exception {
        AppNavigator.openOpenServer();
        OpenServerActivity table = started(OpenServerActivity.class);
        List<String> days = new ArrayList<>();
        for (int tab = 0; tab < 3; tab++) {
            // Tab order is today, tomorrow, yesterday, so tab 0 maps to 0 days, 1 to +1 and 2 to
            // -1 in the day computed below.
            BaseListFragment<?, ?> list = (BaseListFragment<?, ?>) table.fragments.get(tab);
            // Each tab loads on its own, so the wait is per tab.
            await(() -> list.adapter != null && list.adapter.getDataCount() > 0);
            LocalDate day = LocalDate.now().plusDays(tab == 0 ? 0 : tab == 1 ? 1 : -1);
            List<String> servers = new ArrayList<>();
            for (int i = 0; i < list.adapter.getDataCount(); i++) {
                AppInfo game = (AppInfo) list.adapter.getItem(i);
                for (ServerInfo server : game.getServerList()) {
                    servers.add(game.getAppName() + " " + server.getServerName());
                    // Each server's open time, in the default zone, falls on its tab's day. For
                    // example, every server in tab 2 opens yesterday.
                    assertEquals(day, Instant.ofEpochMilli(server.getOpenTimeMillis()).atZone(ZoneId.systemDefault()).toLocalDate());
                }
            }
            days.add(String.join(", ", servers));
        }
        // Servers are listed game by game in adapter order. Each game's servers appear within the
        // game, so one game may have servers on several days.
        assertEquals(List.of("仙剑奇缘 双线2服, 三国战纪 群雄1服", "仙剑奇缘 双线3服, 极速赛车 狂飙1服", "仙剑奇缘 双线1服"), days);
    }

    @Test
    public void aGameSubscribedOnItsDetailIsStillSubscribedWhenReopened() throws Exception {
        // This account has not yet subscribed to game "5", so the button first shows the subscribe
        // label.
        Probe.login("gamer02", "pass456");
        AppNavigator.openGameDetail("5", "星际远征");
        GameDetailActivity detail = started(GameDetailActivity.class);
        await(() -> "预约".equals(detail.mBigMagicBtn.getText().toString()));
        click(detail.mBigMagicBtn);
        await(() -> "已预约".equals(detail.mBigMagicBtn.getText().toString()));

        AppNavigator.openGameDetail("5", "星际远征");
        GameDetailActivity again = started(GameDetailActivity.class);
        await(() -> again.gameDetail != null);
        // The state is read back from the server on reopening, not kept by the first screen.
        assertEquals("已预约", again.mBigMagicBtn.getText().toString());
    }

    @Test
    public void aSubscribedGameThatCameOnlineIsRemovedByLongPress() throws Exception {
        // player01 subscribed to 仙剑奇缘 before it came online
        Probe.login("player01", "abc123");
        AppNavigator.openSubscribeGames(null);
        SubscribeGamesActivity subscribed = started(SubscribeGamesActivity.class);
        await(() -> texts(subscribed).contains("仙剑奇缘"));

        // The long press goes to the row found by text, and a confirm dialog follows.
        withText(subscribed, "仙剑奇缘").performLongClick();
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        await(() -> !texts(subscribed).contains("仙剑奇缘"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Only the pressed game is removed; the other subscription stays.
        assertTrue(texts(subscribed).contains("星际远征"));
    }

    @Test
    public void mediaScreensShowTheirPageImagesGifAndVideo() throws Exception {
        AppNavigator.openWebPageWithTitle("https://h5.example/game", "消消乐园");
        AppGameWebActivity page = started(AppGameWebActivity.class);
        assertEquals("消消乐园", page.titleView.getText().toString());
        // The title and url given to the navigator reach the web screen unchanged.
        assertEquals("https://h5.example/game", shadowOf((WebView) page.webView).getLastLoadedUrl());

        // the media strip of a game's detail: its video, its GIF, then its pictures (the stand-in's files)
        onWifi();
        AppNavigator.openGameDetail("4", "极速赛车");
        GameDetailActivity detail = started(GameDetailActivity.class);
        await(() -> detail.gameDetail != null);
        RecyclerView strip = detail.welfareFragment.mRecyclerViewPhoto;
        // Four items: the video, the GIF, then two pictures, matching the order the later clicks
        // rely on.
        assertEquals(4, strip.getAdapter().getItemCount());

        // the GIF is wide (160 x 90): the portrait screen asks to turn, and shows it turned, wide
        click(Probe.row(strip, 1));
        GifPlayActivity portrait = started(GifPlayActivity.class);
        // A wide GIF opened on the portrait screen requests landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, portrait.getRequestedOrientation());
        // Robolectric does not rotate by itself. The qualifiers are switched and the activity is
        // rebuilt from the same Intent, as Android would recreate it after the turn.
        RuntimeEnvironment.setQualifiers("+land");
        GifPlayActivity player = Robolectric.buildActivity(GifPlayActivity.class, portrait.getIntent()).setup().get();
        await(() -> {
            // Advances the looper 200 ms on each poll so the GIF's load can complete before the
            // check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return player.mIvGif.getDrawable() != null && player.mLoadingView.getVisibility() == View.GONE;
        });
        ViewGroup.LayoutParams size = player.mIvGif.getLayoutParams();
        // The shown size keeps the 160:90 ratio within one pixel. For example, a height of 360
        // gives a width of 640.
        assertEquals(160 * size.height / 90, size.width, 1);
        // Back to portrait for the rest of the test.
        RuntimeEnvironment.setQualifiers("+port");

        click(Probe.row(strip, 0));
        VideoPlayerActivity film = started(VideoPlayerActivity.class);
        // The video path points at a file served by the local server on port 18080, and playback
        // has started.
        assertEquals("http://127.0.0.1:18080/files/trailer.mp4", shadowOf(film.videoView).getVideoPath());
        assertTrue(film.videoView.isPlaying());

        // Row 3 must be laid out before Probe.row can find and click it.
        strip.scrollToPosition(3);
        click(Probe.row(strip, 3));
        ImagePreviewActivity gallery = started(ImagePreviewActivity.class);
        // The last strip item is the second of two pictures, so the preview index reads 2/2.
        assertEquals("2/2", ((TextView) gallery.findViewById(com.brivivia.android.R.id.tv_index)).getText().toString());

        // A parsed action with a url is dispatched as a pushed link would be, and it opens the
        // video player on that url.
        AppNavigator.dispatchAction(UrlParser.parse("{\"type\":66,\"url\":\"https://video.example/jump.mp4\"}"));
        VideoPlayerActivity jumped = started(VideoPlayerActivity.class);
        assertEquals("https://video.example/jump.mp4", shadowOf(jumped.videoView).getVideoPath());
    }

    @Test
    public void aGameDownloadedFromItsDetailIsInstalledAndListedInTheDownloads() throws Exception {
        onWifi();
        // A paused task for another game is already queued. The check below shows that starting
        // this game's download leaves it paused.
        DownloadTask paused = TaskManager.addTask(new DownloadTask("http://127.0.0.1:1/a.apk", "hash-a", "仙剑奇缘", "com.example.xianjian"));
        paused.status = DownloadTask.STATUS_PAUSED;
        AppNavigator.openGameDetail("2", "三国战纪");
        GameDetailActivity detail = started(GameDetailActivity.class);
        // The button shows the package size once the detail has loaded.
        await(() -> "下载（70M）".equals(detail.mBigMagicBtn.getText().toString()));

        click(detail.mBigMagicBtn);
        // the completed download and its install are posted one after the other
        await(() -> "安装".equals(detail.mBigMagicBtn.getText().toString())
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The install Intent carries the APK MIME type.
        assertEquals(APK, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getType());
        assertEquals(DownloadTask.STATUS_PAUSED, paused.getStatus());

        click(detail.mIvTitleDownloadManager);
        DownloadManagerActivity downloads = started(DownloadManagerActivity.class);
        // The completed task is the last row, at 100 percent, 256K of 256K.
        assertTrue(texts(downloads), texts(downloads).endsWith("三国战纪 | 安装 | 删除 | 100% | 256K/256K"));

        // the system reports the package installed: the task is deleted, the game named
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.sanguo";
        installed.versionCode = 30;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        // The package is added to the package manager before the broadcast, so receivers that look
        // it up find it installed.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.sanguo")));
        await(() -> "三国战纪安装成功".equals(ShadowToast.getTextOfLatestToast()));
        // the detail still open below offers to open the game
        await(() -> "打开".equals(detail.mBigMagicBtn.getText().toString()));
    }

    @Test
    public void theUpdateOfferedDownloadsItsPackageAndThenInstallsIt() throws Exception {
        onWifi();
        // Both preference calls run before MainActivity is built, so the main screen reads them
        // when it starts.
        AppPreference.getInstance().isFirstLaunch();
        AppPreference.getInstance().setMsgShowTime("update-2", 0);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The update dialog is shown by the main screen after its startup check, so it is awaited.
        await(() -> ShadowDialog.getLatestDialog() instanceof UpdateAppDialog);
        UpdateAppDialog update = (UpdateAppDialog) ShadowDialog.getLatestDialog();

        click(update.mBtnConfirm);
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The first confirm downloads the package and then starts the installer.
        assertEquals(APK, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getType());
        DownloadTask task = TaskManager.getTask(update.gameInfo.getFileHash());
        // The downloaded file is 262144 bytes, 256 KiB, as the server serves it.
        assertEquals(262144, new File(task.getFilePath()).length());
        assertEquals(View.VISIBLE, update.mLayoutBtn.getVisibility());
        click(update.mBtnConfirm);
        // With the file already present, the second confirm starts the installer at once, with no
        // wait.
        assertEquals(APK, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getType());
        // its presenters would refresh the user on the next test's login
        main.destroy();
    }

    @Test
    public void downloadListFollowsATasksProgressAndPausesIt() throws Exception {
        DownloadTask task = TaskManager.addTask(new DownloadTask("http://127.0.0.1:1/a.apk", "hash-a", "仙剑奇缘", "com.example.xianjian"));
        // Set paused directly so the list shows the resume label without any network.
        task.status = DownloadTask.STATUS_PAUSED;
        AppNavigator.openDownloadManager();
        DownloadManagerActivity downloads = started(DownloadManagerActivity.class);
        assertTrue(texts(downloads).contains("仙剑奇缘 | 继续"));

        task.status = DownloadTask.STATUS_DOWNLOADING;
        task.totalBytes = 100;
        task.downloadedBytes = 30;
        // Two poll periods make sure at least one poll reads the new status and progress. 30 of
        // 100 bytes shows as 30%.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * DownloadPresenter.POLL_MILLIS));
        assertTrue(texts(downloads), texts(downloads).contains("仙剑奇缘 | 暂停 | 删除 | 30%"));

        click(withText(downloads, "暂停"));
        // The pause click changes the task itself, not only its row.
        assertEquals(DownloadTask.STATUS_PAUSED, task.getStatus());
        assertTrue(texts(downloads).contains("仙剑奇缘 | 继续"));
    }
}
