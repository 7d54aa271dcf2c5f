/*
 * Lists the signed-in user's games in a paged list driven by MyGamesPresenter, and opens a game's
 * detail page on tap using the item's app id and name.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;

import app.navigation.AppNavigator;
import core.lib.app.presenter.MyGamesPresenter;
import app.base.adapter.ItemAdapter;
import app.model.AppInfo;

import com.brivivia.android.ui.adapter.MyGamesListAdapter;
import com.brivivia.sdk.common.base.BaseListActivity;

/**
 * 功能：我的游戏
 */
public class MyGamesActivity extends BaseListActivity<MyGamesPresenter, AppInfo>
        implements MyGamesPresenter.IView {

    /**
     * The same instance createAdapter hands to the base list, kept so this class can reach the
     * concrete adapter type.
     */
    public MyGamesListAdapter adapter;

    @Override
    public ItemAdapter createAdapter() {
        adapter = new MyGamesListAdapter();
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("我的游戏");
    }

    @Override
    public MyGamesPresenter createPresenter() {
        return new MyGamesPresenter(this);
    }

    @Override
    public void onItemClick(int position, AppInfo itemData) {
        AppNavigator.openGameDetail(itemData.getAppId(), itemData.getAppName());
    }

}
