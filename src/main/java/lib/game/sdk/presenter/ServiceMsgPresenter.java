/*
 * Supplies service messages to a list view one page at a time. The ListPresenter base asks
 * loadPage for a page number, and PagedRequest fetches that page with command CMD_LIST, PAGE_SIZE
 * items per page, parsed as ServiceMsgItem.
 */
package lib.game.sdk.presenter;

import app.model.ServiceMsgItem;
import app.model.PageResult;
import app.request.PagedRequest;
import lib.game.framework.base.ListPresenter;
import lib.game.framework.base.PageView;

/**
 * 服务消息：发给当前账号的服务通知（命令 10802，分页）
 */
public class ServiceMsgPresenter extends ListPresenter<ServiceMsgPresenter.ServiceMsgView, ServiceMsgItem> {

    public static final int CMD_LIST = 10802;
    public static final int PAGE_SIZE = 20;

    public ServiceMsgPresenter(ServiceMsgView view) {
        super(view);
    }

    @Override
    protected PageResult<ServiceMsgItem> loadPage(int page) throws Exception {
        return PagedRequest.load(CMD_LIST, page, PAGE_SIZE, ServiceMsgItem.class);
    }

    public interface ServiceMsgView extends PageView<ServiceMsgItem> {
    }
}
