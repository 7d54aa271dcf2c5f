/*
 * Supplies the FAQ list one page at a time. The ListPresenter base asks loadPage for a page
 * number, and PagedRequest fetches it with command CMD_LIST, 20 items per page, parsed as FaqItem.
 */
package lib.game.sdk.presenter;

import app.model.FaqItem;
import app.model.PageResult;
import app.request.PagedRequest;
import lib.game.framework.base.ListPresenter;
import lib.game.framework.base.PageView;

/**
 * 常见问题（命令 10803，分页）
 */
public class ServiceqFaqPresenter extends ListPresenter<ServiceqFaqPresenter.FaqView, FaqItem> {

    public static final int CMD_LIST = 10803;
    public static final int PAGE_SIZE = 20;

    public ServiceqFaqPresenter(FaqView view) {
        super(view);
    }

    @Override
    protected PageResult<FaqItem> loadPage(int page) throws Exception {
        return PagedRequest.load(CMD_LIST, page, PAGE_SIZE, FaqItem.class);
    }

    public interface FaqView extends PageView<FaqItem> {
    }
}
