package app.welfare;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;

import com.brivivia.android.ui.activity.IntegralDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import app.core.main.common.model.MakeMoneyTask;
import app.model.CouponInfo;
import app.model.IntegralItem;
import app.model.MallGoods;
import app.model.PageResult;
import app.presenter.IntegralMallPresenter;
import app.presenter.MakeMoneyTaskPresenter;
import app.request.CommandRequest;
import app.request.ScoreRequest;
import app.ui.fragment.IntegralRecordFragment;

/**
 * Job 25: the points detail page as its Intent opens it, a task's reward and the points mall
 * through the presenters their pages create.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    private final List<String> calls = new ArrayList<>();
    private final List<MakeMoneyTask> tasks = new ArrayList<>();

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
    public void detailListsIncomeAndExpenseApart() throws Exception {
        new CommandRequest(10304).send();
        new ScoreRequest().buildRequest();
        Intent intent = new Intent().putExtra("key_tab_index", 2);
        final IntegralDetailActivity activity = Robolectric.buildActivity(IntegralDetailActivity.class, intent).setup().get();
        assertEquals(1, activity.mViewPager.getCurrentItem());
        final IntegralRecordFragment[] pages = new IntegralRecordFragment[3];
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            pages[((IntegralRecordFragment) page).type] = (IntegralRecordFragment) page;
        }
        Backend.await(() -> pages[0].adapter.getDataCount() > 0 && pages[2].adapter.getDataCount() > 0);

        List<IntegralItem> expense = pages[2].adapter.getDataList();
        assertEquals(1, expense.size());
        assertEquals("积分抽奖 -20", expense.get(0).getTitle() + " " + expense.get(0).getIntegral());
        for (IntegralItem income : pages[0].adapter.getDataList()) {
            assertEquals(true, income.getIntegral() > 0);
        }
    }

    @Test
    public void aDoneTaskIsRewardedOnce() throws Exception {
        MakeMoneyTaskPresenter presenter = new MakeMoneyTaskPresenter(new TaskView(), 2);
        presenter.loadData();
        Backend.await(() -> tasks.size() == 2);
        assertEquals("每日签到 0 去完成", row(tasks.get(0)));

        new CommandRequest(10304).send();
        presenter.loadData();
        Backend.await(() -> tasks.size() == 4);
        assertEquals("每日签到 1 领取", row(tasks.get(2)));

        presenter.receiveReward("2", 0);
        Backend.await(() -> calls.contains("领取成功，积分+10"));
        presenter.receiveReward("2", 0);
        Backend.await(() -> "奖励已领取".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(135, new CommandRequest(10301).send().parse(ScoreInfo.class).score);
    }

    @Test
    public void mallExchangeSpendsPointsForTheCoupon() throws Exception {
        IntegralMallPresenter presenter = new IntegralMallPresenter(new MallView());
        presenter.exchange("1");
        Backend.await(() -> calls.contains("兑换成功，代金券已放入我的代金券"));
        assertEquals(20, new CommandRequest(10301).send().parse(ScoreInfo.class).score);
        List<CouponInfo> mine = CouponsTest.load(10603, CouponInfo.class);
        assertEquals("4", mine.get(1).getCouponId());

        presenter.exchange("1");
        Backend.await(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
    }

    static class ScoreInfo {
        int score;
    }

    private static String row(MakeMoneyTask task) {
        return task.getTitle() + " " + task.getStatus() + " " + task.getButtonText();
    }

    class TaskView implements MakeMoneyTaskPresenter.TaskView {
        public void onTaskRewarded(int position, String message) {
            calls.add(message);
        }

        public void onLoadStart() {
        }

        public void onDataLoaded(PageResult<MakeMoneyTask> result, boolean hasMore) {
            tasks.addAll(result.getList());
        }

        public void onRefreshed(PageResult<MakeMoneyTask> result, boolean hasMore) {
        }

        public void onLoadFailed() {
        }
    }

    class MallView implements IntegralMallPresenter.MallView {
        public void onExchanged(String message) {
            calls.add(message);
        }

        public void onLoadStart() {
        }

        public void onDataLoaded(PageResult<MallGoods> result, boolean hasMore) {
        }

        public void onRefreshed(PageResult<MallGoods> result, boolean hasMore) {
        }

        public void onLoadFailed() {
        }
    }
}
