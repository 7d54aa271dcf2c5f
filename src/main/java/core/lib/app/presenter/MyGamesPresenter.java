/*
 * Loads the games a user plays for a list screen, with the whole list coming back in one request,
 * and wraps it as a single page for the list presenter it extends.
 */
package core.lib.app.presenter;

import java.io.IOException;

import app.model.AppInfo;
import app.model.PageResult;
import app.request.PlayedGamesRequest;
import lib.game.framework.base.ListPresenter;
import lib.game.framework.base.PageView;

/**
 * 一个用户在玩的游戏（{@link PlayedGamesRequest}，命令 10207，一次取完）：
 * 没有给用户 id 时是登录用户自己的（我的游戏）。
 */
public class MyGamesPresenter extends ListPresenter<MyGamesPresenter.IView, AppInfo> {

    public interface IView extends PageView<AppInfo> {
    }

    /**
     * 要看的用户，null 表示登录用户自己
     */
    public final String userId;

    /**
     * Shows the logged-in user's own games.
     */
    public MyGamesPresenter(IView view) {
        this(view, null);
    }

    public MyGamesPresenter(IView view, String userId) {
        super(view);
        this.userId = userId;
    }

    @Override
    protected PageResult<AppInfo> loadPage(int page) throws Exception {
        // The page number is not sent; each load asks for the full list again.
        PlayedGamesRequest request = new PlayedGamesRequest().loadGames(userId);
        if (!request.isSuccess()) {
            throw new IOException(request.getMessage());
        }
        // The reply is the whole list: one page holding all of it.
        PageResult<AppInfo> result = new PageResult<AppInfo>();
        result.list = request.getGames();
        result.page = 1;
        // Page size and total are both the list length, so 7 games give one page of 7 with a total
        // of 7.
        result.pageSize = result.list.size();
        result.totalCount = result.list.size();
        return result;
    }
}
