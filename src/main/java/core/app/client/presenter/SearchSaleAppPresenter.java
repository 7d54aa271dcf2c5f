/*
 * Pages the games with roles for sale through KeywordSearchRequest, using the keyword from the
 * latest search. Until search is called the keyword is null, which lists all games; every reload,
 * including from ListPresenter, reuses the stored value.
 */
package core.app.client.presenter;

import java.io.IOException;

import app.model.PageResult;
import app.request.KeywordSearchRequest;
import core.app.client.common.model.SaleAppItem;
import lib.game.framework.base.ListPresenter;
import lib.game.framework.base.PageView;

/**
 * 搜索有角色出售的游戏（{@link KeywordSearchRequest}，命令 12102）；没有搜索过时列出全部
 */
public class SearchSaleAppPresenter extends ListPresenter<SearchSaleAppPresenter.SearchSaleView, SaleAppItem> {

    public static final int PAGE_SIZE = 20;

    public interface SearchSaleView extends PageView<SaleAppItem> {
    }

    /**
     * 最近一次搜索的关键字，页面每次回到前台重新加载时沿用；null 表示不限
     */
    public String keyword;

    public SearchSaleAppPresenter(SearchSaleView view) {
        super(view);
    }

    public void search(String keyword) {
        // Unlike SearchAppPresenter, null is kept as is, so search(null) returns to the unfiltered
        // list.
        this.keyword = keyword;
        loadData();
    }

    @Override
    protected PageResult<SaleAppItem> loadPage(int page) throws Exception {
        // Keyword, page, the "0" argument and PAGE_SIZE 20 are passed together for each page load.
        KeywordSearchRequest request = new KeywordSearchRequest().searchKeyword(keyword, page, "0", PAGE_SIZE);
        if (!request.isSuccess()) {
            throw new IOException(request.getMessage());
        }
        return request.getResult();
    }
}
