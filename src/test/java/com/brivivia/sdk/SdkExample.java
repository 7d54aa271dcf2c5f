package com.brivivia.sdk;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.model.ModInfo;
import com.brivivia.sdk.ui.activity.PayActivity;
import com.brivivia.sdk.ui.activity.PersonalCenterActivity;
import core.lib.sdk.entity.PayInfo;
import server.BackendServer;
import testing.Probe;

/**
 * The README's example: the part a game that embeds the SDK plays. It opens the SDK's personal
 * center with the game's ModInfo and the pay screen with a PayInfo of 6 yuan, against the server
 * stand-in, and prints what each screen shows. Not a test; run it with
 * mvn -q -o test -Dtest=SdkExample.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {
    @Test
    public void run() throws Exception {
        BackendServer.start(18080);
        // The player signs in through the SDK first (here directly, as its login screen would).
        Probe.login("player01", "abc123");

        ModInfo modInfo = new ModInfo();
        modInfo.state = 1;
        modInfo.version = "2.0.0";
        Activity center = Robolectric.buildActivity(PersonalCenterActivity.class,
                new Intent().putExtra("KEY_DATA", modInfo)).setup().get();
        Probe.await(() -> true);
        print(center);

        PayInfo payInfo = new PayInfo();
        payInfo.money = 600;
        final PayActivity pay = Robolectric.buildActivity(PayActivity.class,
                new Intent().putExtra("payinfo", payInfo)).setup().get();
        Probe.await(() -> pay.totalAmount == 600);
        print(pay);
        // WeChat is chosen; paying ends unpaid, as the billing side says.
        pay.payButton.performClick();
        Intent result = SdkTests.runPayChannel(pay);
        System.out.println("pay result: " + result.getIntExtra("pay_result", -1) + " " + result.getStringExtra("pay_msg"));
        BackendServer.stop();
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
