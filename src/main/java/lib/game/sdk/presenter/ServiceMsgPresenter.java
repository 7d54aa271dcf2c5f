package lib.game.sdk.presenter;

import java.io.IOException;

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
        PagedRequest<ServiceMsgItem> request = new PagedRequest<>();
        request.sendRequest(CMD_LIST, page, "0", PAGE_SIZE, ServiceMsgItem.class);
        if (!request.isSuccess()) {
            throw new IOException(request.getMessage());
        }
        return request.getResult();
    }

    public interface ServiceMsgView extends PageView<ServiceMsgItem> {
    }
}
