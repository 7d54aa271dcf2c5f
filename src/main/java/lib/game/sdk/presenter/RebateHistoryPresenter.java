/*
 * Feeds ListPresenter one page at a time of PayOrder items, PAGE_SIZE per page, with one paged
 * request per call. Page numbering, list state and delivery to the view are handled by
 * ListPresenter.
 */
package lib.game.sdk.presenter;

import app.model.PayOrder;
import app.model.PageResult;
import app.request.PagedRequest;
import lib.game.framework.base.ListPresenter;
import lib.game.framework.base.PageView;

/**
 * 返利申请记录：当前账号已申请返利的充值（命令 12119，分页）
 */
public class RebateHistoryPresenter extends ListPresenter<RebateHistoryPresenter.RebateHistoryView, PayOrder> {

    public static final int CMD_LIST = 12119;
    public static final int PAGE_SIZE = 20;

    public RebateHistoryPresenter(RebateHistoryView view) {
        super(view);
    }

    @Override
    protected PageResult<PayOrder> loadPage(int page) throws Exception {
        // Any exception from the load propagates to ListPresenter, which decides how the view
        // learns of it.
        return PagedRequest.load(CMD_LIST, page, PAGE_SIZE, PayOrder.class);
    }

    public interface RebateHistoryView extends PageView<PayOrder> {
    }
}
