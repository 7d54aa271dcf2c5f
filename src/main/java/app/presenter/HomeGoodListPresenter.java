/*
 * Loads the featured game list page by page through FeedListRequest, ten games a page, and turns a
 * failed request into an IOException carrying the server message.
 */
package app.presenter;

import java.io.IOException;

import app.model.AppInfo;
import app.model.PageResult;
import app.request.FeedListRequest;
import lib.game.framework.base.ListPresenter;
import lib.game.framework.base.PageView;

/**
 * 首页精品大作：分页的游戏列表
 */
public class HomeGoodListPresenter extends ListPresenter<HomeGoodListPresenter.View, AppInfo> {

    public static final int PAGE_SIZE = 10;

    public interface View extends PageView<AppInfo> {
    }

    public HomeGoodListPresenter(View view) {
        super(view);
    }

    @Override
    protected PageResult<AppInfo> loadPage(int page) throws Exception {
        FeedListRequest request = new FeedListRequest().loadFeed(page, "0", PAGE_SIZE);
        // Both a refused request and a successful one without a result throw, so loadPage never
        // returns null.
        if (!request.isSuccess() || request.getResult() == null) {
            throw new IOException(request.getMessage());
        }
        return request.getResult();
    }
}
