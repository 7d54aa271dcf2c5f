/*
 * Checks the remaining SDK screens against a local BackendServer, one scenario per test. A screen
 * is opened either by SdkTests.open running an ActionHandler or AppNavigator entry, or by building
 * the activity directly. The test then drives its views and awaits results that arrive
 * asynchronously. Probe logs in before the screens that need a user, and setOrderPaid or raw
 * CommandRequest calls change server data behind a page's back to check what a later page shows.
 */
package com.brivivia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.core.sdk.common.account.AccountManager;
import app.navigation.AppNavigator;
import app.message.MessageFragments;
import app.model.CouponInfo;
import app.request.CommandRequest;
import com.brivivia.android.ui.activity.RechargeRankingsActivity;
import com.brivivia.sdk.ui.activity.ChargeActivity;
import com.brivivia.sdk.ui.activity.ChargeHistoryActivity;
import com.brivivia.sdk.ui.activity.ChooseSubAccountActivity;
import com.brivivia.sdk.ui.activity.CouponActivity;
import com.brivivia.sdk.ui.activity.DownloadAppTipActivity;
import com.brivivia.sdk.ui.activity.FeedbackActivity;
import com.brivivia.sdk.ui.activity.IdentityCollectNewActivity;
import com.brivivia.sdk.ui.activity.IdentityGuideDialogActivity;
import com.brivivia.sdk.ui.activity.PersonalCenterActivity;
import com.brivivia.sdk.ui.activity.PersonalMsgActivity;
import com.brivivia.sdk.ui.activity.RebateHistoryActivity;
import com.brivivia.sdk.ui.activity.RebateListActivity;
import com.brivivia.sdk.ui.activity.ServiceCenterActivity;
import com.brivivia.sdk.ui.activity.ServiceMsgActivity;
import com.brivivia.sdk.ui.activity.ServiceqFaqActivity;
import lib.game.sdk.common.helper.ActionHandler;
import lib.game.sdk.ui.fragment.RebateFragments;
import lib.app.sdk.ui.dialog.SubAccountDialog;
import lib.app.sdk.ui.fragment.CouponPageFactory.CouponListFragment;
import server.BackendServer;
import testing.Probe;

/**
 * The other SDK screens, opened through the app's entries (ActionHandler) where the app has one,
 * else by their Intent as a game would, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkScreensTest {

    /**
     * Held for setOrderPaid in the recharge test.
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

    @Test
    public void feedbackWithEmptyTextIsRefusedAndWithTextIsSent() throws Exception {
        Probe.login("player01", "abc123");
        final FeedbackActivity feedback = SdkTests.open(ActionHandler::openFeedback);
        // Whitespace alone counts as empty: the page shows its prompt toast and stays open.
        feedback.contentEdit.setText("  ");
        feedback.submitButton.performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        feedback.contentEdit.setText("充值后没有到账");
        feedback.contactEdit.setText("13800000001");
        feedback.submitButton.performClick();
        // Sending is asynchronous; the page finishes only after the server accepts, then shows the
        // success toast.
        Probe.await(() -> feedback.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void couponsShowPerTab() throws Exception {
        Probe.login("gamer02", "pass456");
        final CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        // The three tab fragments load separately, so the wait covers all of them through loaded.
        Probe.await(() -> loaded(coupons));
        // coupon 1 unused, 2 used, 3 expired
        for (int tab = 0; tab < 3; tab++) {
            // Tab index doubles as status: tab 0 holds coupon id 1 with status 0, tab 1 id 2 with
            // status 1, tab 2 id 3 with status 2.
            List<CouponInfo> list = ((CouponListFragment) coupons.fragments.get(tab)).adapter.getDataList();
            assertEquals(1, list.size());
            assertEquals(String.valueOf(tab + 1), list.get(0).getCouponId());
            assertEquals(tab, list.get(0).getStatus());
        }
    }

    /**
     * True only when each of the three pages has an adapter with at least one row; the adapter can
     * be null before the fragment builds its list, so it is checked first while polling.
     */
    private static boolean loaded(CouponActivity coupons) {
        for (int tab = 0; tab < 3; tab++) {
            CouponListFragment page = (CouponListFragment) coupons.fragments.get(tab);
            if (page.adapter == null || page.adapter.getDataCount() == 0) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void rechargeEndsUnpaidAndShowsInTheHistoryAndTheRankingsOncePaid() throws Exception {
        Probe.login("gamer02", "pass456");
        ChargeActivity charge = SdkTests.open(ActionHandler::openRecharge);
        // The second amount slot is the one worth 3000, as the history row shows; the channel
        // returns 2 for unpaid.
        charge.layoutSlot2.performClick();
        charge.btnSubmit.performClick();
        Intent result = SdkTests.runPayChannel(charge);
        assertEquals(2, result.getIntExtra("pay_result", -1));
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());

        // Marking the order paid is what makes it count: the history built afterward finds exactly
        // one row.
        server.setOrderPaid(result.getStringExtra("pay_outorderid"));
        final ChargeHistoryActivity history = Robolectric.buildActivity(ChargeHistoryActivity.class).setup().get();
        Probe.await(() -> history.listAdapter.getDataCount() == 1);
        assertEquals(3000, history.listAdapter.getItem(0).money);
        // the 30 yuan put gamer02 ahead of player01 in the recharge rankings
        final RechargeRankingsActivity rankings = SdkTests.open(AppNavigator::openRechargeRankings);
        // Two players are ranked; the first row joins name and amount in yuan.
        Probe.await(() -> rankings.listAdapter.getDataCount() == 2);
        assertEquals("山城小侠 30元", rankings.listAdapter.getItem(0).getName() + " " + rankings.listAdapter.getItem(0).getValue());
    }

    @Test
    public void pickedSubAccountIsKeptAsTheOneToPlayWith() throws Exception {
        Probe.login("player01", "abc123");
        final ChooseSubAccountActivity choose = Robolectric.buildActivity(ChooseSubAccountActivity.class).setup().get();
        // player01 has one sub-account, already loaded when setup returns.
        assertEquals(1, choose.subAccountAdapter.getDataCount());
        // Selecting through the presenter finishes the page and stores the sub-account on the
        // logged-in user.
        choose.presenter.selectSubAccount("player01_1");
        Probe.await(() -> choose.isFinishing());
        assertTrue(AccountManager.isSubAccountSelected());
        assertEquals("player01_1", AccountManager.getUserInfo().subAccount.getAccount());
    }

    @Test
    public void anAddedSubAccountIsKeptForTheUserAndNoneIsAddedPastTheMaximum() throws Exception {
        Probe.login("player01", "abc123");
        final ChooseSubAccountActivity choose = Robolectric.buildActivity(ChooseSubAccountActivity.class).setup().get();
        // Adds through the page's own dialog; the list reaches two once the server answers.
        addSubAccount(choose, "打金号");
        Probe.await(() -> choose.subAccountAdapter.getDataCount() == 2);

        // A new page reloads from the server, so the remark and the count hint 2 come back.
        ChooseSubAccountActivity again = Robolectric.buildActivity(ChooseSubAccountActivity.class).setup().get();
        assertEquals("打金号", again.subAccountAdapter.getItem(1).getRemark());
        assertEquals("2", again.tvCountHint.getText().toString());

        // three more made elsewhere reach the maximum (5), which the page does not know of
        for (int i = 0; i < 3; i++) {
            new CommandRequest(SubAccountDialog.CMD_ADD_SUB_ACCOUNT).call("remark", "");
        }
        // The sixth add is refused with the limit toast and the list is left at two.
        addSubAccount(again, "第六个");
        Probe.await(() -> "小号数量已达上限".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, again.subAccountAdapter.getDataCount());
    }

    /**
     * Relies on the add link showing a SubAccountDialog as the latest dialog.
     */
    static void addSubAccount(ChooseSubAccountActivity page, String remark) {
        page.tvAddSubAccount.performClick();
        SubAccountDialog dialog = (SubAccountDialog) ShadowDialog.getLatestDialog();
        dialog.remarkEdit.setText(remark);
        dialog.addButton.performClick();
    }

    @Test
    public void personalCenterShowsTheRealNameRecordMadeFromTheIdentityGuide() throws Exception {
        Probe.login("player01", "abc123");
        final PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        // No real-name record yet, so the status text is empty.
        assertEquals("", center.realNameStatusText.getText().toString());
        // The identity tip (PopupManager) opens the guide; its button opens the identity form.
        IdentityGuideDialogActivity guide = SdkTests.open(() -> ActionHandler.handle(""));
        final IdentityCollectNewActivity identity = SdkTests.open(
                () -> guide.findViewById(com.brivivia.sdk.R.id.sdk_btn_identity_go).performClick());
        identity.nameEdit.setText("张三");
        // A 17-character id is refused with a toast; the next one has 18 characters ending in X
        // and is accepted.
        identity.idCardEdit.setText("11010519900307123");
        identity.confirmButton.performClick();
        Probe.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());

        identity.idCardEdit.setText("11010519900307123X");
        identity.confirmButton.performClick();
        Probe.await(() -> identity.isFinishing());
        // The center, still open, updates its status after the form finishes, without being
        // rebuilt.
        assertEquals("已实名", center.realNameStatusText.getText().toString());

        // The platform's new version (from the config the center loads) opens the download tip.
        center.upgradeLayout.performClick();
        // Only the started Intent is checked; the download tip itself is not built.
        assertEquals(DownloadAppTipActivity.class.getName(),
                shadowOf(center).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appliedRebateShowsInTheHistory() throws Exception {
        Probe.login("player01", "abc123");
        RebateListActivity list = SdkTests.open(ActionHandler::requestRebate);
        final RebateFragments rebates = (RebateFragments) list.getSupportFragmentManager().getFragments().get(0);
        // Two rebates are offered; applying the first through the confirm dialog removes it,
        // leaving one.
        Probe.await(() -> rebates.adapter.getDataCount() == 2);
        String applied = rebates.adapter.getItem(0).getAppName();
        rebates.onItemClick(0, rebates.adapter.getItem(0));
        ShadowDialog.getLatestDialog().findViewById(com.brivivia.sdk.R.id.fw_btn_dialog_confirm).performClick();
        Probe.await(() -> rebates.adapter.getDataCount() == 1);

        final RebateHistoryActivity history = SdkTests.open(ActionHandler::openRebateHistory);
        Probe.await(() -> history.listAdapter.getDataCount() == 1);
        // The history row matches the applied rebate by app name.
        assertEquals(applied, history.listAdapter.getItem(0).getAppName());
    }

    @Test
    public void serviceCenterShowsTheConfiguredContactsAndTheFaqItsQuestions() throws Exception {
        // No login here: the contacts come from the config the server serves.
        final ServiceCenterActivity center = SdkTests.open(ActionHandler::openServiceCenter);
        Probe.await(() -> "brivivia_kf".equals(center.nameText.getText().toString()));
        assertEquals("400-000-0000", center.urlText.getText().toString());

        final ServiceqFaqActivity faq = SdkTests.open(ActionHandler::openHelp);
        // The help page lists three questions.
        Probe.await(() -> faq.listAdapter.getDataCount() == 3);
    }

    @Test
    public void messagesOpenTheUsersServiceMessages() throws Exception {
        Probe.login("player01", "abc123");
        PersonalMsgActivity messages = Robolectric.buildActivity(PersonalMsgActivity.class).setup().get();
        final MessageFragments list = (MessageFragments) messages.getSupportFragmentManager().getFragments().get(0);
        // Two message entries load; tapping the first row opens the service messages page, which
        // holds one message.
        Probe.await(() -> list.adapter.getDataCount() == 2);
        final ServiceMsgActivity service = SdkTests.open(() -> list.recyclerView.getChildAt(0).performClick());
        Probe.await(() -> service.listAdapter.getDataCount() == 1);
        assertEquals("充值到账提醒", service.listAdapter.getItem(0).getTitle());
    }
}
