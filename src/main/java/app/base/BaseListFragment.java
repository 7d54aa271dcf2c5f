/*
 * Fragment form of the list page, which hands all list work to a ListHelper. onCreateView builds
 * the helper around the layout's recycler_view and copies its views and adapter into public
 * fields. onViewCreated can then start the first load. Loads go through the presenter only when it
 * is a ListPresenter. Results come back through the PageView callbacks, which reach the helper
 * only while it exists, because onDestroyView drops it. Subclasses must supply createAdapter and
 * may override the hooks for the empty text, paging, refresh, header and item clicks.
 */
package app.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivia.sdk.R;

import app.base.adapter.ItemAdapter;
import app.core.base.ui.BaseFragment;
import app.model.PageResult;
import app.widget.StatusView;
import lib.game.framework.base.ListPresenter;
import lib.game.framework.base.PageView;
import lib.game.framework.base.Presenter;

/**
 * 列表 Fragment：布局里 id 为 recycler_view 的列表（默认布局只有列表），
 * 视图创建时建好列表（onViewCreated 之前 recyclerView 已可用），{@link #isLoadOnCreate()} 为 true 时随即加载第一页。
 * 其余与 BaseListActivity 相同：下拉刷新、分页、空视图和错误视图、条目点击交给 {@link #onItemClick(int, Object)}。
 */
public abstract class BaseListFragment<P extends Presenter, T> extends BaseFragment<P>
        implements ListHelper.Host<T>, PageView<T> {

    /**
     * Null before onCreateView and after onDestroyView; every PageView callback below checks it,
     * so results arriving while there is no view are dropped.
     */
    public ListHelper<T> listHelper;
    /**
     * This and the next three fields are the helper's own objects copied once in onCreateView.
     * They are not cleared in onDestroyView, so they keep pointing at the old views until the next
     * onCreateView.
     */
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public ItemAdapter<T, RecyclerView.ViewHolder> adapter;
    public StatusView statusView;

    @Override
    public int getLayoutId() {
        return R.layout.fw_fragment_list;
    }

    @Override
    public abstract ItemAdapter createAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The view with id recycler_view must be a RecyclerView that has a parent. If that parent
        // is not a SwipeRefreshLayout, ListHelper moves the list into a new one, so the fields
        // must be read from the helper after construction, as the next lines do.
        listHelper = new ListHelper<>(this, (RecyclerView) view.findViewById(R.id.recycler_view));
        recyclerView = listHelper.recyclerView;
        refreshLayout = listHelper.refreshLayout;
        adapter = listHelper.adapter;
        statusView = listHelper.statusView;
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isLoadOnCreate()) {
            // Passes false, so the first page goes through presenter.loadData rather than refresh,
            // and ListHelper shows a loading state instead of the pull-to-refresh spinner.
            loadData(false);
        }
    }

    /**
     * 视图创建后是否立即加载；返回 false 的页面自己决定何时加载（例如 statusView.startLoading()）
     */
    public boolean isLoadOnCreate() {
        return true;
    }

    /**
     * 状态层所在的内容区域（下拉刷新布局）
     */
    public View getContentContainer() {
        // The error view is aimed at this whole content area, while the empty view is aimed at
        // recyclerView alone.
        return refreshLayout;
    }

    @Override
    public View createHeaderView() {
        return null;
    }

    @Override
    public View createEmptyView() {
        // ListHelper places this view as the list footer when a page arrives with no items and the
        // status view has no header data.
        return StatusView.EmptyViewBuilder.create(StatusView.EmptyViewBuilder.TYPE_EMPTY)
                .setTargetView(recyclerView).setTip(getEmptyText()).build();
    }

    @Override
    public View createErrorView() {
        return StatusView.EmptyViewBuilder.create(StatusView.EmptyViewBuilder.TYPE_ERROR)
                .setTargetView(getContentContainer()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ListHelper gave the status view a loader that calls loadData(false), so
                        // this retry goes back through this fragment's loadData.
                        statusView.startLoading();
                    }
                }).build();
    }

    public String getEmptyText() {
        return "暂无数据";
    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }

    @Override
    public boolean enableRefresh() {
        return true;
    }

    /**
     * 条目点击；子类覆盖
     */
    @Override
    public void onItemClick(int position, T item) {
    }

    @Override
    public void loadData(boolean refresh) {
        // With any other kind of presenter, loading, refresh and load-more do nothing, so such a
        // page must override loadData and loadMore.
        if (!(presenter instanceof ListPresenter)) {
            return;
        }
        if (refresh) {
            ((ListPresenter) presenter).refresh();
        } else {
            ((ListPresenter) presenter).loadData();
        }
    }

    @Override
    public void loadMore() {
        if (presenter instanceof ListPresenter) {
            ((ListPresenter) presenter).loadMore();
        }
    }

    @Override
    public void onLoadStart() {
        if (listHelper != null) {
            listHelper.onLoadStart();
        }
    }

    @Override
    public void onDataLoaded(PageResult<T> result, boolean hasMore) {
        if (listHelper != null) {
            listHelper.onDataLoaded(result, hasMore);
        }
    }

    @Override
    public void onRefreshed(PageResult<T> result, boolean hasMore) {
        if (listHelper != null) {
            listHelper.onRefreshed(result, hasMore);
        }
    }

    @Override
    public void onLoadFailed() {
        if (listHelper != null) {
            listHelper.onLoadFailed();
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so that presenter results arriving during or after teardown find no
        // helper and are ignored.
        listHelper = null;
        super.onDestroyView();
    }
}
