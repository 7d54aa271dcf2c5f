/*
 * Robolectric tests of the ranking screens, run as one logged-in user against the local test
 * server that Backend starts and stops around each test. The invite-ranking tests wait for the
 * page's two rows and compare them as strings built by rows. Those rows are ordered by money at
 * first, then by invite count with ranks once the title popup's second item is picked, and a
 * refresh from the server keeps that order. They also toggle the show-name button between its two
 * modes. The user-ranking test opens the page with a ranking type and an optional user id, and
 * checks the selected pager page, the header and the first row through top.
 */
package app.welfare;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.brivivia.android.ui.activity.InviteRankingsActivity;
import com.brivivia.android.ui.activity.UserRankingActivity;
import com.brivivia.android.ui.fragment.UserRankingFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.core.main.common.model.MineUserRanking;
import app.core.sdk.ui.adapter.MainPagerAdapter;
import app.navigation.AppNavigator;
import common.module.app.core.entity.RankingItem;
import testing.Probe;

/**
 * The invite rankings page (sort menu, show-name mode) and the user rankings, each opened
 * by its navigator call.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingsTest {

    @Before
    public void setUp() {
        Backend.start();
        Probe.login("player01", "abc123");
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void inviteRankingsSortByCoinAndByCount() throws Exception {
        final InviteRankingsActivity activity = Backend.open(AppNavigator::openInviteRankings);
        Probe.await(() -> activity.adapter.getDataCount() == 2);
        assertEquals(List.of("山城小侠 30", "星海旅人 20"), rows(activity, false));

        Probe.click(activity.mIvTitleRight);
        // Item 1 of the sort popup switches the list to invite counts, so rows is read with ranks
        // from here on.
        activity.popupWindow.performItemClick(1);
        assertEquals(List.of("1 星海旅人 5", "2 山城小侠 2"), rows(activity, true));
        // reloading asks the server for the same order
        activity.adapter.getDataList().clear();
        activity.presenter.refresh();
        Probe.await(() -> activity.adapter.getDataCount() == 2);
        assertEquals(List.of("1 星海旅人 5", "2 山城小侠 2"), rows(activity, true));
    }

    @Test
    public void showNameModeHidesTheOwnName() throws Exception {
        final InviteRankingsActivity activity = Backend.open(AppNavigator::openInviteRankings);
        // Mode 1 is the state loaded from the server. After the click, both the mode and the list
        // must show the change before the button text is checked.
        Probe.await(() -> activity.showNameMode == 1);
        assertEquals(View.VISIBLE, activity.mBtnShowName.getVisibility());
        assertEquals("低调隐藏名字", activity.mBtnShowName.getText().toString());

        Probe.click(activity.mBtnShowName);
        Probe.await(() -> activity.showNameMode == 2 && rows(activity, false).contains("匿名用户 20"));
        assertEquals("高调展示名字", activity.mBtnShowName.getText().toString());
    }

    @Test
    public void userRankingsRankByTypeAndTellTheUsersPlace() throws Exception {
        UserRankingActivity mine = Backend.open(() -> AppNavigator.openUserRanking(2, null));
        // Type 2 selects pager item 1 here, and type 1 selects item 0 below.
        assertEquals(1, mine.mViewPager.getCurrentItem());
        assertEquals(List.of("我的排名：第1名", "星海旅人 120积分"), top(mine, 1));

        // another user's place, on the coin page the personal center opens
        UserRankingActivity other = Backend.open(() -> AppNavigator.openUserRanking(1, "2"));
        assertEquals(0, other.mViewPager.getCurrentItem());
        assertEquals(List.of("TA的排名：第2名", "星海旅人 100平台币"), top(other, 0));
    }

    /** The header and the first row of a ranking page once loaded. */
    private static List<String> top(UserRankingActivity activity, int page) throws Exception {
        // The fragment is taken from the pager adapter by page index and polled until its adapter
        // holds two entries before the first is read.
        final UserRankingFragment fragment = (UserRankingFragment) ((MainPagerAdapter) activity.mViewPager.getAdapter()).getItem(page);
        Probe.await(() -> fragment.adapter.getDataCount() == 2);
        MineUserRanking first = fragment.adapter.getItem(0);
        return List.of(fragment.headerView.getText().toString(), first.getName() + " " + first.getValue());
    }

    private static List<String> rows(InviteRankingsActivity activity, boolean withRank) {
        List<String> rows = new ArrayList<>();
        for (RankingItem item : activity.adapter.getDataList()) {
            // With ranks each row is rank, name and invite count; without them it is just name and
            // money.
            rows.add((withRank ? item.getRank() + " " : "") + item.getName() + " " + (withRank ? item.getCount() : item.getMoney()));
        }
        return rows;
    }
}
