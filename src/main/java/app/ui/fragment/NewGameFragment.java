/*
 * Shows the new game launch list; clicking an item opens the game detail and logs an event with
 * the app id. After each load or refresh, the page result's timestamp is passed to the
 * NewGameListAdapter, so the adapter holds the timestamp of the latest result that carried one.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.View;

import app.stats.EventTracker;
import app.base.BaseListFragment;
import app.model.AppInfo;
import app.model.PageResult;
import app.navigation.AppNavigator;
import app.presenter.NewGamePresenter;

import com.brivivia.android.ui.adapter.NewGameListAdapter;
import com.brivivia.sdk.R;

/**
 * 新游首发 Fragment
 *
 */
public class NewGameFragment extends BaseListFragment<NewGamePresenter, AppInfo>
        implements NewGamePresenter.NewGameView {

    public static NewGameFragment newInstance() {
        NewGameFragment fragment = new NewGameFragment();
        return fragment;
    }

    @Override
    public NewGamePresenter createPresenter() {
        return new NewGamePresenter(this);
    }

    @Override
    public NewGameListAdapter createAdapter() {
        return new NewGameListAdapter();
    }

    @Override
    public void onDataLoaded(PageResult<AppInfo> result, boolean hasMore) {
        super.onDataLoaded(result, hasMore);
        // Only positive timestamps are passed on. A null result or a timestamp of 0 leaves the
        // adapter's earlier value in place. This runs after super, so the base handling of the
        // page comes first.
        if (result != null && result.getTimestamp() > 0L && adapter != null &&
                adapter instanceof NewGameListAdapter) {
            ((NewGameListAdapter) adapter).setTimestamp(result.getTimestamp());
        }
    }

    @Override
    public void onRefreshed(PageResult<AppInfo> result, boolean hasMore) {
        super.onRefreshed(result, hasMore);
        // This applies the same positive-timestamp rule as onDataLoaded, so a refresh with
        // timestamp 0 keeps the value from the last load.
        if (result != null && result.getTimestamp() > 0L && adapter != null &&
                adapter instanceof NewGameListAdapter) {
            ((NewGameListAdapter) adapter).setTimestamp(result.getTimestamp());
        }
    }

    @Override
    public void onItemClick(int position, AppInfo item) {
        if (item != null) {
            AppNavigator.openGameDetail(item.getAppId(), item.getAppName());
            EventTracker.trackEvent("ACTION_CLICK_NEW_GAME_FIRST_ITEM", item.getAppId());
        }
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // The background is set only after super.onViewCreated has run.
        recyclerView.setBackgroundResource(R.color.ppx_view_white);
    }

}
