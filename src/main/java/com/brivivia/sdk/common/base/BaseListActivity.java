/*
 * Builds its list views through ListHelper, passing itself as the host that supplies the adapter,
 * header, empty and error views, and the paging and refresh switches. setupContent starts loading
 * with loadData(false). Only a ListPresenter is driven; a page with another presenter must
 * override refreshData. The PageView callbacks hand each result or failure straight to ListHelper.
 */
package com.brivivia.sdk.common.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivivia.sdk.R;

import app.base.ListHelper;
import app.base.adapter.ItemAdapter;
import app.model.PageResult;
import app.widget.StatusView;
import lib.game.framework.base.ListPresenter;
import lib.game.framework.base.PageView;
import lib.game.framework.base.Presenter;

/**
 * 列表页面：布局里 id 为 recycler_view 的列表（默认布局只有标题栏和列表），
 * 下拉刷新、滑到末尾加载下一页、空视图和错误视图、条目点击交给 {@link #onItemClick(int, Object)}。
 * 表示器是 {@link ListPresenter} 时由这里驱动加载，结果按 {@link PageView} 的约定回到这里。
 */
public abstract class BaseListActivity<P extends Presenter, T> extends BaseTitleActivity<P>
        implements ListHelper.Host<T>, PageView<T> {

    public ListHelper<T> listHelper;
    public RecyclerView listView;
    /** 列表外面的下拉刷新布局 */
    public SwipeRefreshLayout listLayout;
    public ItemAdapter<T, RecyclerView.ViewHolder> listAdapter;
    public StatusView statusView;

    @Override
    public int getLayoutId() {
        return R.layout.fw_activity_list;
    }

    /**
     * Redeclared abstract so every list page must supply its adapter.
     */
    @Override
    public abstract ItemAdapter createAdapter();

    @Override
    protected void setupContent() {
        // Views are set up before the first load so the load callbacks find listHelper in place.
        super.setupContent();
        setupViews();
        loadData(false);
    }

    /**
     * 建立列表；子类覆盖时先调用 super，之后 listView 等字段可用
     */
    public void setupViews() {
        // The helper gets the recycler_view from the layout. The other fields are copied from it
        // and stay null until this runs.
        listHelper = new ListHelper<>(this, (RecyclerView) findViewById(R.id.recycler_view));
        listView = listHelper.recyclerView;
        listLayout = listHelper.refreshLayout;
        listAdapter = listHelper.adapter;
        statusView = listHelper.statusView;
    }

    @Override
    public View createHeaderView() {
        return null;
    }

    @Override
    public View createEmptyView() {
        // Shown over the list, with the text from getEmptyText.
        return StatusView.EmptyViewBuilder.create(StatusView.EmptyViewBuilder.TYPE_EMPTY)
                .setTargetView(listView).setTip(getEmptyText()).build();
    }

    @Override
    public View createErrorView() {
        // Attached to the refresh layout; tapping it calls statusView.startLoading.
        return StatusView.EmptyViewBuilder.create(StatusView.EmptyViewBuilder.TYPE_ERROR)
                .setTargetView(listLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        statusView.startLoading();
                    }
                }).build();
    }

    public String getEmptyText() {
        return "暂无数据";
    }

    /**
     * 是否滑到末尾时加载下一页
     */
    @Override
    public boolean isPagingEnabled() {
        return true;
    }

    /**
     * 是否可以下拉刷新
     */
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

    /**
     * 加载第一页；refresh 为 true 时是下拉刷新
     */
    @Override
    public void loadData(boolean refresh) {
        // Only a pull-to-refresh with a ListPresenter uses refresh(). Every other case, including
        // the first load, goes through refreshData.
        if (refresh && presenter instanceof ListPresenter) {
            ((ListPresenter) presenter).refresh();
        } else {
            refreshData();
        }
    }

    /**
     * 重新加载列表数据；表示器不是 ListPresenter 的页面覆盖它
     */
    public void refreshData() {
        // With any other presenter nothing loads unless a subclass overrides this.
        if (presenter instanceof ListPresenter) {
            ((ListPresenter) presenter).loadData();
        }
    }

    @Override
    public void loadMore() {
        // Next-page requests reach only a ListPresenter.
        if (presenter instanceof ListPresenter) {
            ((ListPresenter) presenter).loadMore();
        }
    }

    @Override
    public void onLoadStart() {
        listHelper.onLoadStart();
    }

    @Override
    public void onDataLoaded(PageResult<T> result, boolean hasMore) {
        listHelper.onDataLoaded(result, hasMore);
    }

    @Override
    public void onRefreshed(PageResult<T> result, boolean hasMore) {
        listHelper.onRefreshed(result, hasMore);
    }

    @Override
    public void onLoadFailed() {
        listHelper.onLoadFailed();
    }
}
