/*
 * Robolectric tests of daily sign-in against the local test server that Backend starts and stops
 * around each test. One signs in once, checks that a second tap is refused, and checks that a
 * freshly opened page shows the signed state and the points the server kept; the other checks that
 * a user who never logged in gets a login prompt instead of the page.
 */
package app.welfare;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.brivivia.android.ui.activity.SignActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.navigation.AppNavigator;
import testing.Probe;

/**
 * Daily sign-in, the sign-in page opened by its navigator call.
 */
@RunWith(RobolectricTestRunner.class)
public class SignTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void signAddsTheDaysPointsOnceADay() throws Exception {
        Probe.login("player01", "abc123");
        final SignActivity page = Backend.open(AppNavigator::openSign);
        // The balance is 120 before signing and 125 after, the day's reward of 5 added.
        Probe.await(() -> "120".equals(page.mTvIntegralNums.getText().toString()));
        assertEquals("+5", page.mTvSignScore.getText().toString());
        assertEquals(7, page.signDayAdapter.getDataCount());

        Probe.click(page.mBtnSign);
        Probe.await(() -> "125".equals(page.mTvIntegralNums.getText().toString()));
        assertEquals("签到成功，积分+5", ShadowToast.getTextOfLatestToast());
        assertEquals("已签到", page.mBtnSign.getText().toString());
        assertEquals(View.VISIBLE, page.mTvTomorrowSignScore.getVisibility());
        assertEquals(1, page.signDayAdapter.getItem(0).getStatus());

        // The refusal toast is read straight after the tap, without waiting on any server reply.
        Probe.click(page.mBtnSign);
        assertEquals("您今天已签到，请勿重复签到", ShadowToast.getTextOfLatestToast());
        // the server keeps the day: opened again, the page shows it signed with the same points
        final SignActivity again = Backend.open(AppNavigator::openSign);
        Probe.await(() -> "已签到".equals(again.mBtnSign.getText().toString()));
        assertEquals("125", again.mTvIntegralNums.getText().toString());
    }

    @Test
    public void aGuestIsSentToLogIn() throws Exception {
        // No login happens in this test, so openSign runs for a guest and must not start
        // SignActivity.
        Backend.front();
        AppNavigator.openSign();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(false, Backend.next().endsWith("SignActivity"));
    }
}
