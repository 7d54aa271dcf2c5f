/*
 * Builds a generic command presenter for command 10605 with CouponItem as the row type and renders
 * rows with AllCouponListAdapter. The base list activity connects presenter, adapter, empty text
 * and item clicks.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;

import com.brivivia.android.ui.adapter.AllCouponListAdapter;
import com.brivivia.sdk.common.base.BaseListActivity;

import app.base.adapter.ItemAdapter;
import app.navigation.AppNavigator;
import app.presenter.CommandListPresenter;
import lib.game.framework.base.PageView;
import lib.module.app.common.entity.CouponItem;

/**
 * 全部代金券：按游戏分组（命令 10605），点游戏打开详情，在那里领取。
 */
public class AllCouponListActivity extends BaseListActivity<CommandListPresenter<PageView<CouponItem>, CouponItem>, CouponItem> {

    /**
     * Command id the presenter sends to fetch this list.
     */
    public static final int CMD_ALL_COUPONS = 10605;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("全部代金券");
    }

    @Override
    public CommandListPresenter<PageView<CouponItem>, CouponItem> createPresenter() {
        return new CommandListPresenter<PageView<CouponItem>, CouponItem>(this, CMD_ALL_COUPONS, CouponItem.class);
    }

    @Override
    public ItemAdapter createAdapter() {
        return new AllCouponListAdapter();
    }

    @Override
    public String getEmptyText() {
        return "暂无代金券";
    }

    @Override
    public void onItemClick(int position, CouponItem item) {
        // Navigation needs the app id and name, so rows without app info do nothing.
        if (item.getAppInfo() != null) {
            AppNavigator.openGameDetail(item.getAppInfo().getAppId(), item.getAppInfo().getAppName());
        }
    }
}
