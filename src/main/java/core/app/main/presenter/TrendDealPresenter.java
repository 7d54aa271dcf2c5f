/*
 * Pages through sold goods with command 12101 and state 3, using the id of the last item received
 * as the key for the next page instead of an offset. loadPage sends "0" for page 1 and stores the
 * last item's goods id after each non-empty page. hasMore decides from the page size alone.
 * Because each page depends on the one before, pages have to be loaded in order.
 */
package core.app.main.presenter;

import java.io.IOException;
import java.util.List;

import app.entity.MarketApp;
import app.model.PageResult;
import app.request.PagedRequest;
import lib.game.framework.base.ListPresenter;
import lib.game.framework.base.PageView;

/**
 * 成交动态：已售出的角色，最近成交的在前（命令 12101，state 3）。
 */
public class TrendDealPresenter extends ListPresenter<TrendDealPresenter.ViewCallback, MarketApp> {

    public static final int CMD_GOODS_BY_STATE = 12101;
    /** 已售出 */
    public static final int STATE_SOLD = 3;
    public static final int PAGE_SIZE = 20;

    public interface ViewCallback extends PageView<MarketApp> {
    }

    public String lastId = "0";

    public TrendDealPresenter(ViewCallback view) {
        super(view);
    }

    @Override
    protected PageResult<MarketApp> loadPage(int page) throws Exception {
        PagedRequest<MarketApp> request = new PagedRequest<>();
        request.putParam("state", STATE_SOLD);
        // lastId is the key for every page after the first; a failed or empty page leaves it
        // unchanged.
        request.sendRequest(CMD_GOODS_BY_STATE, page, page == 1 ? "0" : lastId, PAGE_SIZE, MarketApp.class);
        if (!request.isSuccess() || request.getResult() == null) {
            // A failure or a missing result becomes an IOException carrying the server message,
            // which propagates out of loadPage.
            throw new IOException(request.getMessage());
        }
        List<MarketApp> list = request.getResult().getList();
        if (list != null && !list.isEmpty()) {
            lastId = list.get(list.size() - 1).getGoodsId();
        }
        return request.getResult();
    }

    /**
     * 这个命令只回一页的列表，没有总数：取满一页时还有下一页
     */
    @Override
    protected boolean hasMore(PageResult<MarketApp> result) {
        // Example: 20 items means another page is tried, while 19 items or a null list ends
        // paging. A last page of exactly 20 items costs one more request, which comes back short.
        return result != null && result.getList() != null && result.getList().size() >= PAGE_SIZE;
    }
}
