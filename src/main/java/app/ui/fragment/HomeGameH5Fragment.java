/*
 * Shows the H5 game list under a header that holds a second "playing" list with its own adapter.
 * createHeaderView builds that header and keeps references to its parts, and showPlayingList later
 * fills or hides it as the presenter reports. When scrolling stops, a scroll listener tells the
 * parent home fragment whether the list is away from the top. The page also records an analytics
 * event each time it becomes visible.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import app.stats.EventTracker;
import app.base.BaseListFragment;
import app.base.adapter.ItemAdapter;
import app.model.AppInfo;
import app.navigation.AppNavigator;
import app.presenter.HomeGameH5Presenter;

import com.brivivia.android.R;
import com.brivivia.android.ui.adapter.HomeGameH5ListAdapter;
import com.brivivia.android.ui.adapter.HomeGameH5PlayingListAdapter;
import com.brivivia.android.ui.fragment.HomeMainFragment;

import java.util.List;

/**
 * 首页 - H5游戏 Fragment
 *
 */
public class HomeGameH5Fragment extends BaseListFragment<HomeGameH5Presenter, AppInfo>
        implements HomeGameH5Presenter.HomeGameH5View {

    public RecyclerView playingRecycler;
    public HomeGameH5PlayingListAdapter playingAdapter;
    public View headerView;
    public View headerContent;

    public static HomeGameH5Fragment newInstance() {
        HomeGameH5Fragment fragment = new HomeGameH5Fragment();
        return fragment;
    }

    @Override
    public HomeGameH5Presenter createPresenter() {
        return new HomeGameH5Presenter(this);
    }

    @Override
    public ItemAdapter createAdapter() {
        return new HomeGameH5ListAdapter();
    }

    @Override
    public View createHeaderView() {
        // The header is inflated with the list as parent but is not attached. This way the list's
        // layout parameters are used for the header without adding it to the list here.
        headerView = LayoutInflater.from(getActivity())
                .inflate(R.layout.app_view_header_home_game_h5, recyclerView, false);
        headerContent = headerView.findViewById(R.id.layout_header_content);
        playingRecycler = (RecyclerView) headerView.findViewById(R.id.recycler_view_playing);
        playingAdapter = new HomeGameH5PlayingListAdapter();
        playingRecycler.setAdapter(playingAdapter);
        return headerView;
    }

    /**
     * This relies on createHeaderView having run first, because headerContent and playingAdapter
     * are only assigned there. A null or empty list hides the header content. Otherwise the old
     * entries are cleared before the new ones are added, so repeated calls do not pile up
     * duplicates.
     */
    @Override
    public void showPlayingList(List<AppInfo> playingList) {
        if (playingList == null || playingList.size() == 0) {
            headerContent.setVisibility(View.GONE);
        } else {
            headerContent.setVisibility(View.VISIBLE);
            playingAdapter.clear();
            playingAdapter.addData(playingList);
            playingAdapter.notifyDataChanged();
        }
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        recyclerView.setBackgroundColor(getResources().getColor(com.brivivia.sdk.R.color.ppx_view_white));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 停止滚动时
                if (newState == 0) {
                    // The cast assumes any parent is a HomeMainFragment. With no parent, the call
                    // is skipped.
                    HomeMainFragment homeMainFragment = (HomeMainFragment) getParentFragment();
                    if (homeMainFragment != null) {
                        homeMainFragment.setMainNavVisible(recyclerView.computeVerticalScrollOffset() > 0);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // 打开H5游戏
            EventTracker.trackEvent("OPEN_GAME_TAB_H5");
        }
    }

    @Override
    public void onItemClick(int position, AppInfo item) {
        if (item != null) {
            // 打开游戏详情
            AppNavigator.openGameDetail(item.getAppId(), item.getAppName());
        }
    }

    /**
     * Returns 0 while the list view does not exist yet.
     */
    public int getScrollOffset() {
        if (recyclerView != null) {
            return recyclerView.computeVerticalScrollOffset();
        }
        return 0;
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }
}
