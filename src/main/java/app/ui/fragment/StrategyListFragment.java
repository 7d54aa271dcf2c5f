/*
 * Shows a paged list of strategy articles through the shared list base. A row click opens the
 * detail screen by id, and each time the page becomes visible to the user a list-open event is
 * recorded.
 */
package app.ui.fragment;

import core.app.client.common.entity.StrategyDetail;
import app.stats.EventTracker;
import app.navigation.AppNavigator;
import core.platform.app.presenter.StrategyListPresenter;
import app.base.adapter.ItemAdapter;
import app.base.BaseListFragment;

import com.brivivia.android.ui.adapter.StrategyListAdapter;

public class StrategyListFragment extends
        BaseListFragment<StrategyListPresenter, StrategyDetail> implements
        StrategyListPresenter.StrategyView {
    public static StrategyListFragment newInstance() {
        return new StrategyListFragment();
    }

    @Override
    public StrategyListPresenter createPresenter() {
        return new StrategyListPresenter(this);
    }

    @Override
    public ItemAdapter createAdapter() {
        return new StrategyListAdapter();
    }

    @Override
    public void onItemClick(int position, StrategyDetail strategyDetail) {
        AppNavigator.openStrategyDetail(strategyDetail.getId());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Records the event only when the page turns visible, not when it is hidden, so each
        // switch back to this page counts again.
        if (isVisibleToUser){
            EventTracker.trackEvent("OPEN_STRATEGY_LIST");
        }
    }
}
