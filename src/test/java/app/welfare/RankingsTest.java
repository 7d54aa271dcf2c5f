package app.welfare;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.brivivia.android.ui.activity.InviteRankingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.core.main.common.model.MineUserRanking;
import app.model.PageResult;
import app.presenter.CommandListPresenter;
import common.module.app.core.entity.RankingItem;
import lib.game.framework.base.PageView;

/**
 * Job 26: the invite rankings page as its Intent opens it (sort menu, show-name mode), and the
 * user rankings through the presenter their pages create.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingsTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.login("player01", "abc123");
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void inviteRankingsSortByCoinAndByCount() throws Exception {
        final InviteRankingsActivity activity = Robolectric.buildActivity(InviteRankingsActivity.class).setup().get();
        Backend.await(() -> activity.adapter.getDataCount() == 2);
        assertEquals(List.of("山城小侠 30", "星海旅人 20"), rows(activity, false));

        activity.showSortMenu();
        activity.popupWindow.performItemClick(1);
        assertEquals(List.of("1 星海旅人 5", "2 山城小侠 2"), rows(activity, true));
        // reloading asks the server for the same order
        activity.adapter.getDataList().clear();
        activity.presenter.refresh();
        Backend.await(() -> activity.adapter.getDataCount() == 2);
        assertEquals(List.of("1 星海旅人 5", "2 山城小侠 2"), rows(activity, true));
    }

    @Test
    public void showNameModeHidesTheOwnName() throws Exception {
        final InviteRankingsActivity activity = Robolectric.buildActivity(InviteRankingsActivity.class).setup().get();
        Backend.await(() -> activity.showNameMode == 1);
        assertEquals(View.VISIBLE, activity.mBtnShowName.getVisibility());
        assertEquals("低调隐藏名字", activity.mBtnShowName.getText().toString());

        activity.mBtnShowName.performClick();
        Backend.await(() -> activity.showNameMode == 2 && rows(activity, false).contains("匿名用户 20"));
        assertEquals("高调展示名字", activity.mBtnShowName.getText().toString());
    }

    @Test
    public void userRankingsRankByTypeAndTellTheUsersPlace() throws Exception {
        final List<PageResult<MineUserRanking>> pages = new ArrayList<>();
        PageView<MineUserRanking> view = new PageView<MineUserRanking>() {
            public void onLoadStart() {
            }

            public void onDataLoaded(PageResult<MineUserRanking> result, boolean hasMore) {
                pages.add(result);
            }

            public void onRefreshed(PageResult<MineUserRanking> result, boolean hasMore) {
            }

            public void onLoadFailed() {
            }
        };
        new CommandListPresenter<>(view, 10306, MineUserRanking.class).param("type", 2).loadData();
        new CommandListPresenter<>(view, 10306, MineUserRanking.class).param("type", 1).param("ouserid", "2").loadData();
        Backend.await(() -> pages.size() == 2);

        PageResult<MineUserRanking> points = pages.get(0).getTips().startsWith("我") ? pages.get(0) : pages.get(1);
        PageResult<MineUserRanking> coins = points == pages.get(0) ? pages.get(1) : pages.get(0);
        assertEquals("星海旅人 120积分", points.getList().get(0).getName() + " " + points.getList().get(0).getValue());
        assertEquals("我的排名：第1名", points.getTips());
        assertEquals("星海旅人 100平台币", coins.getList().get(0).getName() + " " + coins.getList().get(0).getValue());
        assertEquals("TA的排名：第2名", coins.getTips());
    }

    private static List<String> rows(InviteRankingsActivity activity, boolean withRank) {
        List<String> rows = new ArrayList<>();
        for (RankingItem item : activity.adapter.getDataList()) {
            rows.add((withRank ? item.getRank() + " " : "") + item.getName() + " " + (withRank ? item.getCount() : item.getMoney()));
        }
        return rows;
    }
}
