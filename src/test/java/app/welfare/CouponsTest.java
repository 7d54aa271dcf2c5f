package app.welfare;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.core.client.presenter.FirstPayCouponTipPresenter;
import app.model.CouponInfo;
import app.model.PageResult;
import app.presenter.CommandListPresenter;
import lib.game.framework.base.PageView;
import lib.module.app.common.entity.CouponItem;
import lib.module.app.presenter.WelfareTipsPresenter;
import module.shared.app.presenter.CouponPresenter;

/**
 * Job 27: claiming a coupon as the first-pay coupon page does, then the coupon lists; the share
 * reward of the welfare tips page.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        Backend.start();
        Backend.login("player01", "abc123");
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void aClaimedCouponShowsAsClaimed() throws Exception {
        new FirstPayCouponTipPresenter(() -> calls.add("tip closes"));
        CouponPresenter presenter = new CouponPresenter(new CouponPresenter.CouponView() {
            public void showLoading() {
                calls.add("loading");
            }

            public void hideLoading() {
                calls.add("hide");
            }

            public void onCouponReceived(String appId) {
                calls.add("received " + appId);
            }
        });
        presenter.receiveCoupon("2", "2", 1);
        Backend.await(() -> calls.contains("tip closes"));
        assertEquals(List.of("loading", "received 2", "tip closes"), calls);

        List<CouponItem> all = load(10605, CouponItem.class);
        assertEquals("2", all.get(1).getAppInfo().getAppId());
        assertEquals(1, all.get(1).getCouponList().get(0).getStatus());
        List<CouponInfo> mine = load(10603, CouponInfo.class);
        assertEquals(2, mine.size());
        assertEquals("2", mine.get(1).getCouponId());
        assertEquals(1, mine.get(1).getStatus());

        presenter.receiveCoupon("2", "2", 1);
        Backend.await(() -> calls.contains("hide"));
        assertEquals("您已领取过该优惠券", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareRewardIsGivenOnce() throws Exception {
        WelfareTipsPresenter presenter = new WelfareTipsPresenter(new WelfareTipsPresenter.WelfareTipsView() {
            public void showLoading() {
            }

            public void onRequestSucceeded() {
                calls.add("rewarded");
            }

            public void onRequestFailed() {
                calls.add("failed");
            }
        });
        presenter.requestShareReward("1");
        Backend.await(() -> calls.contains("rewarded"));
        assertEquals("6", load(10603, CouponInfo.class).get(1).getCouponId());

        presenter.requestShareReward("1");
        Backend.await(() -> calls.contains("failed"));
    }

    /** The first page of a list command, as the list screens load it. */
    static <T> List<T> load(int cmd, Class<T> type) throws Exception {
        final List<PageResult<T>> pages = new ArrayList<>();
        new CommandListPresenter<>(new PageView<T>() {
            public void onLoadStart() {
            }

            public void onDataLoaded(PageResult<T> result, boolean hasMore) {
                pages.add(result);
            }

            public void onRefreshed(PageResult<T> result, boolean hasMore) {
            }

            public void onLoadFailed() {
            }
        }, cmd, type).loadData();
        Backend.await(() -> pages.size() == 1);
        return pages.get(0).getList();
    }
}
