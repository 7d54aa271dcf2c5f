package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.core.sdk.common.account.AccountManager;
import app.entity.MarketApp;
import app.entity.SortTypeItem;
import app.model.AltAccount;
import app.model.AppInfo;
import app.ui.fragment.RecycleAltFragment;
import com.brivivia.android.R;
import com.brivivia.android.ui.activity.SelectRoleListActivity;
import com.google.gson.Gson;
import lib.core.app.common.constant.ActionConstants;
import com.brivivia.android.ui.activity.PayRoleActivity;
import com.brivivia.android.ui.activity.RecycleAltAccountActivity;
import com.brivivia.sdk.ui.activity.PayChannelActivity;
import com.brivivia.android.ui.dialog.SaleRoleSmsVerifyDialog;
import core.app.main.data.remote.request.TradeType;
import core.platform.app.presenter.TradeHistoryPresenter;

/**
 * The trade jobs through the presenters their screens create, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeJobsTest extends TradeServerTest {

    static class Market extends Pages<MarketApp> implements MarketListPresenter.MarketListView {
        List<SortTypeItem> sortTypes;

        @Override
        public void showSortTypes(List<SortTypeItem> sortTypeItems) {
            sortTypes = sortTypeItems;
        }

        @Override
        public String getEmptyText() {
            return "";
        }
    }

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

    static class Applying implements ApplySaleRolePresenter.ApplySaleRoleView {
        String applied;
        String failed;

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
            failed = message;
        }
    }

    @Test
    public void marketListShowsTheStandInsGoodsAndGameTypes() throws Exception {
        final Market view = new Market();
        MarketListPresenter presenter = new MarketListPresenter(view, "0", "0", 0, 1);
        presenter.loadData();
        await(() -> view.loaded && view.sortTypes != null);

        assertEquals(List.of("五星武将全收集", "60级药王谷", "80级剑宗满装备"), titles(view.items));
        assertEquals(5, view.sortTypes.size());

        view.loaded = false;
        presenter.setMarkType("2");
        await(() -> view.loaded);
        assertEquals(List.of("五星武将全收集"), titles(view.items.subList(3, view.items.size())));
    }

    @Test
    public void buyingARoleEndsUnpaidAndNothingIsBought() throws Exception {
        login("player01", "abc123");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PayRoleActivity.class);
        open.putExtra(PayRoleActivity.GOODS_ID_EXTRA, "1");
        final PayRoleActivity activity = Robolectric.buildActivity(PayRoleActivity.class, open).setup().get();
        await(() -> activity.goodsInfo != null);
        assertEquals("80级剑宗满装备", activity.goodsInfo.getTitle());

        activity.findViewById(R.id.ppx_btn_pay).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;
        final PayChannelActivity channel = Robolectric.buildActivity(PayChannelActivity.class, pay).setup().get();
        await(channel::isFinishing);
        shadowOf(activity).receiveResult(pay, shadowOf(channel).getResultCode(), shadowOf(channel).getResultIntent());

        assertEquals(2, shadowOf(channel).getResultIntent().getIntExtra("pay_result", 0));
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new GoodsDetailPresenter.GoodsRequest().load("1").goods.getState());
        final History bought = new History();
        new TradeHistoryPresenter(bought, TradeType.BOUGHT).loadData();
        await(() -> bought.loaded);
        assertEquals(List.of("50级剑宗"), titles(bought.items));
    }

    @Test
    public void aSaleApplicationIsListedUnderSelling() throws Exception {
        login("player01", "abc123");
        final Intent[] chosen = new Intent[1];
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                chosen[0] = intent;
            }
        }, new IntentFilter(ActionConstants.ACTION_ROLE_SELECTED));
        AppInfo game = new Gson().fromJson("{\"appid\":\"1\",\"appname\":\"仙剑奇缘\"}", AppInfo.class);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SelectRoleListActivity.class);
        open.putExtra(SelectRoleListActivity.INTENT_KEY_APP_INFO, game);
        final SelectRoleListActivity roles = Robolectric.buildActivity(SelectRoleListActivity.class, open).setup().get();
        await(() -> roles.listAdapter.getDataCount() == 1);
        ((View) firstView(roles.listView, R.id.tv_name).getParent()).performClick();
        await(() -> chosen[0] != null);
        AltAccount role = chosen[0].getParcelableExtra("altAccount");
        assertEquals("小号一", role.getAltNickname());
        assertTrue(roles.isFinishing());

        final Applying applying = new Applying();
        new ApplySaleRolePresenter(applying).submit("1", role.getAltId(), "双线1服", "66", "剑宗小号转让", "45级", "");
        await(() -> applying.applied != null);

        final History selling = new History();
        new TradeHistoryPresenter(selling, TradeType.SELLING).loadData();
        await(() -> selling.loaded);
        assertEquals(List.of("剑宗小号转让"), titles(selling.items));
        assertEquals(applying.applied, selling.items.get(0).getGoodsId());
        assertEquals(TradeType.SELLING, selling.items.get(0).getState());

        final History bought = new History();
        new TradeHistoryPresenter(bought, TradeType.BOUGHT).loadData();
        await(() -> bought.loaded);
        assertEquals(List.of("50级剑宗"), titles(bought.items));
    }

    @Test
    public void sellingAnAltAccountNeedsTheSmsCode() throws Exception {
        login("player01", "abc123");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RecycleAltAccountActivity.class);
        open.putExtra("INTENT_KEY_TABINDEX", 0);
        RecycleAltAccountActivity activity = Robolectric.buildActivity(RecycleAltAccountActivity.class, open).setup().get();
        final RecycleAltFragment sell = (RecycleAltFragment) activity.fragments.get(0);
        await(() -> sell.adapter.getDataCount() == 2);
        assertEquals("小号一", sell.adapter.getItem(0).getItems().get(0).getName());

        firstView(sell.recyclerView, R.id.btn_operate).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.fw_btn_dialog_confirm).performClick();
        SaleRoleSmsVerifyDialog dialog = sell.smsVerifyDialog;
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.et_code)).setText(smsCodeSentBy(dialog));
        dialog.findViewById(R.id.btn_confirm).performClick();
        await(() -> sell.adapter.getDataCount() == 1);
        assertEquals("小号二", sell.adapter.getItem(0).getItems().get(0).getName());
        assertEquals(130, AccountManager.getUserInfo().getCoin());
    }

    /** The first view with the id, depth first; the list is laid out first. */
    static View firstView(View root, int id) {
        View screen = root.getRootView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        if (root.getId() == id) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = firstView(((ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps "get code" in the sale's SMS dialog and reads the code the stand-in sent. */
    String smsCodeSentBy(SaleRoleSmsVerifyDialog dialog) throws Exception {
        dialog.findViewById(R.id.btn_send_code).performClick();
        await(() -> server.lastSmsCode("13800000001") != null);
        return server.lastSmsCode("13800000001");
    }

    static List<String> titles(List<MarketApp> goods) {
        List<String> titles = new ArrayList<>();
        for (MarketApp g : goods) {
            titles.add(g.getTitle());
        }
        return titles;
    }
}
