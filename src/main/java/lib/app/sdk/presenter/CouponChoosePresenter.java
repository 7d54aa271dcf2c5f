/*
 * Pages the coupons usable for one order by sending status 0 and the order amount with command
 * 10604 on every page request. The amount is fixed when the presenter is constructed.
 */
package lib.app.sdk.presenter;

import app.model.CouponInfo;
import app.model.PageResult;
import app.request.PagedRequest;
import lib.game.framework.base.ListPresenter;
import lib.game.framework.base.PageView;

/**
 * 选择代金券：当前账号未使用、且满足使用条件（满 limit 可用）的代金券（命令 10604，status 0，amount 为订单金额）。
 */
public class CouponChoosePresenter extends ListPresenter<CouponChoosePresenter.Callback, CouponInfo> {

    public static final int CMD_MY_COUPONS = 10604;
    public static final int PAGE_SIZE = 20;

    /**
     * 订单金额（分）
     */
    public final int money;

    public CouponChoosePresenter(Callback view, int money) {
        super(view);
        this.money = money;
    }

    @Override
    protected PageResult<CouponInfo> loadPage(int page) throws Exception {
        // The same filters go with each page; for example, money 3000 sends amount 3000 for page
        // 1, page 2 and so on.
        return PagedRequest.load(CMD_MY_COUPONS, page, PAGE_SIZE, CouponInfo.class, "status", 0, "amount", money);
    }

    public interface Callback extends PageView<CouponInfo> {
    }
}
