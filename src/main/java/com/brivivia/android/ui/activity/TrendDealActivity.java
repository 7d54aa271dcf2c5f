/*
 * Shows a paged list of recently completed trades, loaded by TrendDealPresenter into
 * TrendDealAdapter. When the list is empty it shows a fixed tip with no click action. Tapping a
 * trade opens the detail page for its goods.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.base.adapter.ItemAdapter;
import app.entity.MarketApp;
import app.navigation.AppNavigator;
import core.app.main.presenter.TrendDealPresenter;
import app.widget.StatusView;

import com.brivivia.android.ui.adapter.TrendDealAdapter;
import com.brivivia.sdk.common.base.BaseListActivity;

/**
 * 交易动态
 */
public class TrendDealActivity extends BaseListActivity<TrendDealPresenter, MarketApp>
        implements TrendDealPresenter.ViewCallback {
    @Override
    public TrendDealPresenter createPresenter() {
        return new TrendDealPresenter(this);
    }

    @Override
    public ItemAdapter createAdapter() {
        return new TrendDealAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("成交动态");
    }

    @Override
    public View createEmptyView() {
        StatusView.EmptyViewBuilder builder = StatusView.EmptyViewBuilder.create(1);
        builder.setTargetView(listView);
        builder.setTip("暂无成交的交易");
        return builder.build();
    }

    @Override
    public void onItemClick(int position, MarketApp item) {
        super.onItemClick(position, item);
        // Rows missing either the goods id or the app id are ignored, even though only the goods
        // id is used to navigate.
        if (item == null || TextUtils.isEmpty(item.getGoodsId()) || TextUtils.isEmpty(item.getAppId())) {
            return;
        }
        AppNavigator.openGoodsDetail(item.getGoodsId());
    }
}
