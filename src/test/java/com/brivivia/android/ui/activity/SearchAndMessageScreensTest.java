/*
 * Robolectric tests that open the search, sale-role, my and playing games, message centre and
 * personal center screens and check their lists, views and toasts against a BackendServer on port
 * 18080. Most tests open a screen through an AppNavigator call, take the resulting activity from
 * Probe.started, then poll with Probe.await until its asynchronous loads land before clicking on.
 * The sale-app search is the exception: it is built directly with Robolectric. A login made with
 * Probe.login lives in AccountManager, outside the test instance, so @After logs out before
 * stopping the server.
 */
package com.brivivia.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Probe.await;
import static testing.Probe.click;
import static testing.Probe.host;
import static testing.Probe.row;
import static testing.Probe.started;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.base.BaseListFragment;
import app.common.DeviceInfo;
import app.core.sdk.common.account.AccountManager;
import app.message.MessageFragments;
import app.model.UrlParser;
import app.navigation.AppNavigator;
import server.BackendServer;
import testing.Probe;

/**
 * Search, the select-game list, my and playing games, the message centre and the
 * personal center, each started by its navigator call (the sale-app search through its Intent)
 * against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchAndMessageScreensTest {

    @Before
    public void startServer() throws Exception {
        Probe.enableClicks();
        // The port is fixed, so the server must be stopped after every test before the next one
        // starts it again.
        BackendServer.start(18080);
    }

    @After
    public void stopServer() {
        // Account state outlives the test object, so without this logout a later test would start
        // already logged in.
        AccountManager.logout();
        BackendServer.stop();
    }

    @Test
    public void searchAsksForAKeywordAndFindsGamesByNameOrClass() throws Exception {
        // Every test here that opens a screen through AppNavigator calls host() before the first
        // navigator call.
        host();
        AppNavigator.openSearchApp();
        // The screen is taken by its class from Probe.started, so its package-visible adapters and
        // views can be read directly.
        final SearchAppActivity screen = started(SearchAppActivity.class);
        // Recommendations arrive asynchronously, so the adapters are read only after the loading
        // flag drops.
        await(() -> !screen.loadingRecommends);
        assertEquals(6, screen.recommendAdapter.getDataCount());
        assertEquals("角色扮演", screen.recommendClassAdapter.getItem(0).getName());
        // the first hot tag is the banner; it opens its game
        assertEquals(View.VISIBLE, screen.mLayoutMsgBanner.getVisibility());
        // The banner belongs to the first hot tag, and tapping it must start GameDetailActivity
        // for the game with id "1".
        click(screen.mIvMsgBanner);
        assertEquals("1", started(GameDetailActivity.class).appId);

        // With the keyword box still empty, tapping search only shows the prompt toast and loads
        // no list.
        click(screen.mTvSearch);
        assertEquals("请输入游戏名称/分类进行搜索", ShadowToast.getTextOfLatestToast());

        // Each keystroke searches.
        screen.mEtKeyword.setText("三国");
        await(() -> screen.listAdapter.getDataCount() == 1);
        assertEquals("三国战纪", screen.listAdapter.getItem(0).getAppName());
        assertEquals(View.VISIBLE, screen.listLayout.getVisibility());

        // The search key finds a class name as well as a game name.
        screen.mEtKeyword.setText("角色扮演");
        // The search action on the keyboard runs the same search as typing, and here it matches
        // two games by class.
        screen.mEtKeyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> screen.listAdapter.getDataCount() == 2);
        assertEquals("5", screen.listAdapter.getItem(1).getAppId());

        // A keyword that finds nothing shows the no-result tip over the recommendations.
        screen.mEtKeyword.setText("无此游戏");
        // When nothing matches, the tip is shown and the result list is hidden, leaving the
        // recommendations in view.
        await(() -> screen.mTvNoDataTips.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.listLayout.getVisibility());
    }

    @Test
    public void sellingStepOneClosesOnceARoleOfTheChosenGameIsPicked() throws Exception {
        Probe.login("player01", "abc123");
        host();
        // A null argument opens the sale application with no game chosen, so the game must be
        // picked in SelectGameListActivity.
        AppNavigator.openApplySaleRole(null);
        final ApplySaleRoleActivity apply = started(ApplySaleRoleActivity.class);
        click(apply.mLayoutSelectGame);
        final SelectGameListActivity games = started(SelectGameListActivity.class);
        await(() -> games.listAdapter.getDataCount() == 6);
        // the tip header heads the list
        click(row(games.listView, 1));
        final SelectRoleListActivity roles = started(SelectRoleListActivity.class);
        await(() -> roles.listAdapter.getDataCount() == 1);
        click(row(roles.listView, 0));

        // Picking a role finishes both pickers but keeps the application screen, which now shows
        // the chosen game and role.
        assertTrue(roles.isFinishing());
        assertTrue(games.isFinishing());
        assertFalse(apply.isFinishing());
        assertEquals("仙剑奇缘", apply.mTvGameName.getText().toString());
        assertEquals("小号一", apply.mTvRoleName.getText().toString());
    }

    @Test
    public void saleAppSearchFiltersByKeyword() throws Exception {
        // Built directly rather than through the navigator, so this test needs neither host() nor
        // a login.
        final SearchSaleAppActivity screen = Robolectric.buildActivity(SearchSaleAppActivity.class).setup().get();
        // Before any search the screen lists every game with roles for sale.
        await(() -> screen.listAdapter.getDataCount() == 2);

        screen.mEtKeyword.setText("三国");
        click(screen.mIvSearch);
        await(() -> screen.listAdapter.getDataCount() == 1);
        assertEquals("三国战纪", screen.listAdapter.getItem(0).getAppName());

        // An empty keyword only shows the toast: no search runs, and the list keeps the single
        // result of the previous search.
        screen.mEtKeyword.setText("");
        click(screen.mIvSearch);
        assertEquals("请输入游戏关键字", ShadowToast.getTextOfLatestToast());
        assertEquals(1, screen.listAdapter.getDataCount());
    }

    @Test
    public void myGamesNeedALoginAndPlayingGamesShowAnotherUsers() throws Exception {
        host();
        UrlParser myGames = new UrlParser();
        myGames.type = 18;
        // Without a login this dispatch shows the login toast instead of opening the games list.
        AppNavigator.dispatchAction(myGames);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // Taking the next started activity off the queue removes whatever the logged-out dispatch
        // started, so started() below finds MyGamesActivity.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        Probe.login("player01", "abc123");
        AppNavigator.dispatchAction(myGames);
        final MyGamesActivity mine = started(MyGamesActivity.class);
        await(() -> mine.listAdapter.getDataCount() == 2);

        // "2" is another user's id, so the screen lists that user's one game (id "3") under the
        // title for another user.
        AppNavigator.openPlayingGames("2");
        final PlayingGamesActivity theirs = started(PlayingGamesActivity.class);
        await(() -> theirs.listAdapter.getDataCount() == 1);
        assertEquals("3", theirs.listAdapter.getItem(0).getAppId());
        assertEquals("Ta在玩的游戏", theirs.titleView.getText().toString());
    }

    @Test
    public void messageCentreListsSystemCommentAndServiceMessages() throws Exception {
        Probe.login("player01", "abc123");
        host();
        AppNavigator.openMsg();
        final MsgActivity screen = started(MsgActivity.class);
        // Index 0 holds the system messages and index 1 the comment messages.
        final MessageFragments system = (MessageFragments) screen.fragments.get(0);
        final BaseListFragment<?, ?> comments = (BaseListFragment<?, ?>) screen.fragments.get(1);
        // Each fragment's adapter stays null until that fragment is built, so the null checks come
        // before the counts.
        await(() -> system.adapter != null && system.adapter.getDataCount() == 2
                && comments.adapter != null && comments.adapter.getDataCount() == 1);

        // The newest comment message counts as read once its tab is shown.
        screen.mViewPager.setCurrentItem(1);
        // Showing the comment tab stores the newest comment message's id, "2", under
        // last_read_comment_id.
        await(() -> "2".equals(DeviceInfo.getInstance().getString("last_read_comment_id", null)));
        // it opens the page of the comment it answers, with the answer
        click(row(comments.recyclerView, 0));
        // The opened page must hold both the original comment and the reply to it; on failure the
        // message shows the whole page.
        String page = Probe.page(started(AppGameWebActivity.class).webView);
        assertTrue(page, page.contains("画面很美，剧情也不错。") && page.contains("同感，主线很好玩。"));

        // the service messages entry heads the system messages
        click(row(system.recyclerView, 0));
        final AppServiceMsgActivity service = started(AppServiceMsgActivity.class);
        await(() -> service.listAdapter.getDataCount() == 1);
    }

    @Test
    public void personalCenterShowsTheGivenUserOrTheLoggedInOne() throws Exception {
        Probe.login("player01", "abc123");
        host();
        // An explicit user id shows that user's nickname and the other-user caption for recent
        // games.
        AppNavigator.openPersonalCenter("2");
        final PersonalCenterActivity other = started(PersonalCenterActivity.class);
        await(() -> "山城小侠".equals(other.mTvNickname.getText().toString()));
        assertEquals("Ta最近在玩", other.mTvTxtLatelyPlaying.getText().toString());
        assertTrue(other.mLayoutPlayingLately.isShown());

        // Null shows the logged-in user, with the own-user caption and two recently played games.
        AppNavigator.openPersonalCenter(null);
        final PersonalCenterActivity own = started(PersonalCenterActivity.class);
        await(() -> "星海旅人".equals(own.mTvNickname.getText().toString()));
        assertEquals("我最近在玩", own.mTvTxtLatelyPlaying.getText().toString());
        assertEquals(2, own.playingLatelyAdapter.getDataCount());
    }
}
