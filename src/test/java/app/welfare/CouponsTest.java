package app.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.android.ui.activity.AllCouponListActivity;
import com.brivivia.android.ui.activity.AppCouponActivity;
import com.brivivia.android.ui.activity.FirstPayCouponTipActivity;
import com.brivivia.android.ui.activity.WelfareTipsActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import app.model.CouponInfo;
import app.navigation.AppNavigator;
import app.ui.dialog.ShareDialog;
import app.util.AdPolicy;
import lib.game.sdk.common.data.AppDataManager;
import lib.module.app.common.entity.CouponItem;
import testing.Probe;

/**
 * Claiming the first-pay coupon from its tip, then all coupons and my coupons; the
 * welfare tip's share reward, which my coupons then list. Each page opened by its navigator call.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    @Before
    public void setUp() {
        Backend.start();
        Probe.login("player01", "abc123");
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void aClaimedCouponShowsAsClaimed() throws Exception {
        final FirstPayCouponTipActivity tip = Backend.open(() -> AppNavigator.openFirstPayCouponTip(coupons()));
        Probe.click(Backend.row(tip.findViewById(R.id.recycler_view), 0));
        Probe.await(tip::isFinishing);
        assertEquals("首充券领取成功，请下载游戏使用", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.next().endsWith("GameDetailActivity"));

        final AllCouponListActivity all = Backend.open(AppNavigator::openAllCouponList);
        Probe.await(() -> all.listAdapter.getDataCount() == 2);
        CouponItem game = (CouponItem) all.listAdapter.getItem(1);
        assertEquals("2", game.getAppInfo().getAppId());
        assertEquals(1, game.getCouponList().get(0).getStatus());
        final AppCouponActivity mine = Backend.open(AppNavigator::openAppCoupon);
        Probe.await(() -> mine.listAdapter.getDataCount() == 2);
        TextView claimed = Backend.row(mine.listView, 1).findViewById(R.id.tv_operate);
        assertEquals("已领取", claimed.getText().toString());

        // the tip shown again offers the coupon, which the server gives only once
        FirstPayCouponTipActivity again = Backend.open(() -> AppNavigator.openFirstPayCouponTip(coupons()));
        Probe.click(Backend.row(again.findViewById(R.id.recycler_view), 0));
        Probe.await(() -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void shareRewardIsGivenOnce() throws Exception {
        // the share and coupon texts come with the global config the main screen loads
        AdPolicy.requestData();
        Probe.await(() -> AppDataManager.getInstance().getShareConfig() != null);
        // WeChat installed, its moments page taking shared text
        ComponentName moments = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(moments);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForActivity(moments, new IntentFilter(Intent.ACTION_SEND, "text/plain"));
        final AppCouponActivity mine = Backend.open(AppNavigator::openAppCoupon);
        Probe.await(() -> mine.listAdapter.getDataCount() == 1);
        final WelfareTipsActivity tip = share();
        assertTrue(Backend.next().endsWith("ShareToTimeLineUI"));
        Probe.await(() -> tip.type == WelfareTipsActivity.TYPE_COUPON);
        assertEquals("代金券已放入我的代金券", tip.mTvTitle.getText().toString());
        assertEquals("联系客服", tip.mTvOperate.getText().toString());
        // the tip tells of the reward after 3 s; my coupons then list the share coupon
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Probe.await(() -> mine.listAdapter.getDataCount() == 2);

        final WelfareTipsActivity again = share();
        Probe.await(again::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请求服务器失败"));
        // the last page opened: my coupons, to share again from there
        assertTrue(Backend.next().endsWith("AppCouponActivity"));
    }

    /** Opens the share tip and shares to WeChat moments from its dialog. */
    private static WelfareTipsActivity share() throws Exception {
        WelfareTipsActivity tip = Backend.open(() -> AppNavigator.openWelfareTips(0, "VIP福利"));
        assertEquals("分享给好友，领取代金券", tip.mTvTitle.getText().toString());
        Probe.click(tip.mTvOperate);
        ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
        Probe.click(Backend.row(dialog.recyclerView, 0));
        return tip;
    }

    private static ArrayList<CouponInfo> coupons() {
        String json = "{\"couponid\":\"2\",\"coupontype\":1,\"discount\":1000,\"limit\":5000,\"appinfo\":{\"appid\":\"2\",\"appname\":\"三国战纪\"}}";
        ArrayList<CouponInfo> list = new ArrayList<>();
        list.add(new Gson().fromJson(json, CouponInfo.class));
        return list;
    }
}
