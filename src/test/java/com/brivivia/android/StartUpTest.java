/*
 * Robolectric tests of start-up work, driven through presenters and the push service rather than
 * screens, against BackendServer started on port 18080 before each test; after each, the account
 * is logged out and the server stopped. The splash test checks that start-up data refreshes a
 * saved session and drops it when the server refuses its token. The main test records each
 * MainView callback as a string in calls and reads the unread count, countdown ticks, ad refresh
 * and user change from that list. The push test feeds transmit messages to GeTuiIntentService and
 * checks the notifications it posts.
 */
package com.brivivia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Probe.await;
import static testing.Probe.login;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.brivivia.android.common.third.getui.GeTuiIntentService;
import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.core.sdk.common.account.AccountManager;
import app.util.AdPolicy;
import core.app.client.presenter.SplashPresenter;
import core.common.app.presenter.MainPresenter;
import lib.core.app.common.constant.AppConfig;
import lib.shared.sdk.common.account.UserInfo;
import server.BackendServer;

/**
 * Start-up rules the screens do not show with the stand-in's data (the saved session, the splash
 * countdown, which needs a cached splash image) and push, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    /**
     * Filled by the inner MainView; JUnit builds a new test instance for each test, so the list
     * starts empty every time.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void startServer() {
        BackendServer.start(18080);
    }

    @After
    public void stopServer() {
        // Logging out through the static AccountManager keeps one test's login from reaching the
        // next.
        AccountManager.logout();
        BackendServer.stop();
    }

    @Test
    public void startupDataRefreshesTheSavedSessionAndDropsOneTheServerRefuses() {
        login("player01", "abc123");
        UserInfo saved = AccountManager.getUserInfo();
        // With the saved points zeroed, the await on 120 can pass only once start-up data has
        // replaced the saved info with the server's.
        saved.points = 0;
        AccountManager.saveUserInfo(saved);
        // The callback does nothing; the result is read from AccountManager instead.
        SplashPresenter.SplashView view = infos -> { };
        new SplashPresenter(view).loadStartupData();
        await(() -> AccountManager.getUserInfo().getPoints() == 120);

        UserInfo stale = AccountManager.getUserInfo();
        // A token the server will not accept, so loading start-up data again must end the login.
        stale.token = "expired";
        AccountManager.saveUserInfo(stale);
        new SplashPresenter(view).loadStartupData();
        await(() -> !AccountManager.isLogin());
    }

    @Test
    public void mainCountsDownTheSplashAndFollowsUserAndConfig() {
        login("player01", "abc123");
        // a first run: no saved config, so no H5 tab and no hot word yet
        AppConfig.h5TabSwitch = 0;
        AppConfig.searchHotKey = null;
        MainPresenter presenter = new MainPresenter(new MainView());
        await(() -> calls.contains("refreshed"));
        // two system messages and a reply to a comment of the user's
        assertTrue(calls.contains("unread 3"));

        // Three seconds of main looper time yield four ticks, 3 down to 0, the first at the start.
        presenter.startSplashCountdown();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(List.of("countdown 3", "countdown 2", "countdown 1", "countdown 0"), countdown());

        AdPolicy.requestData();
        await(() -> calls.contains("ads"));
        assertEquals("平台币", AppConfig.currencyName);
        // the home follows the fetched tabs and hot word (its float ad is the same, none)
        assertTrue(calls.contains("float " + MainPresenter.FLOAT_AD_HOME));

        AccountManager.logout();
        await(() -> calls.contains("user changed"));
        // release comes last, after the logout callback has been seen.
        presenter.release();
    }

    @Test
    public void pushMessageBecomesANotificationThatOpensItsJump() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(GeTuiIntentService.class, PushManager.getInstance().getPushIntentService());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The payload's jumpinfo comes back as the jumpdata query parameter of the notification's
        // view link, which is parsed with Gson below.
        push("m1", "{\"title\":\"新服开启\",\"content\":\"仙剑奇缘双线3服今日开启\",\"jumpinfo\":{\"type\":25,\"param\":\"1\"}}");

        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("新服开启", shadowOf(notification).getContentTitle());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        Uri link = open.getData();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // the link is the app's own deep link: the launcher activity forwards jumpdata
        assertEquals(SPLASH, context.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        assertEquals(25, new Gson().fromJson(link.getQueryParameter("jumpdata"), app.model.UrlParser.class).getType());
        // The push manager holds a feedback for the handled message id.
        assertEquals("m1", PushManager.getInstance().getFeedbacks().get(0).messageId);

        // a message for another user is not shown to a guest
        push("m2", "{\"userid\":\"2\",\"title\":\"私信\",\"content\":\"hi\"}");
        // Still one notification: the message for user id 2 posts nothing, since no one is logged
        // in during this test.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }

    /**
     * Class name the notification's link must resolve to through the manifest.
     */
    private static final String SPLASH = "com.brivivia.android.ui.activity.SplashActivity";

    /**
     * Wraps the UTF-8 payload in a transmit message and runs a single start command on a freshly
     * created GeTuiIntentService.
     */
    private static void push(String messageId, String payload) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeTuiIntentService.class);
        intent.putExtra(GTIntentService.EXTRA_MESSAGE, new GTTransmitMessage("app", "task", messageId,
                payload.getBytes(StandardCharsets.UTF_8), "com.brivivia.android", "cid"));
        Robolectric.buildService(GeTuiIntentService.class, intent).create().startCommand(0, 1);
    }

    /**
     * Keeps only the countdown entries of calls, in the order they arrived.
     */
    private List<String> countdown() {
        List<String> ticks = new ArrayList<>();
        for (String call : calls) {
            if (call.startsWith("countdown")) {
                ticks.add(call);
            }
        }
        return ticks;
    }

    private class MainView implements MainPresenter.MainView {
        @Override
        public void onRefreshComplete() {
            calls.add("refreshed");
        }

        @Override
        public void onLoadFailed() {
            calls.add("failed");
        }

        @Override
        public void onDataRefresh() {
            calls.add("user changed");
        }

        @Override
        public void onSplashCountdown(int countdown) {
            calls.add("countdown " + countdown);
        }

        @Override
        public void onAdRefresh() {
            calls.add("ads");
        }

        @Override
        public void onUnreadCountChanged(int count) {
            calls.add("unread " + count);
        }

        @Override
        public void onFloatAdChanged(int adPosType) {
            calls.add("float " + adPosType);
        }
    }
}
