/*
 * Robolectric tests of the points screens, each run as the same logged-in user against the local
 * test server that Backend starts before each test and stops after. Screens are opened through
 * AppNavigator with Backend.open, and the screens they start are taken with Backend.started or
 * Backend.next. Results are read from list adapters, from the latest toast, or from the server
 * itself, with a CommandRequest whose reply is parsed into ScoreInfo. The tests cover the detail's
 * income and expense pages, claiming a finished task's reward, and a mall exchange repeated until
 * the balance is too low.
 */
package app.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.android.ui.activity.AppCouponActivity;
import com.brivivia.android.ui.activity.HasGainedScoreActivity;
import com.brivivia.android.ui.activity.IntegralDetailActivity;
import com.brivivia.android.ui.activity.IntegralMallListActivity;
import com.brivivia.android.ui.activity.MakeMoneyActivity;
import com.brivivia.android.ui.activity.MakeMoneyTaskListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.model.CouponInfo;
import app.model.IntegralItem;
import app.navigation.AppNavigator;
import app.request.CommandRequest;
import app.request.ScoreRequest;
import app.ui.fragment.IntegralRecordFragment;
import testing.Probe;

/**
 * Points detail from the gained-points pop-up, a task's reward from the make-money pages,
 * and the points mall, each opened by its navigator call.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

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
    public void detailListsIncomeAndExpenseApart() throws Exception {
        new CommandRequest(10304).send();
        new ScoreRequest().buildRequest();
        HasGainedScoreActivity popup = Backend.open(() -> AppNavigator.openHasGainedScore("score.png"));
        Probe.click(popup.findViewById(R.id.view_turn));
        // Tapping the pop-up's turn view finishes it and starts IntegralDetailActivity, which
        // Backend.started then returns.
        assertTrue(popup.isFinishing());
        final IntegralDetailActivity activity = Backend.started();
        assertEquals(0, activity.mViewPager.getCurrentItem());
        // Pages are filed by their own type field, not by fragment manager order, so pages[0] and
        // pages[2] are the income and expense records whatever order the manager keeps.
        final IntegralRecordFragment[] pages = new IntegralRecordFragment[3];
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            pages[((IntegralRecordFragment) page).type] = (IntegralRecordFragment) page;
        }
        Probe.await(() -> pages[0].adapter.getDataCount() > 0 && pages[2].adapter.getDataCount() > 0);

        List<IntegralItem> expense = pages[2].adapter.getDataList();
        assertEquals(1, expense.size());
        assertEquals("积分抽奖 -20", expense.get(0).getTitle() + " " + expense.get(0).getIntegral());
        for (IntegralItem income : pages[0].adapter.getDataList()) {
            assertTrue(income.getIntegral() > 0);
        }
        // record type 2 (expense) opens on the second page
        IntegralDetailActivity expensePage = Backend.open(() -> AppNavigator.openIntegralDetail(2));
        assertEquals(1, expensePage.mViewPager.getCurrentItem());
    }

    @Test
    public void aDoneTaskIsRewardedOnce() throws Exception {
        new CommandRequest(10304).send();
        final MakeMoneyActivity groups = Backend.open(AppNavigator::openMakeMoney);
        Probe.await(() -> groups.listAdapter.getDataCount() == 4);
        // below the header, the second group: the daily tasks
        Probe.click(Backend.row(groups.listView, 2));
        final MakeMoneyTaskListActivity tasks = Backend.started();
        Probe.await(() -> tasks.listAdapter.getDataCount() == 2);
        assertEquals("日常任务", tasks.titleView.getText().toString());

        Probe.click(operate(tasks, 0));
        // Claiming goes through the server, so the test waits for the first row's button text to
        // change before reading the toast.
        Probe.await(() -> "已完成".equals(operate(tasks, 0).getText().toString()));
        assertEquals("领取成功，积分+10", ShadowToast.getTextOfLatestToast());
        // the draw task is not done yet: its button opens the lottery
        assertEquals("去完成", operate(tasks, 1).getText().toString());
        Probe.click(operate(tasks, 1));
        assertTrue(Backend.next().endsWith("LotteryActivity"));
        // The balance is read back with a fresh request to the server rather than from any screen.
        assertEquals(135, new CommandRequest(10301).send().parse(ScoreInfo.class).score);
    }

    @Test
    public void mallExchangeSpendsPointsForTheCoupon() throws Exception {
        final IntegralMallListActivity mall = Backend.open(AppNavigator::openIntegralMall);
        Probe.await(() -> mall.listAdapter.getDataCount() == 2);
        // The first exchange succeeds and leaves 20 points; the same exchange then fails with the
        // not-enough-points toast, so the goods costs more than 20.
        exchange(mall);
        Probe.await(() -> "兑换成功，代金券已放入我的代金券".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(20, new CommandRequest(10301).send().parse(ScoreInfo.class).score);
        final AppCouponActivity mine = Backend.open(AppNavigator::openAppCoupon);
        Probe.await(() -> mine.listAdapter.getDataCount() == 2);
        // The exchanged coupon shows up as the second of two entries in the user's coupon list,
        // with id 4.
        assertEquals("4", ((CouponInfo) mine.listAdapter.getItem(1)).getCouponId());

        exchange(mall);
        Probe.await(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Holds only the score field of a CommandRequest reply.
     */
    static class ScoreInfo {
        int score;
    }

    /** Taps the first goods and confirms the exchange in the dialog. */
    private static void exchange(IntegralMallListActivity mall) {
        // The confirm button is looked up on the latest shown dialog, so it must follow the row
        // click directly.
        Probe.click(Backend.row(mall.listView, 0));
        Probe.click(ShadowDialog.getLatestDialog().findViewById(R.id.fw_btn_dialog_confirm));
    }

    /**
     * Looks the row up again on every call, so an await can poll the button's text while the list
     * changes.
     */
    private static TextView operate(MakeMoneyTaskListActivity tasks, int position) {
        View row = Backend.row(tasks.listView, position);
        return row.findViewById(R.id.tv_operate);
    }
}
