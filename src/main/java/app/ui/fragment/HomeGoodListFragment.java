/*
 * Shows the home page's game list and keeps the parent HomeMainFragment informed of whether the
 * list has been scrolled. Once the view exists, a scroll listener reports whether the vertical
 * offset is above zero each time scrolling comes to rest, and the parent uses this to set the
 * visibility of its main navigation. getScrollOffset and scrollToTop let the parent read and reset
 * the list position. Both do nothing harmful before the list view exists.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.base.adapter.ItemAdapter;
import app.base.BaseListFragment;
import app.model.AppInfo;
import app.navigation.AppNavigator;
import app.presenter.HomeGoodListPresenter;
import app.stats.EventTracker;

import com.brivivia.android.ui.adapter.HomeGameGoodListAdapter;
import com.brivivia.android.ui.fragment.HomeMainFragment;

/**
 * 首页游戏列表
 */
public class HomeGoodListFragment extends BaseListFragment<HomeGoodListPresenter, AppInfo>
        implements HomeGoodListPresenter.View {

    public static HomeGoodListFragment newInstance() {
        return new HomeGoodListFragment();
    }

    /**
     * 创建或重建数据适配器对象
     */
    @Override
    public ItemAdapter createAdapter() {
        return new HomeGameGoodListAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state reports, so the parent is updated once when the list settles
                // rather than on every scrolled frame. An offset of 0 means the list is at its top
                // and passes false.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The parent must be a HomeMainFragment for this cast to succeed; a null
                    // parent is skipped.
                    HomeMainFragment parent = (HomeMainFragment) getParentFragment();
                    if (parent != null) {
                        parent.setMainNavVisible(recyclerView.computeVerticalScrollOffset() > 0);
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
            EventTracker.trackEvent("OPEN_GAME_TAB_GOOD");
        }
    }

    /**
     * 创建表示器对象
     */
    @Override
    public HomeGoodListPresenter createPresenter() {
        return new HomeGoodListPresenter(this);
    }

    @Override
    public void onItemClick(int position, AppInfo item) {
        if (item != null) {
            AppNavigator.openGameDetail(item.getAppId(), item.getAppName());
        }
    }

    /**
     * Returns 0 before the list view is created, the same value a list at its top gives.
     */
    public int getScrollOffset() {
        if (recyclerView != null) {
            return recyclerView.computeVerticalScrollOffset();
        }
        return 0;
    }

    /**
     * Jumps straight to the first item, without animation.
     */
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

}
