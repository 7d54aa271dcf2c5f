/*
 * Runs the home-screen presenters against a BackendServer on port 18080: the main header, the hot
 * list with its home blocks, the H5 tab, the class hub tab, the rank tab and the download badge.
 * Each view callback is logged as a string in events. The tab views share ListView for list start,
 * first page, refresh and failure, and add their own callbacks. Probe.await polls until events
 * reach a state, and Probe.login's login is what makes the home and H5 presenters reload.
 * Presenters kept in presenters are released after each test, then the account is logged out and
 * the server stopped.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.core.client.presenter.HomePresenter;
import app.core.main.presenter.RankListPresenter;
import app.core.sdk.common.account.AccountManager;
import app.entity.BannerItem;
import app.entity.MessageInfo;
import app.entity.SortTypeItem;
import app.model.AppInfo;
import app.model.PageResult;
import app.request.HomeDataRequest;
import app.request.ShowListRequest;
import lib.core.app.common.constant.ActionConstants;
import lib.app.client.presenter.HomeMainPresenter;
import lib.core.base.util.BroadcastUtils;
import lib.game.framework.base.Presenter;
import module.base.app.presenter.HomeMainBtPresenter;
import module.shared.app.presenter.ClassGamePresenter;
import server.BackendServer;
import testing.Probe;

/**
 * The home main tab and game hub tab through the presenters the home fragments create,
 * against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    final List<String> events = new ArrayList<>();
    /** Released after each test, so their receivers hear no later test's broadcasts. */
    final List<Presenter<?>> presenters = new ArrayList<>();

    @After
    public void stopServer() {
        for (Presenter<?> presenter : presenters) {
            presenter.release();
        }
        AccountManager.logout();
        BackendServer.stop();
    }

    @Test
    public void btTabShowsTheStandInsGamesAndPullToRefreshReloads() throws Exception {
        // Stopped before the first loads so that header and hot list both fail.
        BackendServer.stop();
        final HomeMainBtPresenter header = new HomeMainBtPresenter(new HomeMainBtPresenter.HomeView() {
            public void showLoading() {
                events.add("loading");
            }

            public void onDataLoaded(List<BannerItem> banners, List<MessageInfo> rolls, List<MessageInfo> msgBanners,
                                     List<AppInfo> welfareGames, String welfareTitle) {
                events.add("header " + banners.size() + " banners, " + rolls.size() + " messages, "
                        + welfareTitle + " " + ids(welfareGames));
            }

            public void onLoadFailed() {
                events.add("failed");
            }
        });
        // A one-element array lets the anonymous view call the presenter that is created in the
        // same statement.
        final HomePresenter[] hot = new HomePresenter[1];
        presenters.add(header);
        hot[0] = new HomePresenter(new HomePresenter.HomeView() {
            public void showLoading() {
            }

            public void showLoadError() {
                events.add("hot failed");
            }

            public void bindHotData(ShowListRequest data) {
                events.add(data.getShowName() + " " + ids(data.getShowList()));
                // Each hot-list bind starts the home-block request, so the home blocks always load
                // after the hot list.
                hot[0].requestHomeData();
            }

            public void bindHomeData(HomeDataRequest data) {
                events.add("home " + ids(data.getRankData().getSellWellRankList()) + " " + ids(data.getListItems())
                        + " " + ids(data.getHistoryItems()));
            }
        });

        presenters.add(hot[0]);
        header.loadData();
        Probe.await(() -> events.contains("failed"));
        hot[0].requestHotData();
        Probe.await(() -> events.contains("hot failed"));
        // With the server down the home blocks are never requested, since only a successful hot
        // bind asks for them.
        assertEquals(List.of("loading", "failed", "hot failed"), events);

        // pull to refresh with the server back
        BackendServer.start(18080);
        events.clear();
        header.loadData();
        // Two events: loading, then the header.
        Probe.await(() -> events.size() == 2);
        hot[0].requestHotData();
        Probe.await(() -> events.size() == 4);
        // Home blocks carry the sell-well rank, the list items and an empty history, because no
        // one is logged in yet.
        assertEquals(List.of("loading", "header 2 banners, 2 messages, 福利游戏 [1, 2, 4]", "热门推荐 [1, 2, 6]",
                "home [1, 2, 6, 4, 3, 5] [3, 6] []"), events);

        // logging in reloads the home blocks with the user's recently played
        Probe.login("player01", "abc123");
        // The login broadcast reloads only the home blocks, adding a fifth event whose history is
        // now [1, 2].
        Probe.await(() -> events.size() == 5);
        assertEquals("home [1, 2, 6, 4, 3, 5] [3, 6] [1, 2]", events.get(4));
    }

    @Test
    public void h5TabListsH5GamesAndTheUsersRecentlyPlayed() throws Exception {
        BackendServer.start(18080);
        HomeGameH5Presenter presenter = new HomeGameH5Presenter(new H5View());
        presenters.add(presenter);
        presenter.loadData();
        Probe.await(() -> events.size() == 3);
        // Before login the playing list is empty; the first page then holds games 3 and 6.
        assertEquals(List.of("start", "playing []", "list [3, 6]"), events);

        // logging in reloads the first page with the user's recently played
        events.clear();
        Probe.login("player01", "abc123");
        Probe.await(() -> events.size() == 2);
        // After login the first page is delivered through onRefreshed rather than onDataLoaded.
        assertEquals(List.of("playing [1, 2]", "refreshed [3, 6]"), events);
    }

    @Test
    public void gameHubClassTabFiltersByTheClassTheHomeBlockPicked() throws Exception {
        BackendServer.start(18080);
        ClassGamePresenter presenter = new ClassGamePresenter(new ClassView());
        presenters.add(presenter);
        // the home class block opens the hub and broadcasts the class before the list arrives
        Intent pick = new Intent(ActionConstants.ACTION_GAME_CLASS).putExtra("classId", "1");
        // The class pick is broadcast before loadData, and the presenter still reports it as
        // "select 1" after the sort types.
        BroadcastUtils.send(pick);
        presenter.loadData();
        Probe.await(() -> events.size() == 4);
        assertEquals(List.of("start", "sorts [1, 2, 3, 4, 5]", "select 1", "list [1, 2, 3, 4, 5, 6]"), events);

        events.clear();
        // Loading sort type "1" reloads the list with only games 1 and 5.
        presenter.loadSortType("1");
        Probe.await(() -> events.size() == 2);
        assertEquals(List.of("start", "list [1, 5]"), events);
    }

    @Test
    public void rankTabPutsTheTopThreeInTheHeader() throws Exception {
        BackendServer.start(18080);
        RankListPresenter presenter = new RankListPresenter(new RankView(), 2);
        presenter.loadData();
        Probe.await(() -> events.size() == 4);
        // most downloaded first: 3 (30500), 6 (21000), 1 (12800), then 2, 4, 5
        assertEquals(List.of("start", "sorts 5", "header [3, 6, 1]", "list [2, 4, 5]"), events);

        events.clear();
        // Rank type 1 with sort "1" yields just two games; both go to the header, leaving the list
        // empty.
        new RankListPresenter(new RankView(), 1).setSortType("1");
        Probe.await(() -> events.size() == 4);
        assertEquals(List.of("start", "sorts 5", "header [1, 5]", "list []"), events);
    }

    @Test
    public void downloadBadgeFollowsInstallBroadcastsUntilReleased() throws Exception {
        // The lambda is the badge view, logging once per update.
        HomeMainPresenter presenter = new HomeMainPresenter(() -> events.add("badge"));
        BroadcastUtils.send(new Intent(ActionConstants.ACTION_PACKAGE_ADDED));
        shadowOf(Looper.getMainLooper()).idle();
        // After release the removal broadcast no longer reaches the presenter, so only one "badge"
        // is logged.
        presenter.release();
        BroadcastUtils.send(new Intent(ActionConstants.ACTION_PACKAGE_REMOVED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("badge"), events);
    }

    /**
     * Adds the H5 tab's recently played list to the shared list logging.
     */
    class H5View extends ListView implements HomeGameH5Presenter.HomeGameH5View {
        public void showPlayingList(List<AppInfo> playingList) {
            events.add("playing " + ids(playingList));
        }
    }

    /**
     * Adds the class tab's default pick and sort-type ids to the shared list logging.
     */
    class ClassView extends ListView implements ClassGamePresenter.ClassGameView {
        public void setDefaultSortType(String sortType) {
            events.add("select " + sortType);
        }

        public void setSortTypes(List<SortTypeItem> items) {
            List<String> ids = new ArrayList<>();
            for (SortTypeItem item : items) {
                ids.add(item.getId());
            }
            events.add("sorts " + ids);
        }
    }

    /**
     * Adds the rank tab's header list and sort-type count to the shared list logging.
     */
    class RankView extends ListView implements RankListPresenter.RankListView {
        public void bindHeaderData(List<AppInfo> list) {
            events.add("header " + ids(list));
        }

        public void onSortTypesLoaded(List<SortTypeItem> list) {
            events.add("sorts " + list.size());
        }
    }

    /**
     * Public methods shared by the tab views, so each subclass meets its view interface through
     * inheritance.
     */
    class ListView {
        public void onLoadStart() {
            events.add("start");
        }

        public void onDataLoaded(PageResult<AppInfo> result, boolean hasMore) {
            events.add("list " + ids(result.getList()));
        }

        public void onRefreshed(PageResult<AppInfo> result, boolean hasMore) {
            events.add("refreshed " + ids(result.getList()));
        }

        public void onLoadFailed() {
            events.add("failed");
        }
    }

    /**
     * Reduces a game list to its app ids in order, which keeps the expected strings short.
     */
    static List<String> ids(List<AppInfo> apps) {
        List<String> ids = new ArrayList<>();
        for (AppInfo app : apps) {
            ids.add(app.getAppId());
        }
        return ids;
    }
}
