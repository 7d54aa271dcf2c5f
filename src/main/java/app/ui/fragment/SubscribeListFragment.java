/*
 * Shows the list of games the user has subscribed to, using its own layout and a white list
 * background. A row click opens that game's detail page and records a click event with the game's
 * id, so the navigation and the tracking always happen together.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.View;

import app.navigation.AppNavigator;
import app.stats.EventTracker;
import app.base.adapter.ItemAdapter;
import app.model.AppInfo;
import lib.game.sdk.common.util.ResourceIds;
import app.base.BaseListFragment;
import core.platform.app.presenter.SubscribeListPresenter;

import com.brivivia.android.ui.adapter.SubscribeListAdapter;
import com.brivivia.sdk.R;

public class SubscribeListFragment extends
        BaseListFragment<SubscribeListPresenter, AppInfo> implements
        SubscribeListPresenter.SubscribeView {
    public static SubscribeListFragment newInstance() {
        return new SubscribeListFragment();
    }

    @Override
    public int getLayoutId() {
        // Overrides the base list layout with the subscribe-list resource.
        return ResourceIds.LayoutIds.SUBSCRIBE_LIST;
    }

    @Override
    public SubscribeListPresenter createPresenter() {
        return new SubscribeListPresenter(this);
    }

    @Override
    public ItemAdapter createAdapter() {
        return new SubscribeListAdapter();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so the list view it styles is read only once the base
        // setup has finished.
        recyclerView.setBackgroundResource(R.color.ppx_view_white);
    }

    @Override
    public void onItemClick(int position, AppInfo appInfo) {
        // A null row is ignored, so neither navigation nor tracking fires for it.
        if (appInfo != null) {
            AppNavigator.openGameDetail(appInfo.getAppId(), appInfo.getAppName());
            EventTracker.trackEvent("ACTION_CLICK_NEW_GAME_SUBSCRIBE_ITEM", appInfo.getAppId());
        }
    }
}
