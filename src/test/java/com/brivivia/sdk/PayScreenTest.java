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

import app.core.sdk.common.account.AccountManager;
import com.brivivia.sdk.ui.activity.CouponChooseActivity;
import com.brivivia.sdk.ui.activity.PayActivity;
import core.app.sdk.ui.dialog.MessageDialog;
import core.lib.sdk.entity.PayInfo;
import core.lib.sdk.ui.dialog.PayResultDialog;
import server.BackendServer;

/**
 * The pay screen as a game opens it (a PayInfo of 30 yuan), against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PayScreenTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start(18080);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private PayActivity open(String user, String password) throws Exception {
        SdkTests.login(user, password);
        PayInfo payInfo = new PayInfo();
        payInfo.money = 3000;
        final PayActivity pay = Robolectric.buildActivity(PayActivity.class,
                new Intent().putExtra("payinfo", payInfo)).setup().get();
        SdkTests.await(() -> pay.totalAmount == 3000);
        return pay;
    }

    @Test
    public void wechatPaymentEndsUnpaid() throws Exception {
        PayActivity pay = open("player01", "abc123");
        assertTrue(pay.wechatCheckBox.isChecked());

        pay.payButton.performClick();
        assertTrue(pay.isPaying);
        Intent result = SdkTests.runPayChannel(pay);

        assertEquals(2, result.getIntExtra("pay_result", -1));
        assertFalse(pay.isPaying);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void balanceLowerThanTheAmountIsRefusedAndOneThatCoversItPays() throws Exception {
        PayActivity pay = open("gamer02", "pass456");
        pay.balanceLayout.performClick();
        pay.payButton.performClick();

        assertTrue(ShadowDialog.getLatestDialog() instanceof MessageDialog);
        assertNull(shadowOf(pay).getNextStartedActivityForResult());
        assertFalse(pay.isPaying);

        pay = open("player01", "abc123");
        pay.balanceLayout.performClick();
        pay.payButton.performClick();
        assertEquals(1, SdkTests.runPayChannel(pay).getIntExtra("pay_result", -1));
        assertEquals("20", AccountManager.getBalance());
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PayResultDialog);
        SdkTests.await(() -> ((TextView) dialog.findViewById(com.brivivia.sdk.R.id.fw_tv_dialog_message))
                .getText().toString().startsWith("支付成功"));
    }

    @Test
    public void chosenCouponTakesItsDiscountAndIsUsedOnlyOnceTheOrderIsPaid() throws Exception {
        PayActivity pay = open("gamer02", "pass456");
        assertEquals(1, pay.couponCount);
        pay.couponText.performClick();
        ShadowActivity.IntentForResult started = shadowOf(pay).getNextStartedActivityForResult();
        final CouponChooseActivity choose = Robolectric.buildActivity(CouponChooseActivity.class, started.intent).setup().get();
        SdkTests.await(() -> choose.listAdapter.getDataCount() == 1);
        choose.onItemClick(0, choose.listAdapter.getItem(0));
        shadowOf(pay).receiveResult(started.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("25元", pay.payAmountText.getText().toString());

        pay.payButton.performClick();
        String orderId = SdkTests.runPayChannel(pay).getStringExtra("pay_outorderid");
        // Unpaid: the coupon is still there to choose.
        SdkTests.await(() -> pay.couponCount == 1 && pay.selectedCoupon == null);

        server.setOrderPaid(orderId);
        Activity again = open("gamer02", "pass456");
        assertEquals(0, ((PayActivity) again).couponCount);
    }
}
