/*
 * Shows a list of new games from NewGameWeekPresenter on a white background. A click on a non-null
 * item opens the game detail and logs an event with its app id.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.View;

import app.stats.EventTracker;
import app.base.BaseListFragment;
import app.base.adapter.ItemAdapter;
import app.model.AppInfo;
import app.navigation.AppNavigator;
import app.presenter.NewGameWeekPresenter;

import com.brivivia.android.ui.adapter.NewGameOnewWeekListAdapter;
import com.brivivia.sdk.R;

public class NewGameWeekFragment extends BaseListFragment<NewGameWeekPresenter, AppInfo>
        implements NewGameWeekPresenter.NewGameWeekView {

    public static NewGameWeekFragment newInstance() {
        NewGameWeekFragment fragment = new NewGameWeekFragment();
        return fragment;
    }

    @Override
    public NewGameWeekPresenter createPresenter() {
        return new NewGameWeekPresenter(this);
    }

    @Override
    public ItemAdapter createAdapter() {
        return new NewGameOnewWeekListAdapter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This only delegates to the base class; no event is logged here.
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onItemClick(int position, AppInfo item) {
        // A null item is ignored, so nothing opens and nothing is logged.
        if (item != null) {
            AppNavigator.openGameDetail(item.getAppId(), item.getAppName());
            EventTracker.trackEvent("ACTION_CLICK_NEW_GAME_WEEK_ITEM", item.getAppId());
        }
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // The background is set after super.onViewCreated, so the base view setup runs first.
        recyclerView.setBackgroundResource(R.color.ppx_view_white);
    }


}
