/*
 * Shows one paged list of game servers for a type passed in through the fragment arguments.
 * newInstance stores the type, onCreate copies it into serverType before the base setup runs, and
 * createPresenter hands it to the presenter. The load and refresh callbacks set dataLoaded.
 * setUserVisibleHint checks that flag so the loading state starts only when the page becomes
 * visible before any data has arrived.
 */
package app.ui.fragment;

import android.os.Bundle;

import app.base.BaseListFragment;
import app.base.adapter.ItemAdapter;
import app.model.AppInfo;
import app.model.PageResult;
import app.navigation.AppNavigator;
import app.presenter.GameServerPresenter;

import com.brivivia.android.ui.adapter.GameServerListAdapter;

/**
 * 开服开测 Fragment
 *
 */
public class GameServerFragment extends BaseListFragment<GameServerPresenter, AppInfo>
        implements GameServerPresenter.GameServerView {

    public GameServerPresenter serverPresenter;
    public GameServerListAdapter serverAdapter;
    public int serverType = 0;
    public boolean dataLoaded = false;

    public static GameServerFragment newInstance(int serverType) {
        GameServerFragment fragment = new GameServerFragment();
        Bundle args = new Bundle();
        args.putInt("key_server_type", serverType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ItemAdapter createAdapter() {
        serverAdapter = new GameServerListAdapter();
        return serverAdapter;
    }

    public final void readServerType() {
        Bundle args = getArguments();
        // Bundle.getInt returns 0 when the key is absent, so a fragment built without newInstance
        // falls back to type 0.
        serverType = args.getInt("key_server_type");
    }

    @Override
    public boolean isUserVisible() {
        return getUserVisibleHint();
    }

    @Override
    public void onDataLoaded(PageResult<AppInfo> result, boolean hasMore) {
        super.onDataLoaded(result, hasMore);
        dataLoaded = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The type is read before super.onCreate. If the base class creates the presenter during
        // onCreate, createPresenter then sees the stored type instead of the default 0.
        readServerType();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // 首次可见时加载数据
            if (statusView != null && !dataLoaded) {
                statusView.startLoading();
            }
        }
    }

    @Override
    public GameServerPresenter createPresenter() {
        int mServerType;
        // Maps 0 to 0 and 1 to 1; any other value, for example 5 or -1, becomes 2.
        if (serverType == 0) {
            mServerType = 0;
        } else if (serverType == 1) {
            mServerType = 1;
        } else {
            mServerType = 2;
        }
        serverPresenter = new GameServerPresenter(this, mServerType);
        return serverPresenter;
    }

    @Override
    public void onItemClick(int position, AppInfo item) {
        super.onItemClick(position, item);
        AppNavigator.openGameDetail(item.getAppId(), item.getAppName());
    }

    @Override
    public void onRefreshed(PageResult<AppInfo> result, boolean hasMore) {
        super.onRefreshed(result, hasMore);
        dataLoaded = true;
    }

}
