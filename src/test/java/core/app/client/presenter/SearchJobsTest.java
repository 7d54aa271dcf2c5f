package core.app.client.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Probe.await;

import android.content.Intent;
import android.os.Looper;

import com.brivivia.android.ui.activity.SearchSaleAppActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.core.sdk.common.account.AccountManager;
import app.entity.MessageInfo;
import app.entity.SortTypeItem;
import app.model.AltAccount;
import app.model.AppInfo;
import core.lib.app.presenter.MyGamesPresenter;
import lib.core.app.common.constant.ActionConstants;
import lib.core.base.util.BroadcastUtils;
import server.BackendServer;
import testing.Probe;

/**
 * Issue 11: searching games, searching sale apps, the select-game list and the played-games lists,
 * through the presenters their screens create (the sale-app search through its screen), against
 * the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    static class Search extends Probe.Pages<AppInfo> implements SearchAppPresenter.SearchView {
        List<AppInfo> hotGames;
        List<SortTypeItem> hotClasses;
        List<MessageInfo> banners;
        boolean recommendsLoaded;

        @Override
        public void onRecommendLoadStart() {
            recommendsLoaded = false;
        }

        @Override
        public void onRecommendLoaded(List<AppInfo> appList, List<SortTypeItem> classList, List<MessageInfo> msgList) {
            hotGames = appList;
            hotClasses = classList;
            banners = msgList;
            recommendsLoaded = true;
        }
    }

    static class Games extends Probe.Pages<AppInfo> implements GameListPresenter.GameListView, MyGamesPresenter.IView {
        AppInfo game;
        AltAccount role;

        @Override
        public void onRoleSelected(AppInfo gameInfo, AltAccount altAccount) {
            game = gameInfo;
            role = altAccount;
        }
    }

    @Before
    public void startServer() {
        BackendServer.start(18080);
    }

    @After
    public void stopServer() {
        AccountManager.logout();
        BackendServer.stop();
    }

    @Test
    public void keywordFindsTheMatchingGamesWhileTypingAndRecommendsLoad() throws Exception {
        final Search view = new Search();
        SearchAppPresenter presenter = new SearchAppPresenter(view);

        // Each keystroke searches; only the last keyword's result reaches the screen.
        presenter.search("仙");
        presenter.search("三国");
        await(view::settled);
        assertEquals(List.of("2"), ids(view.items));

        // A class name matches as well as a game name.
        presenter.search("角色扮演");
        await(view::settled);
        assertEquals(List.of("1", "5"), ids(view.items));

        presenter.loadRecommends();
        await(() -> view.recommendsLoaded);
        assertEquals(6, view.hotGames.size());
        assertEquals("角色扮演", view.hotClasses.get(0).getName());
        assertEquals("仙侠", view.banners.get(0).getTitle());
    }

    @Test
    public void saleAppSearchFiltersByKeyword() throws Exception {
        final SearchSaleAppActivity screen = Robolectric.buildActivity(SearchSaleAppActivity.class).setup().get();
        // Before any search the screen lists every game with roles for sale.
        await(() -> screen.listAdapter.getDataCount() == 2);

        screen.mEtKeyword.setText("三国");
        screen.mIvSearch.performClick();
        await(() -> screen.listAdapter.getDataCount() == 1);
        assertEquals("三国战纪", screen.listAdapter.getItem(0).getAppName());

        shadowOf(Looper.getMainLooper()).idle();
        screen.mEtKeyword.setText("");
        screen.mIvSearch.performClick();
        assertEquals("请输入游戏关键字", ShadowToast.getTextOfLatestToast());
        assertEquals(1, screen.listAdapter.getDataCount());
    }

    @Test
    public void selectGameListsGamesAndHearsTheRoleChoice() throws Exception {
        final Games view = new Games();
        GameListPresenter presenter = new GameListPresenter(view);
        presenter.loadData();
        await(view::settled);
        assertEquals(List.of("1", "2", "3", "4", "5", "6"), ids(view.items));

        AppInfo game = view.items.get(1);
        BroadcastUtils.send(new Intent(ActionConstants.ACTION_ROLE_SELECTED)
                .putExtra("appInfo", game).putExtra("altAccount", new AltAccount()));
        await(() -> view.role != null);
        assertEquals("2", view.game.getAppId());

        // Once the screen is gone, a later choice no longer reaches it.
        presenter.release();
        view.role = null;
        BroadcastUtils.send(new Intent(ActionConstants.ACTION_ROLE_SELECTED).putExtra("altAccount", new AltAccount()));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(view.role);
    }

    @Test
    public void myGamesAreTheUsersPlayedGamesAndPlayingGamesAnotherUsers() throws Exception {
        final Games mine = new Games();
        new MyGamesPresenter(mine).loadData();
        await(mine::settled);
        assertTrue(mine.items.isEmpty());

        Probe.login("player01", "abc123");
        new MyGamesPresenter(mine).loadData();
        await(mine::settled);
        assertEquals(List.of("1", "2"), ids(mine.items));

        final Games theirs = new Games();
        new MyGamesPresenter(theirs, "2").loadData();
        await(theirs::settled);
        assertEquals(List.of("3"), ids(theirs.items));
        assertFalse(theirs.failed);
    }

    static List<String> ids(List<AppInfo> apps) {
        List<String> ids = new ArrayList<>();
        for (AppInfo app : apps) {
            ids.add(app.getAppId());
        }
        return ids;
    }
}
