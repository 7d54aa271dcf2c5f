/*
 * Feeds a paged AppInfo list to the subscribe screen. Each loadPage call maps directly to
 * PagedRequest.load with command 10503 and a page size of 20, and nothing is stored between pages.
 */
package core.platform.app.presenter;

import app.model.AppInfo;
import app.model.PageResult;
import app.request.PagedRequest;
import lib.game.framework.base.ListPresenter;
import lib.game.framework.base.PageView;

/**
 * 新游预约：未上线、可以预约的游戏，带当前用户的预约状态（命令 10503）
 */
public class SubscribeListPresenter extends ListPresenter<SubscribeListPresenter.SubscribeView, AppInfo> {

    public interface SubscribeView extends PageView<AppInfo> {
    }

    public static final int PAGE_SIZE = 20;

    public SubscribeListPresenter(SubscribeView view) {
        super(view);
    }

    @Override
    protected PageResult<AppInfo> loadPage(int page) throws Exception {
        return PagedRequest.load(10503, page, PAGE_SIZE, AppInfo.class);
    }
}
