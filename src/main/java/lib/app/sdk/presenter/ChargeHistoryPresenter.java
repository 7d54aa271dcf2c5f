/*
 * Pages the account's charge records for a list view. Each page maps directly to PagedRequest.load
 * with command 12118 and 20 rows, and no state is kept between pages.
 */
package lib.app.sdk.presenter;

import app.model.PayOrder;
import app.model.PageResult;
import app.request.PagedRequest;
import lib.game.framework.base.ListPresenter;
import lib.game.framework.base.PageView;

/**
 * 充值记录：当前账号已到账的平台币充值（命令 12118，分页）
 */
public class ChargeHistoryPresenter extends ListPresenter<ChargeHistoryPresenter.ChargeHistoryView, PayOrder> {

    public static final int CMD_LIST = 12118;
    public static final int PAGE_SIZE = 20;

    public ChargeHistoryPresenter(ChargeHistoryView view) {
        super(view);
    }

    @Override
    protected PageResult<PayOrder> loadPage(int page) throws Exception {
        return PagedRequest.load(CMD_LIST, page, PAGE_SIZE, PayOrder.class);
    }

    public interface ChargeHistoryView extends PageView<PayOrder> {
    }
}
