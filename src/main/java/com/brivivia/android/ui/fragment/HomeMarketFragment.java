/*
 * Hosts the market list fragment and two filters above it: a game filter and a type filter. Both
 * values live in the list's presenter, not here. A broadcast from the game search screen or a tap
 * on a type chip changes the presenter's value, and each change sets a flag so the next finished
 * load scrolls the list to the top. Empty presenter values count as ALL, which canGoBack and
 * goBack use to clear the filters one at a time.
 */
package com.brivivia.android.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import app.core.base.ui.BaseFragment;
import app.entity.SortTypeItem;
import app.stats.EventTracker;
import app.ui.fragment.MarketListFragment2;
import lib.core.app.common.constant.ActionConstants;
import lib.core.base.util.BroadcastUtils;
import lib.game.framework.base.Presenter;

import com.brivivia.android.R;
import com.brivivia.android.ui.activity.SearchSaleAppActivity;

/**
 * 首页 - 市场：出售中的角色（MarketListFragment2），上方按游戏（出售游戏搜索里选）和游戏类型筛选。
 * 选了某个游戏或类型时，返回键先回到全部游戏，再回到“全部”类型。
 */
public class HomeMarketFragment extends BaseFragment<Presenter> {

    /**
     * 不限类型
     */
    public static final String ALL = "0";

    /**
     * Holds one chip per type. Each chip's tag is its type id, which refreshSortTypes compares
     * with the current type.
     */
    public ViewGroup sortTypesLayout;

    /**
     * 按游戏筛选的入口，显示选中的游戏名
     */
    public TextView saleAppText;

    /**
     * 出售游戏搜索（SearchSaleAppActivity）选中的游戏
     */
    public final BroadcastReceiver saleAppReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            selectSaleApp(intent.getStringExtra("appid"), intent.getStringExtra("appname"));
        }
    };

    /**
     * 换了筛选后，加载完回到列表顶部
     */
    public boolean scrollToTopOnLoad;

    public static HomeMarketFragment newInstance() {
        return new HomeMarketFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_home_market;
    }

    @Override
    public Presenter createPresenter() {
        // 列表由 MarketListFragment2 自己加载
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life rather than its view's, and removed in
        // onDestroy to match.
        BroadcastUtils.registerReceiver(saleAppReceiver, new IntentFilter(ActionConstants.ACTION_SALE_APP_SELECTED));
    }

    @Override
    public void onDestroy() {
        BroadcastUtils.unregisterReceiver(saleAppReceiver);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sortTypesLayout = view.findViewById(R.id.layout_sort_types);
        saleAppText = view.findViewById(R.id.layout_search);
        saleAppText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchSaleAppActivity.class));
            }
        });
        // After recreation the child fragment manager already restores the list, so a new one is
        // added only when none is found. commitNow makes it findable immediately.
        if (getMarketList() == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.layout_market_list, MarketListFragment2.newInstance()).commitNowAllowingStateLoss();
        }
    }

    public final MarketListFragment2 getMarketList() {
        // Returns null while the fragment isn't added, and also when the container holds another
        // fragment type, so callers check for null before using the list.
        if (!isAdded()) {
            return null;
        }
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.layout_market_list);
        return fragment instanceof MarketListFragment2 ? (MarketListFragment2) fragment : null;
    }

    /**
     * 列表显示出来（切到市场 Tab）
     */
    public void onListVisible() {
        EventTracker.trackEvent("OPEN_TAB_MARKET");
    }

    /**
     * 列表加载完一页
     */
    public void onListLoaded() {
        // One-shot: the flag is cleared on the first load after a filter change, so later pages
        // loaded by scrolling don't jump back to the top.
        if (scrollToTopOnLoad) {
            scrollToTopOnLoad = false;
            getMarketList().scrollToTop();
        }
    }

    /**
     * 可筛选的游戏类型：“全部”加上这些类型，当前类型高亮
     */
    public void updateSortTypes(List<SortTypeItem> sortTypes) {
        if (sortTypesLayout == null || sortTypes == null) {
            return;
        }
        // Rebuilds from scratch each time, with the all chip first. A null list keeps the current
        // chips, and an empty one leaves only the all chip. The chips' parent is then made
        // visible.
        sortTypesLayout.removeAllViews();
        SortTypeItem all = new SortTypeItem();
        all.setId(ALL);
        all.setName(getString(R.string.app_market_all));
        addSortType(all);
        for (SortTypeItem item : sortTypes) {
            addSortType(item);
        }
        ((View) sortTypesLayout.getParent()).setVisibility(View.VISIBLE);
        refreshSortTypes();
    }

    public final void addSortType(final SortTypeItem item) {
        TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.app_item_market_sort_type, sortTypesLayout, false);
        view.setText(item.getName());
        view.setTag(item.getId());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSortType(item.getId());
            }
        });
        sortTypesLayout.addView(view);
    }

    public final void selectSortType(String markType) {
        MarketListFragment2 list = getMarketList();
        // Tapping the current type does nothing, so the flag isn't set and the presenter isn't
        // touched.
        if (list == null || TextUtils.equals(markType, currentMarkType())) {
            return;
        }
        // The flag is set before the presenter changes, so a load started by that change finds it
        // set. refreshSortTypes then moves the highlight.
        scrollToTopOnLoad = true;
        list.getPresenter().setMarkType(markType);
        refreshSortTypes();
    }

    public final String currentMarkType() {
        MarketListFragment2 list = getMarketList();
        String markType = list == null ? null : list.getPresenter().getMarkType();
        // A null or empty presenter value is reported as ALL, so "no filter" has a single spelling
        // in comparisons.
        return TextUtils.isEmpty(markType) ? ALL : markType;
    }

    public final void refreshSortTypes() {
        String markType = currentMarkType();
        for (int i = 0; i < sortTypesLayout.getChildCount(); i++) {
            View view = sortTypesLayout.getChildAt(i);
            view.setSelected(TextUtils.equals(markType, (String) view.getTag()));
        }
    }

    /**
     * 只列这个游戏的角色（ALL 为不限），入口显示游戏名
     */
    public final void selectSaleApp(String appId, String appName) {
        MarketListFragment2 list = getMarketList();
        if (list == null || TextUtils.equals(appId, currentSubType())) {
            return;
        }
        scrollToTopOnLoad = true;
        // goBack passes a null name here, which clears the entry's text.
        saleAppText.setText(appName);
        list.getPresenter().setSubType(appId);
    }

    public final String currentSubType() {
        MarketListFragment2 list = getMarketList();
        String subType = list == null ? null : list.getPresenter().getSubType();
        return TextUtils.isEmpty(subType) ? ALL : subType;
    }

    /**
     * 选了某个游戏或游戏类型时可以退回全部
     */
    public boolean canGoBack() {
        // True when either filter is set.
        return getMarketList() != null && !(ALL.equals(currentSubType()) && ALL.equals(currentMarkType()));
    }

    public void goBack() {
        // The game filter is cleared before the type filter. For example, with both a game and a
        // type set, it takes two back presses: the first clears the game, the second the type.
        if (!ALL.equals(currentSubType())) {
            selectSaleApp(ALL, null);
        } else {
            selectSortType(ALL);
        }
    }

    /**
     * 再次点击市场 Tab：回到顶部并刷新
     */
    public void onTabReselected() {
        MarketListFragment2 list = getMarketList();
        if (list != null) {
            // Scrolls first, then asks the presenter to refresh; scrollToTopOnLoad isn't involved
            // here.
            list.scrollToTop();
            list.getPresenter().refresh();
        }
    }
}
