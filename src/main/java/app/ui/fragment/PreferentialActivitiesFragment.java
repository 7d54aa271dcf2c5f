/*
 * Shows a list of banner items, built by PreferentialActivitiesListAdapter and filled by
 * PreferentialActivitiesPresenter, and logs an open event each time the page becomes visible to
 * the user.
 */
package app.ui.fragment;

import app.base.adapter.ItemAdapter;
import app.base.BaseListFragment;
import app.entity.BannerItem;
import app.presenter.PreferentialActivitiesPresenter;
import app.stats.EventTracker;

import com.brivivia.android.ui.adapter.PreferentialActivitiesListAdapter;

public class PreferentialActivitiesFragment extends BaseListFragment<PreferentialActivitiesPresenter, BannerItem> implements PreferentialActivitiesPresenter.View {

    public static PreferentialActivitiesFragment newInstance() {
        return new PreferentialActivitiesFragment();
    }

    @Override
    public ItemAdapter createAdapter() {
        return new PreferentialActivitiesListAdapter();
    }

    /**
     * This runs on every change to visible, so switching back to this page logs the event again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            EventTracker.trackEvent("OPEN_ACTIVITY_LIST");
        }
    }

    @Override
    public PreferentialActivitiesPresenter createPresenter() {
        return new PreferentialActivitiesPresenter(this);
    }


}
