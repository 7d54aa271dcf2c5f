package lib.game.framework.base;

import app.model.PageResult;

/**
 * 分页列表界面（BaseListActivity、BaseListFragment 已实现），ListPresenter 在主线程调用：
 * <ul>
 * <li>{@link #onLoadStart()}：开始加载第一页（首次加载、重试）；</li>
 * <li>{@link #onDataLoaded(PageResult, boolean)}：加载到一页，第一页替换列表，加载更多时追加在末尾；</li>
 * <li>{@link #onRefreshed(PageResult, boolean)}：下拉刷新得到第一页，替换列表；</li>
 * <li>{@link #onLoadFailed()}：本次加载失败。</li>
 * </ul>
 * hasMore 为 false 时列表不再加载更多。
 */
public interface PageView<T> {

    void onLoadStart();

    void onDataLoaded(PageResult<T> result, boolean hasMore);

    void onRefreshed(PageResult<T> result, boolean hasMore);

    void onLoadFailed();
}
