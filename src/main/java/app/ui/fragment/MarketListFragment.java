/*
 * Lists items for sale for a single game inside the game detail page, where the game is named by
 * the appId given to newInstance. Base-list hooks provide the shared list layout, adapter,
 * presenter and empty and error views. The presenter hook pulls appId from the arguments when the
 * presenter is created. The total count the presenter reports is passed to tab 2 of the host
 * GameDetailActivity's indicator, and tapping an entry opens its goods detail page and logs the
 * click.
 */
package app.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.base.adapter.ItemAdapter;
import app.base.BaseListFragment;
import lib.game.sdk.common.util.ResourceIds;
import app.entity.MarketApp;
import app.navigation.AppNavigator;
import app.presenter.MarketListPresenter;
import app.stats.EventTracker;
import app.util.AdPolicy;
import app.widget.StatusView;

import com.brivivia.android.ui.activity.GameDetailActivity;
import com.brivivia.android.ui.adapter.MarketListAdapter;

/**
 * 游戏详情-出售中的角色
 */
public class MarketListFragment extends BaseListFragment<MarketListPresenter, MarketApp> implements MarketListPresenter.View {

    /**
     * Filled in createPresenter, not at construction, so it stays null until the presenter exists.
     */
    public String appId;

    public static MarketListFragment newInstance(String appId) {
        MarketListFragment fragment = new MarketListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("appId", appId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 获取fragment的layout
     */
    @Override
    public int getLayoutId() {
        return ResourceIds.LayoutIds.LIST_FRAGMENT;
    }

    /**
     * 创建或重建数据适配器对象
     */
    @Override
    public ItemAdapter createAdapter() {
        return new MarketListAdapter();
    }

    /**
     * 创建空数据状态页
     */
    @Override
    public View createEmptyView() {
        // Unlike the error view, the empty state has no tap action and only shows the tip.
        StatusView.EmptyViewBuilder builder = StatusView.EmptyViewBuilder.create(1);
        builder.setTargetView(recyclerView);
        builder.setMarginTop(AdPolicy.dpToPx(30.0F));
        builder.setTip("该游戏暂无角色出售");
        return builder.build();
    }

    /**
     * 创建错误状态页
     */
    @Override
    public View createErrorView() {
        StatusView.EmptyViewBuilder builder = StatusView.EmptyViewBuilder.create(2);
        builder.setTargetView(getContentContainer());
        builder.setMarginTop(AdPolicy.dpToPx(30.0F));
        builder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts loading through the status view.
                statusView.startLoading();
            }
        });
        return builder.build();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Reads the id straight from the arguments, so the event carries it even before
            // createPresenter has set appId.
            EventTracker.trackEvent("OPEN_GAME_DETAIL_WELFARE", getArguments().getString("appId"));
        }
    }


    /**
     * 创建表示器对象
     */
    @Override
    public MarketListPresenter createPresenter() {
        appId = getArguments().getString("appId");
        return new MarketListPresenter(this, appId);
    }

    @Override
    public void showTotalCount(int position) {
        // Ignored when the host is not GameDetailActivity.
        Activity activity = getActivity();
        if (activity instanceof GameDetailActivity) {
            ((GameDetailActivity) activity).setIndicatorScroll(2, position);
        }
    }

    @Override
    public void onItemClick(int position, MarketApp item) {
        if (item != null) {
            // Entries missing a goods id or a title do nothing when tapped. The "" + concatenation
            // turns both values into strings for the event.
            if (!TextUtils.isEmpty(item.getGoodsId()) && !TextUtils.isEmpty(item.getTitle())) {
                AppNavigator.openGoodsDetail(item.getGoodsId());
                EventTracker.trackEvent("ACTION_CLICK_GAME_DETAIL_TRADE_ITEM", "" + item.getGoodsId(),
                        "" + item.getTitle());
            }
        }
    }

}
