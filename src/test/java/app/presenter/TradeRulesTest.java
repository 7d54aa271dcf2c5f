package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testing.Probe.await;
import static testing.Probe.click;
import static testing.Probe.login;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.entity.MarketApp;
import app.model.AppInfo;
import app.navigation.AppNavigator;
import app.ui.fragment.RecycleAltFragment;
import com.brivivia.android.R;
import com.brivivia.android.ui.activity.RecycleAltAccountActivity;
import com.brivivia.sdk.ui.activity.PayChannelActivity;
import core.app.main.data.remote.request.TradeType;
import core.app.main.presenter.TrendDealPresenter;
import core.lib.sdk.common.pay.channel.PayOrderRequest;
import core.platform.app.common.entity.RecycleAltGroup;
import core.platform.app.presenter.RecycleAltPresenter;
import core.platform.app.presenter.TradeHistoryPresenter;
import lib.core.app.presenter.PayRolePresenter;
import lib.core.sdk.entity.PayParams;
import server.BackendServer;

/**
 * The rules the trade jobs rest on: what a record, a goods, a payment and an alt account allow.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeRulesTest extends TradeServerTest {

    /**
     * A trade-history view whose callbacks do nothing; only the page list kept by Pages is read,
     * as in the bought-list check, and Records extends it to capture results.
     */
    static class History extends Pages<MarketApp> implements TradeHistoryPresenter.TradeView {
        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void onRecordResult(String recordId, int result) {
        }

        @Override
        public String getEmptyText() {
            return "";
        }

        @Override
        public void showToast(String msg) {
        }
    }

    /**
     * Captures the goods id from a successful sale application; load and failure callbacks are
     * ignored, so a rejected submit leaves applied null.
     */
    static class Applying implements ApplySaleRolePresenter.ApplySaleRoleView {
        String applied;

        @Override
        public void showLoading() {
        }

        @Override
        public void showGame(AppInfo appInfo) {
        }

        @Override
        public void showLoadError(String message) {
        }

        @Override
        public void showSubmitLoading() {
        }

        @Override
        public void onApplied(String goodsId, String message) {
            applied = goodsId;
        }

        @Override
        public void onApplyFailed(String message) {
        }
    }

    /**
     * Keeps the last record id, result code and toast so a test can wait on whichever one the
     * presenter answers with; each call overwrites the earlier values.
     */
    static class Records extends History {
        String recordId;
        int result;
        String toast;

        @Override
        public void onRecordResult(String recordId, int result) {
            this.recordId = recordId;
            this.result = result;
        }

        @Override
        public void showToast(String msg) {
            toast = msg;
        }
    }

    /**
     * Records each pay-role callback a test checks: goods and error from a goods load, the retry
     * flag the offline check waits on, renamed after a successful rename, and the last toast.
     */
    static class Buying implements PayRolePresenter.PayRoleView {
        MarketApp goods;
        String error;
        boolean retry;
        boolean renamed;
        String toast;

        @Override
        public void showGoodsInfo(MarketApp app, String txt, String errMsg) {
            goods = app;
            error = errMsg;
        }

        @Override
        public void retryLoad() {
            retry = true;
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void showSubmitLoading() {
        }

        @Override
        public void onRoleNameModified() {
            renamed = true;
        }

        @Override
        public void showToast(String msg) {
            toast = msg;
        }
    }

    /**
     * A role on sale must be revoked before it can be deleted. Delete is first refused with a
     * toast, then revoke answers REVOKED and the alt is selectable again. After that, delete
     * answers -2 and the record leaves the history.
     */
    @Test
    public void aSellingRecordIsRevokedBeforeItCanBeDeleted() throws Exception {
        login("player01", "abc123");
        final Applying applying = new Applying();
        // Lists a role for sale, so the test has a goods id that is still selling.
        new ApplySaleRolePresenter(applying).submit("1", "1", "双线1服", "66", "剑宗小号转让", "", "");
        await(() -> applying.applied != null);

        final Records records = new Records();
        TradeHistoryPresenter presenter = new TradeHistoryPresenter(records, TradeType.ALL);
        MarketApp selling = new MarketApp();
        // Only goodsId is filled in, so the delete and revoke calls below identify the record by
        // it alone.
        selling.goodsId = applying.applied;
        presenter.deleteRecord(selling);
        await(() -> records.toast != null);
        assertEquals("出售中的角色请先撤销", records.toast);

        presenter.revokeRecord(selling);
        await(() -> records.recordId != null);
        assertEquals(TradeType.REVOKED, records.result);
        // After the revoke, the alt is again first among the roles selectable for game 1.
        final Pages<app.model.AltAccount> roles = new Pages<>();
        new SelectRoleListPresenter(roles, "1").loadData();
        await(() -> roles.items != null);
        assertEquals("小号一", roles.items.get(0).getAltNickname());

        // Cleared because the revoke already set it; without this, the await below would pass at
        // once on the old value.
        records.recordId = null;
        presenter.deleteRecord(selling);
        await(() -> records.recordId != null);
        assertEquals(-2, records.result);
        // Reloading replaces items through Pages; the deleted record is gone and the two others
        // remain in server order.
        presenter.loadData();
        await(() -> records.items != null);
        assertEquals(List.of("新区首日号", "50级剑宗"), titles(records.items));
    }

    /**
     * Goods that are sold or delisted load with an error instead of goods. Renaming is refused for
     * goods 12 and accepted for goods 11. With the server down, a goods load calls retryLoad and
     * leaves goods null.
     */
    @Test
    public void onlyGoodsOnSaleCanBeBoughtAndOnlyBoughtRolesRenamed() throws Exception {
        login("player01", "abc123");
        final Buying sold = new Buying();
        new PayRolePresenter(sold).loadGoodsInfo("11");
        await(() -> sold.error != null);
        assertEquals("该角色已售出或已下架", sold.error);

        final Buying bought = new Buying();
        PayRolePresenter presenter = new PayRolePresenter(bought);
        presenter.modifyRoleName("12", "新名字");
        await(() -> bought.toast != null);
        assertEquals("只能修改已购买的角色", bought.toast);
        presenter.modifyRoleName("11", "新名字");
        await(() -> bought.renamed);

        // Stopping the server mid-test makes the next goods load fail; the after-hook stops it
        // again at the end.
        BackendServer.stop();
        final Buying offline = new Buying();
        new PayRolePresenter(offline).loadGoodsInfo("1");
        await(() -> offline.retry);
        assertNull(offline.goods);
    }

    /**
     * The seller cannot buy its own goods, and the amount must match the price. An order marked
     * paid puts the goods first in the buyer's bought list and in trend deals. Paying for the same
     * goods again is then refused as sold.
     */
    @Test
    public void aRolePaidForIsSoldToTheBuyerAndListedInTrendDeals() throws Exception {
        login("gamer02", "pass456");
        assertEquals("不能购买自己出售的角色", pay("1", 16800).getMessage());

        login("player01", "abc123");
        assertEquals("支付金额有误", pay("1", 100).getMessage());
        // 16800 is the amount goods 1 accepts; the earlier amount of 100 was refused as wrong.
        PayOrderRequest order = pay("1", 16800);
        assertEquals(2, order.payResult);
        server.setOrderPaid(order.orderId);

        final History bought = new History();
        new TradeHistoryPresenter(bought, TradeType.BOUGHT).loadData();
        await(() -> bought.items != null);
        assertEquals(List.of("80级剑宗满装备", "50级剑宗"), titles(bought.items));
        final Deals deals = new Deals();
        new TrendDealPresenter(deals).loadData();
        await(() -> deals.items != null);
        assertEquals(List.of("80级剑宗满装备", "新区首日号", "50级剑宗"), titles(deals.items));
        assertEquals("该角色已售出或已下架", pay("1", 16800).getMessage());
    }

    /**
     * Paying the balance for a recycled alt moves it from the redeem list to the owned list. The
     * test builds the pay channel screen by hand from the intent started for a result, and returns
     * its result with receiveResult. A direct payment for alt 4 is then refused.
     */
    @Test
    public void aRecycledAltIsRedeemedWithTheBalanceButNotPastItsTime() throws Exception {
        login("player01", "abc123");
        RecycleAltAccountActivity activity = open(() -> AppNavigator.openRecycleAltAccount(1));
        // fragments.get(1) is used as the redeem list and get(0) as the owned list, as the later
        // checks rely on.
        final RecycleAltFragment redeem = (RecycleAltFragment) activity.fragments.get(1);
        await(() -> redeem.adapter.getDataCount() == 2);
        assertEquals("小号四", redeem.adapter.getItem(1).getItems().get(0).getName());
        assertEquals(1, redeem.adapter.getItem(1).getItems().get(0).getStatus());

        click(firstView(redeem.recyclerView, R.id.btn_operate));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay_balance));
        // The balance button starts a screen for a result, and Robolectric does not run it, so the
        // test starts PayChannelActivity from that same intent.
        Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;
        final PayChannelActivity channel = Robolectric.buildActivity(PayChannelActivity.class, pay).setup().get();
        await(channel::isFinishing);
        // Hands the channel's result code and data back to the waiting activity, which then shows
        // the success dialog awaited below.
        shadowOf(activity).receiveResult(pay, shadowOf(channel).getResultCode(), shadowOf(channel).getResultIntent());
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.fw_tv_dialog_message) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.fw_tv_dialog_message)).getText()
                .toString().startsWith("已成功赎回该小号"));

        // the redeemed alt leaves the redeem tab for the other
        await(() -> redeem.adapter.getDataCount() == 1);
        final RecycleAltFragment owned = (RecycleAltFragment) activity.fragments.get(0);
        // The owned list must show two groups with two alts in the first; the second alt there is
        // the redeemed one.
        await(() -> owned.adapter.getDataCount() == 2 && owned.adapter.getItem(0).getItems().size() == 2);
        assertEquals("小号三", owned.adapter.getItem(0).getItems().get(1).getName());
        assertEquals("该小号不可赎回", payAlt("4", 800).getMessage());
    }

    /**
     * Selling an owned alt with a wrong SMS code ends in onRequestFailed and a toast, and a reload
     * still shows both groups.
     */
    @Test
    public void aWrongSmsCodeSellsNothing() throws Exception {
        login("player01", "abc123");
        final Alts alts = new Alts();
        RecycleAltPresenter presenter = new RecycleAltPresenter(alts, RecycleAltPresenter.STATE_OWNED);
        // The last argument, "000000", is a code the server rejects.
        presenter.sell(0, 0, 2, "1", "1", "30", "000000");
        await(() -> alts.failed);
        assertEquals("验证码错误", alts.toast);
        presenter.loadData();
        await(() -> alts.items != null);
        assertEquals(2, alts.items.size());
    }

    /**
     * Needs nothing beyond the list kept by Pages.
     */
    static class Deals extends Pages<MarketApp> implements TrendDealPresenter.ViewCallback {
    }

    /**
     * Sets the failed flag inherited from Pages when a request fails, and keeps the last toast.
     */
    static class Alts extends Pages<RecycleAltGroup> implements RecycleAltPresenter.RecycleAltView {
        String toast;

        @Override
        public String getEmptyText() {
            return "";
        }

        @Override
        public void showTip(String tip) {
        }

        @Override
        public void onRequestStart() {
        }

        @Override
        public void onRequestFailed() {
            failed = true;
        }

        @Override
        public void updateCoin() {
        }

        @Override
        public void onRecycleResult(int subPos, int pos, String reason) {
        }

        @Override
        public void showToast(String msg) {
            toast = msg;
        }
    }

    /**
     * Makes a goods payment straight through PayOrderRequest with the given amount and goods id;
     * the result carries the refusal message, or the order id and result.
     */
    private static PayOrderRequest pay(String goodsId, int cents) {
        PayParams params = new PayParams();
        params.setAmount(cents);
        params.setGoodsId(goodsId);
        return new PayOrderRequest().pay(33, 4, params);
    }

    /**
     * Like pay, but for a recycled alt: the alt id goes in the goods id field, and a different
     * pair of codes is passed.
     */
    private static PayOrderRequest payAlt(String altId, int cents) {
        PayParams params = new PayParams();
        params.setAmount(cents);
        params.setGoodsId(altId);
        return new PayOrderRequest().pay(34, 3, params);
    }
}
