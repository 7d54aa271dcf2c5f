/*
 * Lists a game's activities on the shared list-activity base. The game id comes from the intent,
 * the presenter loads items for it, GameActivityListAdapter renders them, and tapping an item that
 * has a jump URL opens that URL as a web page.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;

import app.navigation.AppNavigator;
import app.core.client.presenter.GameActivityListPresenter;
import app.base.adapter.ItemAdapter;
import app.model.ActivityItem;

import com.brivivia.android.ui.adapter.GameActivityListAdapter;
import com.brivivia.sdk.common.base.BaseListActivity;

public class GameActivityListActivity extends BaseListActivity<GameActivityListPresenter, ActivityItem>
        implements GameActivityListPresenter.View {

    public String gameId;

    @Override
    public ItemAdapter createAdapter() {
        return new GameActivityListAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so that createPresenter, which hands gameId to the presenter,
        // already sees it if the base class creates the presenter during that call.
        gameId = getIntent().getStringExtra("intent_key_id");
        super.onCreate(savedInstanceState);
        setPageTitle("游戏活动");
    }

    @Override
    public GameActivityListPresenter createPresenter() {
        return new GameActivityListPresenter(this, gameId);
    }

    @Override
    public void onItemClick(int position, ActivityItem item) {
        // Items without a jump URL are ignored when tapped.
        if (item.getJumpUrl() != null) {
            AppNavigator.openWebPage(item.getJumpUrl());
        }
    }
}
