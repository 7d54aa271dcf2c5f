/*
 * Shows a list of games below a vertical sort-type selector; the list handling comes from
 * BaseListFragment and the data from ClassGamePresenter. The presenter calls setSortTypes and
 * setDefaultSortType. Picking a sort type asks the presenter to load that type. Tapping a game
 * opens its detail page and records a click event with the app id.
 */
package com.brivivia.android.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import app.model.AppInfo;

import app.entity.SortTypeItem;
import app.stats.EventTracker;
import module.shared.app.presenter.ClassGamePresenter;
import app.base.adapter.ItemAdapter;
import app.base.BaseListFragment;

import app.navigation.AppNavigator;

import com.brivivia.android.R;
import com.brivivia.android.ui.adapter.CommonAppDownloadAdapter;
import com.brivivia.android.ui.widget.container.SortTypeListVView;

import java.util.List;

/**
 * 游戏分类
 */
public class ClassGameListFragment extends BaseListFragment<ClassGamePresenter, AppInfo> implements ClassGamePresenter.ClassGameView {
    @BindView(R.id.view_sort_type)
    public SortTypeListVView mViewSortType;

    public static ClassGameListFragment newInstance() {
        return new ClassGameListFragment();
    }

    @Override
    public void onItemClick(int position, AppInfo appInfo) {
        // 跳转到游戏详情页
        if (appInfo != null) {
            AppNavigator.openGameDetail(appInfo.getAppId(), appInfo.getAppName());

            // 统计点击游戏分类列表
            EventTracker.trackEvent("ACTION_CLICK_GAME_HUB_CLASSIFY_ITEM", appInfo.getAppId());
        }
    }

    @Override
    public ItemAdapter createAdapter() {
        return new CommonAppDownloadAdapter();
    }

    @Override
    public ClassGamePresenter createPresenter() {
        return new ClassGamePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_sort_ranking;
    }

    /**
     * Does nothing while the inherited recyclerView is null.
     */
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void setDefaultSortType(String sortType) {
        // A null or empty key leaves the current selection unchanged.
        if (!TextUtils.isEmpty(sortType)) {
            mViewSortType.selectSortTypeByKey(sortType);
        }
    }

    @Override
    public void setSortTypes(List<SortTypeItem> sortTypeItems) {
        // The caller's list is changed in place: an entry with id "0" is inserted at index 0, so
        // three server types become four. Selecting that entry passes "0" to loadSortType. A null
        // list leaves the selector untouched.
        if (sortTypeItems != null) {
            SortTypeItem all = new SortTypeItem();
            all.setId("0");
            all.setName("精选");
            sortTypeItems.add(0, all);
            mViewSortType.setDatas(sortTypeItems);
            mViewSortType.setSortTypeAction(new SortTypeListVView.OnSortTypeChangeListener() {
                @Override
                public void onSortTypeChanged(SortTypeItem key) {
                    // 加载其他排序类型
                    presenter.loadSortType(key.getId());
                }
            });
        }
    }
}
