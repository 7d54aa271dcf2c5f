package app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.core.sdk.common.account.AccountManager;
import app.model.AppInfo;
import app.model.PageResult;
import server.BackendServer;
import testing.Probe;

/**
 * The first commit's request classes against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestsTest {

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
    public void feedPagesAreSlicesFollowingLastId() {
        // Page 1 starts from lastId "0" and page 2 from the lastId that page 1 returned, so paging
        // follows ids.
        PageResult<AppInfo> first = new FeedListRequest().loadFeed(1, "0", 4).getResult();
        PageResult<AppInfo> second = new FeedListRequest().loadFeed(2, first.getLastId(), 4).getResult();

        assertEquals(List.of("1", "2", "3", "4"), ids(first.getList()));
        // Six items in all: four on the first page and the remaining two on the second, which
        // therefore reports no more.
        assertEquals(6, first.getTotalCount());
        assertTrue(first.hasMore());
        assertEquals(List.of("5", "6"), ids(second.getList()));
        assertFalse(second.hasMore());
    }

    @Test
    public void homeDataFillsEverySection() {
        HomeDataRequest home = new HomeDataRequest().buildRequest();

        assertTrue(home.isSuccess());
        assertEquals("热门推荐", home.getShowName());
        assertEquals(List.of("1", "2", "6"), ids(home.getShowItems()));
        assertEquals("5", home.getTimeItems().get(0).getAppId());
        assertEquals("星际远征预约开启", home.getBanner().getTitle());
        assertEquals(2, home.getBannerItems().size());
        assertEquals(6, home.getRankData().getDownloadRankList().size());
        assertTrue(home.getHistoryItems().isEmpty());
    }

    @Test
    public void searchFiltersByKeyword() {
        // Only one app matches the keyword, while the second list and the tag list have sizes 6
        // and 3.
        SearchRequest search = new SearchRequest().loadSearch(1, "0", 10, "三国");

        assertTrue(search.isSuccess());
        assertEquals(List.of("2"), ids(search.getResult().getList()));
        assertEquals(6, search.getSecondList().size());
        assertEquals(3, search.getTags().size());
    }

    @Test
    public void drawNeedsTheSessionAndSpendsScore() {
        // Without a login, the draw is refused with a message.
        ScoreRequest guest = new ScoreRequest().buildRequest();
        assertFalse(guest.isSuccess());
        assertEquals("请先登录", guest.getMessage());

        Probe.login("player01", "abc123");
        ScoreRequest draw = new ScoreRequest().buildRequest();

        assertTrue(draw.isSuccess());
        // 120 points, less the cost of 20, plus a prize of 0, 5, 10 or 50
        assertTrue(List.of(100, 105, 110, 150).contains(draw.getScore()));
    }

    /**
     * Keeps list order, so the assertions also check the order the server returns.
     */
    private static List<String> ids(List<AppInfo> apps) {
        List<String> ids = new ArrayList<>();
        for (AppInfo app : apps) {
            ids.add(app.getAppId());
        }
        return ids;
    }
}
