/*
 * Pages game search results for the current keyword through ListPresenter and loads, separately,
 * the recommendations shown for an empty keyword. search stores the keyword and reloads from page
 * 1; loadPage reads the field each time, so later pages use the same keyword. loadRecommends runs
 * its own empty-keyword page 1 request and hands out three lists, or three nulls on failure.
 */
package core.app.client.presenter;

import java.io.IOException;
import java.util.List;

import app.entity.MessageInfo;
import app.entity.SortTypeItem;
import app.model.AppInfo;
import app.model.PageResult;
import app.request.SearchRequest;
import lib.game.framework.base.ListPresenter;
import lib.game.framework.base.PageView;

/**
 * 游戏搜索：按关键字分页搜索游戏，以及关键字为空时显示的推荐（热门游戏、热门分类、消息横幅），
 * 都由 {@link SearchRequest} 取得（命令 10105，带上 10208 的标签）。
 */
public class SearchAppPresenter extends ListPresenter<SearchAppPresenter.SearchView, AppInfo> {

    public static final int PAGE_SIZE = 20;

    public interface SearchView extends PageView<AppInfo> {
        /**
         * 开始加载推荐数据
         */
        void onRecommendLoadStart();

        /**
         * 推荐数据：热门游戏、热门分类、消息横幅；加载失败时都是 null
         */
        void onRecommendLoaded(List<AppInfo> appList, List<SortTypeItem> classList, List<MessageInfo> msgList);
    }

    /**
     * 当前搜索的关键字，翻页时沿用
     */
    public String keyword = "";

    public SearchAppPresenter(SearchView view) {
        super(view);
    }

    /**
     * 按关键字重新搜索第一页；输入时每次按键都会调用，之前还没返回的结果被丢弃
     */
    public void search(String keyword) {
        // null is stored as "", so an empty search and a null one send the same request.
        this.keyword = keyword == null ? "" : keyword;
        loadData();
    }

    @Override
    protected PageResult<AppInfo> loadPage(int page) throws Exception {
        // The keyword is read when the page loads, not when search was called, so paging follows
        // the latest search.
        SearchRequest request = new SearchRequest().loadSearch(page, "0", PAGE_SIZE, keyword);
        if (!request.isSuccess()) {
            throw new IOException(request.getMessage());
        }
        return request.getResult();
    }

    /**
     * 加载推荐数据：空关键字的搜索带回的推荐游戏、热门分类和标签
     */
    public void loadRecommends() {
        view.onRecommendLoadStart();
        execute(new Task<SearchRequest>() {
            @Override
            public SearchRequest doInBackground() throws Exception {
                // Always page 1 with an empty keyword, independent of the current search, since
                // the recommendation lists come with that reply.
                SearchRequest request = new SearchRequest().loadSearch(1, "0", PAGE_SIZE, "");
                if (!request.isSuccess()) {
                    throw new IOException(request.getMessage());
                }
                return request;
            }

            @Override
            public void onSuccess(SearchRequest request) {
                // Hot games come from getSecondList, hot classes from getHotClasses and message
                // banners from getTags, in the view's argument order.
                view.onRecommendLoaded(request.getSecondList(), request.getHotClasses(), request.getTags());
            }

            @Override
            public void onFailure(Exception e) {
                // Failure sends three nulls instead of an error message, so the view must handle
                // null lists.
                view.onRecommendLoaded(null, null, null);
            }
        });
    }
}
