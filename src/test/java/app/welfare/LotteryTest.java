/*
 * Robolectric tests of the lottery screen. Backend starts the local test server before each test
 * and stops it after. Each test logs a user in with Probe, opens LotteryActivity through a
 * navigator call with Backend.open, and polls the screen's fields with Probe.await until the
 * server's answers arrive. One test checks that a user short of points can start no draw, from the
 * button or the presenter; the other checks that a draw takes its cost and the panel rolls to its
 * target.
 */
package app.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.android.ui.activity.LotteryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.navigation.AppNavigator;
import app.util.AdPolicy;
import lib.core.app.common.constant.AppConfig;
import testing.Probe;

/**
 * The lottery page opened by its navigator call, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LotteryTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void tooFewPointsCannotDraw() throws Exception {
        Probe.login("gamer02", "pass456");
        // the global config the main screen loads holds the points intro behind the rule icon
        AdPolicy.requestData();
        // Waiting here means the later rule-dialog check compares against a loaded intro rather
        // than an empty one.
        Probe.await(() -> !TextUtils.isEmpty(AppConfig.scoreIntro));
        final LotteryActivity activity = Backend.open(AppNavigator::openLottery);
        Probe.await(() -> activity.mLotteryPanel.count > 0);

        assertEquals("10", activity.mTvScore.getText().toString());
        assertEquals("(不足20积分)", activity.mLotteryPanel.tipsView.getText().toString());
        // The start button's parent is clicked, not the button itself; with 10 points against a
        // cost of 20 the panel must stay still.
        Probe.click((View) activity.mLotteryPanel.startButton.getParent());
        assertFalse(activity.mLotteryPanel.isRolling());
        // the server refuses a draw all the same
        activity.presenter.startDraw();
        Probe.await(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.mLotteryPanel.isRolling());
        assertEquals(10, activity.score);

        Probe.click(activity.mIvSignRule);
        TextView intro = ShadowDialog.getLatestDialog().findViewById(R.id.fw_tv_dialog_message);
        assertEquals(AppConfig.scoreIntro, intro.getText().toString());
    }

    @Test
    public void drawSpendsPointsAndRollsToThePrize() throws Exception {
        Probe.login("player01", "abc123");
        final LotteryActivity activity = Backend.open(AppNavigator::openLottery);
        Probe.await(() -> activity.mLotteryPanel.count == 8);
        assertEquals("(消耗20积分)", activity.mLotteryPanel.tipsView.getText().toString());

        Probe.click((View) activity.mLotteryPanel.startButton.getParent());
        Probe.await(() -> activity.mLotteryPanel.isRolling());
        // 120 points, less the cost of 20, plus a prize of 0, 5, 10 or 50
        assertTrue(List.of(100, 105, 110, 150).contains(activity.score));
        // While the panel rolls, activity.score already holds the new balance but the text still
        // shows the old 120; the text catches up only after the roll ends.
        assertEquals("120", activity.mTvScore.getText().toString());

        // Five seconds of main looper time let the roll finish, so the shown score and the panel
        // position both match the drawn result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(activity.mLotteryPanel.isRolling());
        assertEquals(String.valueOf(activity.score), activity.mTvScore.getText().toString());
        assertEquals(activity.mLotteryPanel.target, activity.mLotteryPanel.current);
    }
}
