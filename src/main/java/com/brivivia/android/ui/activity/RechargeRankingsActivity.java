/*
 * Shows a user ranking through the generic CommandListPresenter. The presenter is built with
 * UserRankingFragment's command constant and the row type MineUserRanking, and its "type"
 * parameter is set to 4. Rows are drawn by UserRankingListAdapter, and tapping a row opens that
 * user's personal center.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;

import com.brivivia.android.ui.adapter.UserRankingListAdapter;
import com.brivivia.android.ui.fragment.UserRankingFragment;
import com.brivivia.sdk.common.base.BaseListActivity;

import app.base.adapter.ItemAdapter;
import app.core.main.common.model.MineUserRanking;
import app.navigation.AppNavigator;
import app.presenter.CommandListPresenter;
import lib.game.framework.base.PageView;

/**
 * 充值排行：用户按充值金额排名（命令 10306，type 4）
 */
public class RechargeRankingsActivity extends BaseListActivity<CommandListPresenter<PageView<MineUserRanking>, MineUserRanking>, MineUserRanking> {

    /**
     * Value of the "type" parameter that picks this ranking out of the rankings served by the
     * shared command.
     */
    public static final int TYPE_RECHARGE = 4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("充值排行");
    }

    @Override
    public CommandListPresenter<PageView<MineUserRanking>, MineUserRanking> createPresenter() {
        return new CommandListPresenter<PageView<MineUserRanking>, MineUserRanking>(this, UserRankingFragment.CMD_USER_RANKINGS, MineUserRanking.class)
                .param("type", TYPE_RECHARGE);
    }

    @Override
    public ItemAdapter createAdapter() {
        return new UserRankingListAdapter();
    }

    @Override
    public void onItemClick(int position, MineUserRanking item) {
        // Opens the profile using the user id of the tapped row.
        AppNavigator.openPersonalCenter(item.getUserId());
    }
}
