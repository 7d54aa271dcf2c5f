/*
 * Shows the newest listed games and passes any server timestamp from each page to
 * NewGameListAdapter. Loading does not start on creation. Instead it starts each time the fragment
 * is shown, through onHiddenChanged, or when a caller invokes reloadData, which goes through the
 * presenter. Both refresh and load results forward a positive timestamp to the adapter, and a
 * first-page load also scrolls the list back to its top.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.base.adapter.ItemAdapter;
import app.base.BaseListFragment;
import lib.game.sdk.common.util.ResourceIds;
import app.model.AppInfo;
import app.model.PageResult;
import app.navigation.AppNavigator;
import app.presenter.NewGameListPresenter;
import app.stats.EventTracker;
import app.util.AdPolicy;
import app.widget.StatusView;

import com.brivivia.android.ui.adapter.NewGameListAdapter;

/**
 * 最新上架
 */
public class NewGameListFragment extends BaseListFragment<NewGameListPresenter, AppInfo> implements NewGameListPresenter.View {

    public static NewGameListFragment newInstance() {
        return new NewGameListFragment();
    }

    @Override
    public int getLayoutId() {
        return ResourceIds.LayoutIds.LIST_FRAGMENT;
    }

    /**
     * 创建或重建数据适配器对象
     */
    @Override
    public ItemAdapter createAdapter() {
        return new NewGameListAdapter();
    }

    public RecyclerView getListView() {
        return recyclerView != null ? recyclerView : null;
    }

    /**
     * 创建错误状态页
     */
    @Override
    public View createErrorView() {
        StatusView.EmptyViewBuilder builder = StatusView.EmptyViewBuilder.create(2);
        builder.setTargetView(getContentContainer());
        builder.setMarginTop(AdPolicy.dpToPx(20.0F));
        builder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusView.startLoading();
            }
        });
        return builder.build();
    }

    /**
     * Turns off the base class's load at creation, so the list stays empty until the fragment is
     * shown or reloaded.
     */
    @Override
    public boolean isLoadOnCreate() {
        return false;
    }

    /**
     * 创建表示器对象
     */
    @Override
    public NewGameListPresenter createPresenter() {
        return new NewGameListPresenter(this);
    }

    @Override
    public void onItemClick(int position, AppInfo item) {
        if (item != null) {
            AppNavigator.openGameDetail(item.getAppId(), item.getAppName());
        }
    }

    /**
     * Lets an outside caller restart loading through the presenter.
     */
    public void reloadData() {
        presenter.reload();
    }

    @Override
    public void onRefreshed(PageResult<AppInfo> pageResult, boolean hasMore) {
        super.onRefreshed(pageResult, hasMore);
        // A timestamp of 0 or less is treated as absent and leaves the adapter's value unchanged.
        if (pageResult != null && pageResult.getTimestamp() > 0 && adapter != null
                && adapter instanceof NewGameListAdapter) {
            ((NewGameListAdapter) adapter).setTimestamp(pageResult.getTimestamp());
        }
    }

    @Override
    public void onDataLoaded(PageResult<AppInfo> pageResult, boolean hasMore) {
        super.onDataLoaded(pageResult, hasMore);
        // A first page replaces the list, so the list is scrolled back to its top. The scroll is
        // posted to run 300 ms later rather than at once.
        if (adapter.getCurrentPage() == 1 && recyclerView != null) {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollToPosition(0);
                }
            }, 300);
        }
        if (pageResult != null && pageResult.getTimestamp() > 0 && adapter != null
                && adapter instanceof NewGameListAdapter) {
            ((NewGameListAdapter) adapter).setTimestamp(pageResult.getTimestamp());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is unhidden, the list reloads and the open event is logged;
        // hiding it does nothing.
        if (!hidden) {
            statusView.startLoading();
            EventTracker.trackEvent("OPEN_NEW_GAME");
        }
    }
}
