package com.brivivia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import app.core.sdk.common.account.AccountManager;
import app.model.PayOrder;
import com.brivivia.sdk.ui.activity.PayChannelActivity;
import core.lib.sdk.common.pay.channel.PayLauncher;
import lib.core.sdk.entity.PayParams;
import lib.core.sdk.task.PayTask;
import server.BackendServer;

/**
 * Paying through PayLauncher and its channel page against the server stand-in, and confirming an
 * order with PayTask.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start(18080);
        SdkTests.login("player01", "abc123");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** Starts a payment from an activity as the pay screens do and returns the channel's result. */
    private Intent pay(int channel, int scene, int amount) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PayParams params = new PayParams();
        params.setAmount(amount);
        assertTrue(PayLauncher.startPay(caller, channel, scene, params));
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(PayLauncher.REQUEST_CODE, started.requestCode);
        final Activity channelPage = Robolectric.buildActivity(PayChannelActivity.class, started.intent).setup().get();
        SdkTests.await(() -> channelPage.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(channelPage).getResultCode());
        return shadowOf(channelPage).getResultIntent();
    }

    @Test
    public void wechatPaymentEndsUnpaidUntilTheBillingSideConfirmsIt() throws Exception {
        Intent result = pay(33, 2, 3000);
        assertEquals(2, result.getIntExtra("pay_result", -1));
        assertEquals("支付未完成", result.getStringExtra("pay_msg"));
        String orderId = result.getStringExtra("pay_outorderid");

        final List<String> events = new ArrayList<>();
        PayTask.PayCallback callback = new PayTask.PayCallback() {
            public void onQuerying() {
                events.add("querying");
            }

            public void onTimeout() {
                events.add("timeout");
            }

            public void onSuccess(int channel, int paySource, String platOrderId, String outOrderId, PayOrder order) {
                events.add("paid " + channel + " " + paySource + " " + outOrderId + " " + order.money);
            }

            public void onError(String reason) {
                events.add("error " + reason);
            }
        };
        new PayTask(callback).start(orderId);
        SdkTests.await(() -> events.size() == 2);
        assertEquals(List.of("querying", "timeout"), events);

        // Only the billing side (a test's own call) can confirm it; a recharge then reaches the balance.
        server.setOrderPaid(orderId);
        events.clear();
        new PayTask(callback).start(orderId);
        SdkTests.await(() -> events.size() == 2);
        assertEquals("paid 33 2 " + orderId + " 3000", events.get(1));
        new PayTask(callback).start("999");
        SdkTests.await(() -> events.size() == 4);
        assertEquals("error 订单不存在", events.get(3));
    }

    @Test
    public void balancePaysAtOnceWhileItCoversTheAmount() throws Exception {
        Intent result = pay(34, 1, 4500);
        assertEquals(1, result.getIntExtra("pay_result", -1));
        assertEquals(34, result.getIntExtra("pay_type", -1));
        assertEquals("5", AccountManager.getBalance());

        result = pay(34, 1, 600);
        assertEquals(2, result.getIntExtra("pay_result", -1));
        assertEquals("余额不足", result.getStringExtra("pay_msg"));
        assertFalse(PayLauncher.startPay(Robolectric.buildActivity(Activity.class).setup().get(), 34, 1, new PayParams()));
    }
}
