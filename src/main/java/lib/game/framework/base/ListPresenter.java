/*
 * Callers drive it with loadData, refresh and loadMore, which all go through load. load runs
 * loadPage through Presenter.execute and hands the result to the PageView on the main thread.
 * page, generation and loading are shared by those calls and the callbacks. Each page-1 request
 * raises generation, so results from older requests are ignored when they arrive.
 */
package lib.game.framework.base;

import app.model.PageResult;

/**
 * 分页列表的表示器：子类只实现 {@link #loadPage(int)}（在工作线程里同步取第 page 页，从 1 开始），
 * 这里负责页码、线程和把结果交给界面（见 {@link PageView}）。
 * <ul>
 * <li>{@link #loadData()}：加载第一页（首次加载、重试）；</li>
 * <li>{@link #refresh()}：下拉刷新，重新取第一页；</li>
 * <li>{@link #loadMore()}：取下一页。</li>
 * </ul>
 * 新的第一页请求发出后，之前未返回的请求结果被丢弃；正在加载时不重复加载更多。
 */
public abstract class ListPresenter<V extends PageView<T>, T> extends Presenter<V> {

    /** 已加载到的页码，0 表示还没有 */
    private int page;
    /** 每发一次第一页请求加一，用来丢弃过时的结果 */
    private int generation;
    /**
     * True from any request until a current-generation result or failure arrives; only loadMore
     * checks it.
     */
    private boolean loading;

    public ListPresenter(V view) {
        super(view);
    }

    /**
     * 取第 page 页，在工作线程里调用，可以阻塞；失败时抛出异常
     */
    protected abstract PageResult<T> loadPage(int page) throws Exception;

    /**
     * 这一页之后是否还有：默认按这一页带的页码、每页条数和总条数判断
     */
    protected boolean hasMore(PageResult<T> result) {
        // A null page result counts as no more pages.
        return result != null && result.hasMore();
    }

    public void loadData() {
        load(1, false);
    }

    public void refresh() {
        load(1, true);
    }

    public void loadMore() {
        if (!loading) {
            // Asks for the page after the last one loaded: with page 2 loaded, this requests page
            // 3.
            load(page + 1, false);
        }
    }

    public int getPage() {
        return page;
    }

    public boolean isLoading() {
        return loading;
    }

    private void load(final int requestPage, final boolean refresh) {
        if (requestPage == 1) {
            // Only page-1 requests start a new generation, so a load-more result is dropped only
            // when a first-page request follows it.
            generation++;
        }
        final int requestGeneration = generation;
        loading = true;
        // Only the first-load path reports onLoadStart; a refresh goes straight to the request.
        if (requestPage == 1 && !refresh) {
            view.onLoadStart();
        }
        execute(new Task<PageResult<T>>() {
            @Override
            public PageResult<T> doInBackground() throws Exception {
                return loadPage(requestPage);
            }

            @Override
            public void onSuccess(PageResult<T> result) {
                // Example: page 2 is loaded and loadMore asks for page 3 at generation 1. A
                // refresh then moves generation to 2, so the page-3 result is dropped and the
                // refresh's page 1 becomes the current page.
                if (requestGeneration != generation) {
                    return;
                }
                loading = false;
                // page changes only on success, so after a failed loadMore the next loadMore asks
                // for the same page again.
                page = requestPage;
                if (refresh) {
                    view.onRefreshed(result, hasMore(result));
                } else {
                    view.onDataLoaded(result, hasMore(result));
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A stale failure is also ignored and leaves loading as the newer request set it.
                if (requestGeneration != generation) {
                    return;
                }
                loading = false;
                view.onLoadFailed();
            }
        });
    }
}
