/*
 * Loads the game list through FeedListRequest twenty to a page, throwing IOException with the
 * server message when the request fails or returns no result.
 */
package app.presenter;

import java.io.IOException;

import app.model.AppInfo;
import app.model.PageResult;
import app.request.FeedListRequest;
import lib.game.framework.base.ListPresenter;
import lib.game.framework.base.PageView;

/**
 * 最新上架：游戏列表（FeedListRequest，命令 10205）
 */
public class NewGameListPresenter extends ListPresenter<NewGameListPresenter.View, AppInfo> {

    public interface View extends PageView<AppInfo> {
    }

    public static final int PAGE_SIZE = 20;

    public NewGameListPresenter(View view) {
        super(view);
    }

    @Override
    protected PageResult<AppInfo> loadPage(int page) throws Exception {
        FeedListRequest request = new FeedListRequest().loadFeed(page, "0", PAGE_SIZE);
        if (!request.isSuccess() || request.getResult() == null) {
            throw new IOException(request.getMessage());
        }
        return request.getResult();
    }

    /**
     * 重新加载第一页
     */
    public void reload() {
        // Only delegates to the inherited refresh and keeps no state of its own.
        refresh();
    }
}
