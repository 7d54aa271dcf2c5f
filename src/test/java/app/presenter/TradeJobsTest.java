/*
 * Drives the trading screens from AppNavigator actions through real Robolectric activities. It
 * relies on TradeServerTest's open, action, titles, firstView and server, and on Probe's await,
 * click, login and row, imported statically. Each step opens a screen, waits for its adapter to
 * hold the expected count, then taps through to the next. The first-launch flag is read before
 * each test and written back after it, because AppPreference keeps it from one test to the next.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;
import static testing.Probe.await;
import static testing.Probe.click;
import static testing.Probe.login;
import static testing.Probe.row;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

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
import app.navigation.AppPreference;
import app.ui.fragment.MarketListFragment;
import app.ui.fragment.MarketListFragment2;
import app.ui.fragment.RecycleAltFragment;
import app.ui.fragment.TradeHistoryFragment;
import com.brivivia.android.R;
import com.brivivia.android.ui.activity.ApplySaleRoleActivity;
import com.brivivia.android.ui.activity.GameDetailActivity;
import com.brivivia.android.ui.activity.GoodsDetailActivity;
import com.brivivia.android.ui.activity.MainActivity;
import com.brivivia.android.ui.activity.PayRoleActivity;
import com.brivivia.android.ui.activity.RecycleAltAccountActivity;
import com.brivivia.android.ui.activity.SearchSaleAppActivity;
import com.brivivia.android.ui.activity.SelectGameListActivity;
import com.brivivia.android.ui.activity.SelectRoleListActivity;
import com.brivivia.android.ui.activity.TradeHistoryActivity;
import com.brivivia.android.ui.activity.TrendDealActivity;
import com.brivivia.android.ui.dialog.SaleRoleSmsVerifyDialog;
import com.brivivia.sdk.ui.activity.PayChannelActivity;
import core.app.main.data.remote.request.TradeType;

/**
 * Jobs 28 and 29 from their navigator calls, on their screens, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeJobsTest extends TradeServerTest {

    /** The first-launch mark, which the preference singleton keeps from test to test: put back after each */
    boolean firstLaunch;

    @Before
    public void readFirstLaunch() {
        // Defaults to true when the flag has never been stored.
        firstLaunch = AppPreference.getInstance().getBoolean("IS_FIRST_LAUNCHER", true);
    }

    @After
    public void keepFirstLaunch() {
        AppPreference.getInstance().putBoolean("IS_FIRST_LAUNCHER", firstLaunch);
    }

    @Test
    public void marketListsShowTheStandInsGoodsAndATapOpensTheGoods() throws Exception {
        AppPreference.getInstance().isFirstLaunch(); // a returning user: no guide over the main screen
        // Action type 41 opens MainActivity, whose market fragment's list the test then reads.
        MainActivity main = open(() -> AppNavigator.dispatchAction(action(41, null)));
        final MarketListFragment2 market = main.marketFragment.getMarketList();
        // Three goods are listed before any filter.
        await(() -> market.adapter.getDataCount() == 3);
        assertEquals(List.of("五星武将全收集", "60级药王谷", "80级剑宗满装备"), titles(market.adapter.getDataList()));
        // The sort type tagged "2" narrows the market to one good.
        click(main.marketFragment.sortTypesLayout.findViewWithTag("2"));
        await(() -> market.adapter.getDataCount() == 1);
        assertEquals("五星武将全收集", market.adapter.getItem(0).getTitle());

        // back to all types, then the goods of the game picked in the sale-app search, then back to all games
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        await(() -> market.adapter.getDataCount() == 3);
        final SearchSaleAppActivity search = open(() -> click(main.marketFragment.saleAppText));
        search.mEtKeyword.setText("仙剑");
        click(search.mIvSearch);
        await(() -> search.listAdapter.getDataCount() == 1);
        // Picking the one search result filters the market to that game's two goods and shows its
        // name in the sale-app text.
        click(row(search.listView, 0));
        await(() -> market.adapter.getDataCount() == 2);
        assertEquals(List.of("60级药王谷", "80级剑宗满装备"), titles(market.adapter.getDataList()));
        assertEquals("仙剑奇缘", main.marketFragment.saleAppText.getText().toString());
        // A second back press drops the game filter, bringing all three goods back.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        await(() -> market.adapter.getDataCount() == 3);

        // Opens game 1's detail on tab 2, whose trade fragment lists two goods.
        GameDetailActivity game = open(() -> AppNavigator.openGameDetailWithTab("1", "", 2));
        final MarketListFragment trade = game.tradeFragment;
        await(() -> trade.adapter.getDataCount() == 2);
        // The second row of the trade list opens its goods detail, which loads the goods before
        // showing the role name.
        final GoodsDetailActivity goods = open(() -> click(row(trade.recyclerView, 1)));
        await(() -> goods.goods != null);
        assertEquals("角色名称：逍遥剑客", goods.roleNameText.getText().toString());
    }

    @Test
    public void buyingARoleEndsUnpaidAndNothingIsBought() throws Exception {
        // Buying needs a logged-in user.
        login("player01", "abc123");
        final GoodsDetailActivity goods = open(() -> AppNavigator.dispatchAction(action(45, "1")));
        await(() -> goods.goods != null);
        final PayRoleActivity buying = open(() -> click(goods.buyButton));
        await(() -> buying.goodsInfo != null);

        click(buying.findViewById(R.id.ppx_btn_pay));
        // Robolectric only records the activity started for a result, so the test builds
        // PayChannelActivity from that intent itself.
        Intent pay = shadowOf(buying).getNextStartedActivityForResult().intent;
        final PayChannelActivity channel = Robolectric.buildActivity(PayChannelActivity.class, pay).setup().get();
        await(channel::isFinishing);
        // The result is handed back to the buying screen by hand, as the framework would on
        // return.
        shadowOf(buying).receiveResult(pay, shadowOf(channel).getResultCode(), shadowOf(channel).getResultIntent());
        // A pay_result of 2 makes the buying screen toast that payment did not complete.
        assertEquals(2, shadowOf(channel).getResultIntent().getIntExtra("pay_result", 0));
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());

        final TrendDealActivity deals = open(() -> AppNavigator.dispatchAction(action(43, null)));
        // The trend list still shows its two deals, so nothing was bought.
        await(() -> deals.listAdapter.getDataCount() == 2);
        assertEquals(List.of("新区首日号", "50级剑宗"), titles(deals.listAdapter.getDataList()));
    }

    @Test
    public void aSaleApplicationIsListedUnderSelling() throws Exception {
        login("player01", "abc123");
        // Action type 42 opens the sale application form.
        final ApplySaleRoleActivity apply = open(() -> AppNavigator.dispatchAction(action(42, null)));
        final SelectGameListActivity games = open(() -> click(apply.mLayoutSelectGame));
        await(() -> games.listAdapter.getDataCount() == 6);
        final SelectRoleListActivity roles = open(() -> click(row(games.listView, 1)));
        await(() -> roles.listAdapter.getDataCount() == 1);
        click(row(roles.listView, 0));
        // Choosing a role closes both picker screens and fills the game and role names on the
        // form.
        assertTrue(roles.isFinishing() && games.isFinishing());
        assertEquals("仙剑奇缘", apply.mTvGameName.getText().toString());
        assertEquals("小号一", apply.mTvRoleName.getText().toString());

        apply.mEtServerName.setText("双线1服");
        apply.mEtPrice.setText("66");
        apply.mTvTitle.setText("剑宗小号转让");
        // Submitting opens the trade history, whose third fragment is the selling tab.
        TradeHistoryActivity history = open(() -> click(apply.mBtnSubmit));
        final TradeHistoryFragment selling = (TradeHistoryFragment) history.fragments.get(2);
        await(() -> selling.adapter.getDataCount() == 1);
        assertEquals("剑宗小号转让", selling.adapter.getItem(0).getTitle());
        // The new application is listed with state SELLING.
        assertEquals(TradeType.SELLING, selling.adapter.getItem(0).getState());
    }

    @Test
    public void sellingAnAltAccountNeedsTheSmsCode() throws Exception {
        login("player01", "abc123");
        // Action type 63 opens alt-account recycling; fragment 0 is the sell tab and fragment 1
        // the redeem tab.
        RecycleAltAccountActivity activity = open(() -> AppNavigator.dispatchAction(action(63, null)));
        final RecycleAltFragment sell = (RecycleAltFragment) activity.fragments.get(0);
        await(() -> sell.adapter.getDataCount() == 2);
        assertEquals("小号一", sell.adapter.getItem(0).getItems().get(0).getName());

        // The operate button of the first row, then the confirm button of the dialog it shows,
        // open the SMS verify dialog.
        click(firstView(sell.recyclerView, R.id.btn_operate));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.fw_btn_dialog_confirm));
        SaleRoleSmsVerifyDialog dialog = sell.smsVerifyDialog;
        click(dialog.findViewById(R.id.btn_confirm));
        // Confirming with an empty code is refused with a toast, and no sale happens.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        click(dialog.findViewById(R.id.btn_send_code));
        // The code is read from the server once it has issued one for the number, then typed into
        // the dialog.
        await(() -> server.lastSmsCode("13800000001") != null);
        ((EditText) dialog.findViewById(R.id.et_code)).setText(server.lastSmsCode("13800000001"));
        click(dialog.findViewById(R.id.btn_confirm));
        await(() -> sell.adapter.getDataCount() == 1);
        assertEquals("小号二", sell.adapter.getItem(0).getItems().get(0).getName());
        // After the sale the user's coin count is 130.
        assertEquals(130, AccountManager.getUserInfo().getCoin());
        // the redeem tab lists the alt sold, beside the one of its game recycled before
        final RecycleAltFragment redeem = (RecycleAltFragment) activity.fragments.get(1);
        // Waits for both two rows and two items in the first row, since the redeem tab may show
        // its rows before the sold alt is added.
        await(() -> redeem.adapter.getDataCount() == 2 && redeem.adapter.getItem(0).getItems().size() == 2);
        assertEquals("小号一", redeem.adapter.getItem(0).getItems().get(0).getName());
        assertEquals("130", redeem.coinText.getText().toString());
    }
}
