package app.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.core.sdk.common.account.AccountManager;
import core.app.client.common.entity.SignDayInfo;
import core.app.client.presenter.SignPresenter;

/**
 * Job 23: daily sign-in through the presenter the sign-in page creates.
 */
@RunWith(RobolectricTestRunner.class)
public class SignTest {

    private final List<String> calls = new ArrayList<>();
    private long nums;
    private int status;
    private List<SignDayInfo> days;

    private final SignPresenter.SignView view = new SignPresenter.SignView() {
        public void showLoading() {
            calls.add("loading");
        }

        public void showLoadError() {
            calls.add("error");
        }

        public void showIntegralNums(long n) {
        }

        public void showSignInfo(long n, int score, String rule, String state, int s, List<SignDayInfo> data) {
            calls.add("info +" + score);
            nums = n;
            status = s;
            days = data;
        }

        public void onSignSucceeded(long n, int score, String message, String state, int s, List<SignDayInfo> data) {
            calls.add(message);
            nums = n;
            status = s;
            days = data;
        }

        public void showProgressDialog() {
            calls.add("progress");
        }

        public void hideProgressDialog() {
            calls.add("hide");
        }
    };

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
    public void signAddsTheDaysPointsOnceADay() throws Exception {
        SignPresenter presenter = new SignPresenter(view);
        presenter.loadSignInfo();
        Backend.await(() -> calls.contains("info +5"));
        assertEquals(120, nums);
        assertEquals(0, status);

        presenter.sign();
        Backend.await(() -> calls.contains("签到成功，积分+5"));
        assertEquals(125, nums);
        assertEquals(1, status);
        assertEquals(1, days.get(0).getStatus());
        assertEquals(0, days.get(1).getStatus());

        presenter.sign();
        Backend.await(() -> calls.contains("hide"));
        assertEquals("您今天已签到，请勿重复签到", ShadowToast.getTextOfLatestToast());
        assertEquals(125, nums);
        assertEquals(List.of("loading", "info +5", "progress", "签到成功，积分+5", "progress", "hide"), calls);
    }

    @Test
    public void signInfoNeedsTheSession() throws Exception {
        AccountManager.logout();
        new SignPresenter(view).loadSignInfo();
        Backend.await(() -> calls.contains("error"));
        assertTrue(calls.contains("loading"));
    }
}
