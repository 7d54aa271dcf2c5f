package com.brivivia.android.ui.fragment;

import static com.brivivia.android.StartUpTest.await;
import static com.brivivia.android.StartUpTest.login;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.sdk.common.account.AccountManager;
import server.BackendServer;

/**
 * The rebate tab in a page of its own: the user's recharges not yet applied for, and applying.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRebateFragmentTest {

    @Before
    public void startServer() {
        BackendServer.start(18080);
    }

    @After
    public void stopServer() {
        AccountManager.logout();
        BackendServer.stop();
    }

    @Test
    public void applyingForARechargeTakesItOffTheList() {
        AccountManager.saveUserInfo(login("player01", "abc123"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final HomeRebateFragment tab = HomeRebateFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        final RecyclerView list = tab.getRebateList().recyclerView;
        await(() -> tab.getUnappliedCount() == 2 && row(list, "仙剑奇缘") != null);

        // newest first: 三国战纪, then 仙剑奇缘
        row(list, "三国战纪").performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(com.brivivia.sdk.R.id.fw_btn_dialog_confirm).performClick();
        await(() -> tab.getUnappliedCount() == 1);

        assertEquals("返利申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, tab.getRebateList().adapter.getDataCount());
        assertEquals(null, row(list, "三国战纪"));
    }

    /** The row showing the game, or null (the list may have the apply note as a header). */
    private static android.view.View row(RecyclerView list, String appName) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(com.brivivia.android.R.id.tv_app_name);
            if (name != null && appName.equals(name.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
