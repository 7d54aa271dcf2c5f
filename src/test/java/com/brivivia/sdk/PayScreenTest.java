/*
 * Exercises PayActivity against a local BackendServer. Each test logs in through Probe, opens the
 * screen with a 30-yuan PayInfo via open, presses pay, and lets SdkTests.runPayChannel play the
 * channel page and feed its result back. Orders stay unpaid until a test calls setOrderPaid on the
 * server kept from setUp, which is how the query, coupon and balance outcomes are steered.
 */
package com.brivivia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.core.sdk.common.account.AccountManager;
import app.model.PayOrder;
import com.brivivia.sdk.ui.activity.ChargeActivity;
import com.brivivia.sdk.ui.activity.CouponChooseActivity;
import com.brivivia.sdk.ui.activity.PayActivity;
import core.app.sdk.ui.dialog.MessageDialog;
import core.lib.sdk.entity.PayInfo;
import core.lib.sdk.ui.dialog.PayResultDialog;
import lib.core.sdk.task.PayTask;
import server.BackendServer;
import testing.Probe;

/**
 * The pay screen as a game opens it (a PayInfo of 30 yuan), against the server stand-in, and the
 * query that confirms an order.
 */
@RunWith(RobolectricTestRunner.class)
public class PayScreenTest {

    /**
     * Kept from start so a test can act as the billing side through setOrderPaid.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start(18080);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /**
     * Logs in, builds PayActivity through setup with money 3000 (30 yuan), and blocks until
     * totalAmount reaches 3000, so the screen's asynchronous load is done before any click.
     */
    private PayActivity open(String user, String password) throws Exception {
        Probe.login(user, password);
        PayInfo payInfo = new PayInfo();
        payInfo.money = 3000;
        final PayActivity pay = Robolectric.buildActivity(PayActivity.class,
                new Intent().putExtra("payinfo", payInfo)).setup().get();
        Probe.await(() -> pay.totalAmount == 3000);
        return pay;
    }

    @Test
    public void wechatPaymentEndsUnpaidUntilTheBillingSideConfirmsIt() throws Exception {
        PayActivity pay = open("player01", "abc123");
        assertTrue(pay.wechatCheckBox.isChecked());

        pay.payButton.performClick();
        assertTrue(pay.isPaying);
        // The returned Intent carries pay_result and the pay_outorderid used below.
        Intent result = SdkTests.runPayChannel(pay);

        // Result 2 is the unpaid outcome: isPaying is cleared and the not-completed toast shown.
        assertEquals(2, result.getIntExtra("pay_result", -1));
        assertFalse(pay.isPaying);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());

        // PayTask (the pay result dialog's query) waits out an unpaid order; only the billing
        // side (a test's own call) can confirm it.
        String orderId = result.getStringExtra("pay_outorderid");
        final List<String> events = new ArrayList<>();
        // Each callback appends one string, so every finished query adds a querying event and then
        // exactly one outcome; the awaits count two events per query.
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
        // Still unpaid, so the query ends in timeout rather than error.
        Probe.await(() -> events.size() == 2);
        assertEquals(List.of("querying", "timeout"), events);
        server.setOrderPaid(orderId);
        new PayTask(callback).start(orderId);
        Probe.await(() -> events.size() == 4);
        // Index 3 is the second query's outcome; its money 3000 matches the PayInfo and its id is
        // the one the channel returned.
        assertEquals("paid 33 1 " + orderId + " 3000", events.get(3));
        // An order id the server does not know ends in an error carrying the server's message.
        new PayTask(callback).start("999");
        Probe.await(() -> events.size() == 6);
        assertEquals("error 订单不存在", events.get(5));
    }

    @Test
    public void balanceLowerThanTheAmountIsRefusedAndOneThatCoversItPays() throws Exception {
        PayActivity pay = open("gamer02", "pass456");
        // gamer02's balance is below 3000, so pay shows a MessageDialog instead of starting the
        // channel.
        pay.balanceLayout.performClick();
        pay.payButton.performClick();

        assertTrue(ShadowDialog.getLatestDialog() instanceof MessageDialog);
        assertNull(shadowOf(pay).getNextStartedActivityForResult());
        assertFalse(pay.isPaying);
        // The dialog's recharge button opens the recharge screen.
        ShadowDialog.getLatestDialog().findViewById(com.brivivia.sdk.R.id.fw_btn_dialog_confirm).performClick();
        assertEquals(ChargeActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());

        // player01's balance covers 3000: the channel returns 1, the balance reads 20 afterward,
        // and a PayResultDialog eventually shows the success text.
        pay = open("player01", "abc123");
        pay.balanceLayout.performClick();
        pay.payButton.performClick();
        assertEquals(1, SdkTests.runPayChannel(pay).getIntExtra("pay_result", -1));
        assertEquals("20", AccountManager.getBalance());
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PayResultDialog);
        Probe.await(() -> ((TextView) dialog.findViewById(com.brivivia.sdk.R.id.fw_tv_dialog_message))
                .getText().toString().startsWith("支付成功"));
    }

    @Test
    public void chosenCouponTakesItsDiscountAndIsUsedOnlyOnceTheOrderIsPaid() throws Exception {
        PayActivity pay = open("gamer02", "pass456");
        // gamer02 starts with one usable coupon.
        assertEquals(1, pay.couponCount);
        pay.couponText.performClick();
        ShadowActivity.IntentForResult started = shadowOf(pay).getNextStartedActivityForResult();
        final CouponChooseActivity choose = Robolectric.buildActivity(CouponChooseActivity.class, started.intent).setup().get();
        Probe.await(() -> choose.listAdapter.getDataCount() == 1);
        choose.onItemClick(0, choose.listAdapter.getItem(0));
        // Replays the chooser's result into pay as the system would; the chosen coupon takes 30
        // yuan down to 25.
        shadowOf(pay).receiveResult(started.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("25元", pay.payAmountText.getText().toString());

        pay.payButton.performClick();
        String orderId = SdkTests.runPayChannel(pay).getStringExtra("pay_outorderid");
        // Unpaid: the coupon is still there to choose.
        Probe.await(() -> pay.couponCount == 1 && pay.selectedCoupon == null);

        server.setOrderPaid(orderId);
        // After the order is marked paid, a fresh screen finds the coupon used and offers none.
        Activity again = open("gamer02", "pass456");
        assertEquals(0, ((PayActivity) again).couponCount);
    }
}
