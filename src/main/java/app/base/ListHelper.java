/*
 * Shared list machinery for list pages. The constructor wraps the RecyclerView in a
 * SwipeRefreshLayout and a StatusView, asks the host for its item adapter and header, and installs
 * WrapAdapter, which puts an optional header before the items and an optional footer after them.
 * The host reports loads through onLoadStart, onDataLoaded, onRefreshed and onLoadFailed. These
 * drive three flags (loadingMore, firstPageLoading, canLoadMore) that decide whether a page
 * replaces or extends the list and whether load-more may start. Load-more starts when scrolling
 * reaches the footer, right after a page is shown, or when the footer is tapped, and it calls back
 * into host.loadMore.
 */
package app.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivia.sdk.R;

import java.util.List;

import app.base.adapter.ItemAdapter;
import app.model.PageResult;
import app.widget.StatusView;
import lib.ui.recycler.layout.CenterLayoutManager;

/**
 * 列表页面（BaseListActivity、BaseListFragment）共用的列表部分：
 * RecyclerView 外面套上下拉刷新和状态层（{@link StatusView}），列表里依次是头部视图、条目、尾部；
 * 尾部在有条目时显示“加载更多”的状态，没有条目时显示空视图。滑到末尾时加载下一页。
 */
public class ListHelper<T> {

    /**
     * 使用 ListHelper 的页面
     */
    public interface Host<T> extends ItemAdapter.OnItemClickListener<T> {
        ItemAdapter createAdapter();

        View createHeaderView();

        View createEmptyView();

        View createErrorView();

        boolean isPagingEnabled();

        boolean enableRefresh();

        /** refresh 为 true：下拉刷新；否则加载第一页 */
        void loadData(boolean refresh);

        void loadMore();

        void showToast(String msg);
    }

    /** 头部、尾部每换一个视图就换一个视图类型，列表不会复用装着旧视图的 ViewHolder */
    private int nextFixedType = Integer.MIN_VALUE;
    /**
     * Header and footer view types are taken from nextFixedType, counting up from
     * Integer.MIN_VALUE. The constructor gives the footer MIN_VALUE and the header MIN_VALUE + 1.
     * Item adapters must not return these values as their own view types.
     */
    private int headerType;
    private int footerType;

    private final Host<T> host;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final StatusView statusView;
    public final ItemAdapter<T, RecyclerView.ViewHolder> adapter;
    private final WrapAdapter wrapAdapter;
    private final TextView moreView;
    private View headerView;
    private View footerView;
    /**
     * True from startLoadMore until the page arrives or fails; onDataLoaded uses it to choose
     * between appending and replacing.
     */
    private boolean loadingMore;
    /** 第一页正在加载（这时不加载更多，免得把第一页接在旧数据后面） */
    private boolean firstPageLoading;
    /**
     * Set only in onPageShown, as hasMore and host.isPagingEnabled() together, so paging stays off
     * until a first page has been shown.
     */
    private boolean canLoadMore;

    @SuppressWarnings("unchecked")
    public ListHelper(Host<T> host, RecyclerView recyclerView) {
        this.host = host;
        this.recyclerView = recyclerView;
        ViewGroup parent = (ViewGroup) recyclerView.getParent();
        // A layout that already wraps the list in a SwipeRefreshLayout is reused as is.
        if (parent instanceof SwipeRefreshLayout) {
            refreshLayout = (SwipeRefreshLayout) parent;
        } else {
            refreshLayout = new SwipeRefreshLayout(recyclerView.getContext());
            // The refresh layout takes the list's index and original layout params, so it sits
            // exactly where the list was. This requires the list to already have a parent
            // ViewGroup.
            int index = parent.indexOfChild(recyclerView);
            ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
            parent.removeViewAt(index);
            refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(refreshLayout, index, lp);
        }
        // The list is wrapped even when refresh is disabled, because the status view is built on
        // the refresh layout.
        refreshLayout.setEnabled(host.enableRefresh());
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ListHelper.this.host.loadData(true);
            }
        });
        // The status view's loader asks for the first page, never a refresh.
        statusView = new StatusView(refreshLayout);
        statusView.setLoader(new Runnable() {
            @Override
            public void run() {
                ListHelper.this.host.loadData(false);
            }
        });

        // Only fills in a missing manager, so a manager set in the layout, such as a grid, is
        // kept.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new CenterLayoutManager(recyclerView.getContext()));
        }
        moreView = (TextView) LayoutInflater.from(recyclerView.getContext())
                .inflate(R.layout.fw_view_list_more, recyclerView, false);
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canStartLoadMore()) {
                    startLoadMore();
                }
            }
        });

        // Unchecked cast: the host's adapter must bind RecyclerView.ViewHolder, since WrapAdapter
        // passes it the holders it creates.
        adapter = (ItemAdapter<T, RecyclerView.ViewHolder>) host.createAdapter();
        adapter.setOnItemClickListener(host);
        wrapAdapter = new WrapAdapter();
        // The footer type is assigned before setHeaderView, and wrapAdapter must already exist
        // because setHeaderView notifies it.
        footerType = nextFixedType++;
        setHeaderView(host.createHeaderView());
        recyclerView.setAdapter(wrapAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Runs on every scroll; checkLoadMore itself filters out the cases where nothing
                // should load.
                checkLoadMore();
            }
        });
    }

    public StatusView getStateView() {
        return statusView;
    }

    /**
     * Every call takes a new view type, even for the same view. Fixed holders are not recyclable,
     * so no holder built for an earlier header view is reused.
     */
    public void setHeaderView(View view) {
        headerView = view;
        headerType = nextFixedType++;
        wrapAdapter.notifyDataSetChanged();
    }

    private void setFooterView(View view) {
        // Setting the same view again only keeps its new text. A new type is taken only when the
        // footer really changes.
        if (footerView != view) {
            footerView = view;
            footerType = nextFixedType++;
            wrapAdapter.notifyDataSetChanged();
        }
    }

    private boolean isEmpty() {
        return adapter.getItemCount() == 0;
    }

    /**
     * 第一页开始加载：列表为空时显示加载中
     */
    public void onLoadStart() {
        loadingMore = false;
        firstPageLoading = true;
        // The loading indicator appears only when nothing would be visible; with items or header
        // data already on screen, they stay visible during the reload.
        if (isEmpty() && !statusView.hasHeaderData()) {
            statusView.showLoading();
        }
    }

    /**
     * 一页数据到了：第一页替换列表，加载更多时追加
     */
    public void onDataLoaded(PageResult<T> result, boolean hasMore) {
        // A null result becomes a null list. setData then empties the list, while addData adds
        // nothing but still advances the page count.
        List<T> list = result == null ? null : result.getList();
        if (loadingMore) {
            adapter.addData(list);
        } else {
            adapter.setData(list);
        }
        onPageShown(hasMore);
    }

    /**
     * 下拉刷新得到第一页
     */
    public void onRefreshed(PageResult<T> result, boolean hasMore) {
        adapter.setData(result == null ? null : result.getList());
        onPageShown(hasMore);
    }

    private void onPageShown(boolean hasMore) {
        loadingMore = false;
        firstPageLoading = false;
        // hasMore is ignored when the host disables paging.
        canLoadMore = hasMore && host.isPagingEnabled();
        refreshLayout.setRefreshing(false);
        statusView.showContent();
        if (isEmpty()) {
            // An empty list shows the host's empty view as its footer, unless the status view
            // holds header data, in which case there is no footer.
            setFooterView(statusView.hasHeaderData() ? null : host.createEmptyView());
        } else if (canLoadMore) {
            moreView.setText("正在加载...");
            setFooterView(moreView);
            // 一页没有占满屏幕时直接接着加载
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    checkLoadMore();
                }
            });
        } else if (host.isPagingEnabled() && adapter.getCurrentPage() > 1) {
            // "No more" is shown only after more than one page. For example, a single first page
            // with hasMore false has currentPage 1, so the footer is removed.
            moreView.setText("没有更多了");
            setFooterView(moreView);
        } else {
            setFooterView(null);
        }
    }

    /**
     * 加载失败：加载更多失败时尾部可点击重试；列表为空时显示错误视图；否则提示
     */
    public void onLoadFailed() {
        firstPageLoading = false;
        refreshLayout.setRefreshing(false);
        // A failed load-more keeps the items and turns the footer into a tap-to-retry. canLoadMore
        // stays true, so scrolling back to the footer also retries.
        if (loadingMore) {
            loadingMore = false;
            moreView.setText("加载失败，点击重试");
            setFooterView(moreView);
        } else if (isEmpty() && !statusView.hasHeaderData()) {
            setFooterView(null);
            // The footer is cleared first so the empty view does not remain in the list behind the
            // error view.
            statusView.showView(host.createErrorView());
        } else {
            // Data is already showing, so it is kept and the failure is only reported as a toast.
            statusView.showContent();
            host.showToast("加载失败，请稍后重试");
        }
    }

    private boolean canStartLoadMore() {
        // Blocks load-more while a page, a first page or a pull-to-refresh is in flight, so pages
        // neither overlap nor get appended after a replaced list.
        return canLoadMore && !loadingMore && !firstPageLoading && !refreshLayout.isRefreshing();
    }

    private void checkLoadMore() {
        // Only the load-more footer triggers loading; an empty-view footer or no footer never
        // does.
        if (!canStartLoadMore() || footerView != moreView) {
            return;
        }
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // Only LinearLayoutManager and its subclasses, such as GridLayoutManager, auto-load; with
        // other managers only a footer tap loads. The test fires when the footer row is visible.
        // For example, with a header, 20 items and a footer, the count is 22, so it fires once
        // position 21 shows.
        if (lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= wrapAdapter.getItemCount() - 1) {
            startLoadMore();
        }
    }

    private void startLoadMore() {
        // The flag is set before host.loadMore, so a reply delivered synchronously is still
        // appended rather than replacing the list.
        loadingMore = true;
        moreView.setText("正在加载...");
        host.loadMore();
    }

    /**
     * Holder for the single header or footer view instance.
     */
    private static class FixedHolder extends RecyclerView.ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 在条目适配器前后加上头部和尾部，条目适配器的改动照样通知列表（位置加上头部）
     */
    private class WrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Forwards the item adapter's changes shifted by the header count. For example, item 3
         * changing with a header present is reported at position 4. Moves fall back to a full
         * refresh.
         */
        WrapAdapter() {
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + headerCount(), itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart + headerCount(), itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + headerCount(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + headerCount(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        int headerCount() {
            return headerView == null ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            // Header and footer each count as one row when present.
            return headerCount() + adapter.getItemCount() + (footerView == null ? 0 : 1);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerCount()) {
                return headerType;
            }
            int itemPosition = position - headerCount();
            // Every position past the items is the footer; there is at most one.
            if (itemPosition >= adapter.getItemCount()) {
                return footerType;
            }
            return adapter.getItemViewType(itemPosition);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == headerType || viewType == footerType) {
                View view = viewType == headerType ? headerView : footerView;
                // The same view instance may still be attached to an earlier holder's row, so it
                // is detached before being wrapped again.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                // Keeps the view's margins if it has any; otherwise it fills the width and wraps
                // its height.
                view.setLayoutParams(lp instanceof ViewGroup.MarginLayoutParams
                        ? new RecyclerView.LayoutParams((ViewGroup.MarginLayoutParams) lp)
                        : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                FixedHolder holder = new FixedHolder(view);
                // The holder owns the one instance of its view, so it must never be recycled for
                // another position.
                holder.setIsRecyclable(false);
                return holder;
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int type = getItemViewType(position);
            // Only item rows are bound, with the header offset removed; fixed rows need no
            // binding.
            if (type != headerType && type != footerType) {
                adapter.onBindViewHolder(holder, position - headerCount());
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView rv) {
            RecyclerView.LayoutManager lm = rv.getLayoutManager();
            // In a grid, the header and footer span the whole row and every item takes one span.
            // This is set only if the grid manager is present when the adapter is attached.
            if (lm instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) lm;
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int type = getItemViewType(position);
                        return type == headerType || type == footerType ? grid.getSpanCount() : 1;
                    }
                });
            }
        }
    }
}
