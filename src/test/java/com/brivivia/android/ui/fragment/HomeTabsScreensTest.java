/*
 * Robolectric tests of MainActivity's home, game-hub and mine tabs against a BackendServer on port
 * 18080. @Before clears the AppConfig tab switches and hot word, saves the stored
 * IS_FIRST_LAUNCHER flag in firstLaunch and marks the app as launched; @After restores that flag.
 * Tests build MainActivity through start(), which keeps the controller and activity in fields, and
 * wait with the local await(), which idles the main looper in 100 ms steps until a condition
 * holds. @After tears the controller down before logging out and stopping the server.
 */
package com.brivivia.android.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.core.sdk.common.account.AccountManager;
import app.navigation.AppPreference;
import app.navigation.RedDotManager;
import app.request.CommandRequest;
import app.ui.fragment.CommentMsgFragment;
import app.ui.fragment.HomeGameH5Fragment;
import com.brivivia.android.R;
import com.brivivia.android.ui.activity.MainActivity;
import com.brivivia.android.ui.activity.MsgActivity;
import lib.core.app.common.constant.AppConfig;
import server.BackendServer;
import testing.Probe;

/**
 * Jobs 3, 4 and 30 on the screens: MainActivity's home, game and mine tabs against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsScreensTest {

    ActivityController<MainActivity> controller;
    MainActivity main;
    boolean firstLaunch;

    @Before
    public void startServer() throws ReflectiveOperationException {
        Probe.enableClicks();
        BackendServer.start(18080);
        // a first run: no saved config, so the H5 and 精品大作 tabs and the hot word come with the fetched one
        AppConfig.h5TabSwitch = 0;
        AppConfig.classicTabSwitch = 0;
        AppConfig.searchHotKey = null;
        // not a first run: the main screen builds its tabs rather than opening the guide
        firstLaunch = AppPreference.getInstance().getBoolean("IS_FIRST_LAUNCHER", true);
        // Called only for its effect, after the old value has been saved.
        AppPreference.getInstance().isFirstLaunch();
    }

    @After
    public void stopServer() {
        // Null when the test never built the main screen.
        if (controller != null) {
            // releases the presenters, so their receivers hear no later test's broadcasts
            controller.pause().stop().destroy();
            // Runs teardown work that destroying the screen posted to the main looper.
            ShadowLooper.idleMainLooper();
        }
        AppPreference.getInstance().putBoolean("IS_FIRST_LAUNCHER", firstLaunch);
        AccountManager.logout();
        BackendServer.stop();
    }

    @Test
    public void homeTabShowsTheStandInsGamesAndPullToRefreshReloads() {
        final HomeMainFragment home = startOnHomeData();
        // Waits for three home tabs and a visible hot word; both depend on the config fetched from
        // the server.
        await(() -> home.tabTitles.size() == 3 && main.gameHubFragment.mTvSearchHotKey.getVisibility() == View.VISIBLE);
        assertEquals("仙剑奇缘", ((TextView) home.mLayoutSearch.findViewById(R.id.tv_search_hot_key)).getText().toString());
        assertEquals("仙剑奇缘", main.gameHubFragment.mTvSearchHotKey.getText().toString());
        // Collects the text of every visible, non-empty TextView under the home view.
        List<String> texts = texts(home.getView(), new ArrayList<String>());
        assertTrue(texts.toString(), texts.containsAll(List.of("BT版", "H5", "精品大作", "福利游戏", "热门推荐", "仙剑奇缘", "三国战纪", "斗地主大师")));

        // The refresh indicator is set by hand before the reload, so seeing it cleared shows the
        // reload has finished.
        home.btFragment.mSwipeRefreshLayout.setRefreshing(true);
        HomeMainBtFragment.refresh(home.btFragment);
        await(() -> !home.btFragment.mSwipeRefreshLayout.isRefreshing());
    }

    @Test
    public void h5TabShowsTheUsersRecentlyPlayedAndTheH5GamesAndClearsItsRedDot() {
        Probe.login("player01", "abc123");
        // the stand-in's red dot 25 (version 1) is shown on the H5 tab until that version is seen
        AppPreference.getInstance().setRedDotVersion(25, "0");
        start();
        await(() -> main.mainFragment.h5Fragment != null && h5RedDot().getVisibility() == View.VISIBLE);
        // Indicator child 1 is the H5 tab, the same child h5RedDot() reads.
        Probe.click(main.mainFragment.mIndicator.getChildAt(1));
        final HomeGameH5Fragment h5 = main.mainFragment.h5Fragment;
        await(() -> h5.adapter != null && h5.adapter.getItemCount() == 2 && h5.playingAdapter.getItemCount() == 2);
        assertEquals(View.VISIBLE, h5.headerContent.getVisibility());
        assertEquals(View.GONE, h5RedDot().getVisibility());
        // Showing the H5 tab stores the seen version "1" and hides the dot.
        assertEquals("1", AppPreference.getInstance().getRedDotVersion(25));
    }

    @Test
    public void messageBadgeCountsTheUsersUnseenMessagesAndIsGoneOnceTheyWereSeenUntilANewOneComes() throws Exception {
        AppPreference.getInstance().setRedDotVersion(4, "0");
        Probe.login("player01", "abc123");
        start();
        Probe.click(main.getBottomBar().tabs[4]);
        final HomeMineFragment mine = main.mineFragment;
        // two system messages and a reply to a comment of the user's
        await(() -> mine.mViewMsgNum.getVisibility() == View.VISIBLE && "3".contentEquals(mine.mViewMsgNum.getText()));
        Probe.click(mine.mIvMsg);
        MsgActivity centre = Probe.started(MsgActivity.class);
        // Opening the message centre clears the badge.
        await(() -> mine.mViewMsgNum.getVisibility() == View.GONE);
        // the replies listed there have been seen
        await(() -> ((CommentMsgFragment) centre.fragments.get(1)).adapter.getDataCount() == 1);

        // another user answers the user's comment
        Probe.login("gamer02", "pass456");
        // The reply is sent while logged in as the other account, then the first account logs in
        // again and sees a badge of 1.
        new CommandRequest(10906).call("commentid", "1", "content", "我也这么觉得");
        Probe.login("player01", "abc123");
        await(() -> mine.mViewMsgNum.getVisibility() == View.VISIBLE && "1".contentEquals(mine.mViewMsgNum.getText()));

        AccountManager.logout();
        // Logging out brings red dot 4's count back to zero.
        await(() -> RedDotManager.getInstance().getRedDotCount(4) == 0);
    }

    @Test
    public void gameTabListsAClassAndARanking() {
        start();
        Probe.click(main.getBottomBar().tabs[1]);
        final HomeGameHubFragment hub = main.gameHubFragment;
        Probe.click(hub.mIndicator.getChildAt(3));
        // Tapping indicator child 3 selects pager page 3, the ranking list read next.
        assertEquals(3, hub.mViewPager.getCurrentItem());
        final GameRankListFragment downloads = (GameRankListFragment) hub.mFragments.get(3);
        // The first three ranked games fill the header, so three headers and three list items are
        // expected.
        await(() -> downloads.mHeaderCount == 3 && downloads.adapter.getItemCount() == 3);
        assertEquals("消消乐园", downloads.mTvAppName1.getText().toString());
        ClassGameListFragment classes = (ClassGameListFragment) hub.mFragments.get(0);
        await(() -> classes.mViewSortType.getAdapter().getItemCount() == 6 && classes.adapter.getItemCount() == 6);
    }

    @Test
    public void homeBlocksOpenTheGameHubOnTheClassAndTheRankingShown() {
        HomeMainBtHotFragment hot = startOnHomeData().btFragment.hotFragment;
        // the class block's second class (id 2) opens the hub's class list on it
        Probe.click(hot.mCollectionSpecialClass.getChildAt(1));
        openNextStarted();
        final ClassGameListFragment classes = (ClassGameListFragment) main.gameHubFragment.mFragments.get(0);
        // The class list is done once its presenter holds sort type "2" and shows that class's
        // single game.
        await(() -> "2".equals(classes.presenter.sortType) && classes.adapter.getItemCount() == 1);
        assertEquals(1, main.getCurrentTabId());
        assertEquals("三国战纪", classes.adapter.getItem(0).getAppName());

        // "all" beside the rankings opens the hub on the ranking shown (下载榜)
        main.selectTab(0, 0);
        // Rank tab 2 is selected before "all" is tapped, so the hub opens on the ranking that is
        // shown, page 3.
        Probe.click(hot.mModuleTabRank.getChildAt(2));
        Probe.click(hot.getView().findViewById(R.id.layout_all_rank));
        openNextStarted();
        await(() -> main.gameHubFragment.mViewPager.getCurrentItem() == 3);
    }

    /** The indicator's tabs are rebuilt when the global config arrives, so the dot is looked up anew. */
    View h5RedDot() {
        // Child 1 of the H5 tab's view is its red dot.
        return ((ViewGroup) main.mainFragment.mIndicator.getChildAt(1)).getChildAt(1);
    }

    void start() {
        // Built with no intent and taken through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    HomeMainFragment startOnHomeData() {
        start();
        final HomeMainFragment home = main.mainFragment;
        // Each fragment in the chain is created asynchronously, so each is null-checked before its
        // fields are read.
        await(() -> home.btFragment != null && home.btFragment.dataLoaded && home.btFragment.hotFragment.mTvBottomTips != null
                && "本APP也是有底线的…".contentEquals(home.btFragment.hotFragment.mTvBottomTips.getText()));
        return home;
    }

    /** The main screen is single-task: the intent it starts for itself comes back through onNewIntent. */
    void openNextStarted() {
        // Idling first lets the pending start land in the queue; newIntent then hands it to the
        // same activity.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        controller.newIntent(next);
    }

    static void await(BooleanSupplier done) {
        // At most 600 rounds of 100 ms looper time (60 s in all) plus a 10 ms real sleep each, so
        // server answers on other threads can arrive; if the condition still fails, assertTrue
        // fails the test.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    static List<String> texts(View view, List<String> out) {
        // Hidden views and their whole subtree are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Empty texts are left out; children are walked depth-first in order, so texts come in
        // layout order.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
