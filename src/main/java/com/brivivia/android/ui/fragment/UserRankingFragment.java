/*
 * Shows one paged user ranking loaded through command 10306. newInstance stores the type and the
 * user id in the arguments, and createPresenter turns them into the type and ouserid request
 * parameters. After each load, the result's tips text fills a header TextView. Tapping a row opens
 * that row's user in the personal center.
 */
package com.brivivia.android.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.android.ui.adapter.UserRankingListAdapter;

import app.base.BaseListFragment;
import app.base.adapter.ItemAdapter;
import app.core.main.common.model.MineUserRanking;
import app.model.PageResult;
import app.navigation.AppNavigator;
import app.presenter.CommandListPresenter;
import lib.game.framework.base.PageView;

/**
 * 一种用户排行榜（命令 10306）：type 1 财富、2 积分、3 签到、4 充值；表头是 userId（空为当前用户）的名次。
 */
public class UserRankingFragment extends BaseListFragment<CommandListPresenter<PageView<MineUserRanking>, MineUserRanking>, MineUserRanking> {

    /**
     * Command number the presenter sends for every ranking page.
     */
    public static final int CMD_USER_RANKINGS = 10306;

    /**
     * Null until createHeaderView runs, which is why onDataLoaded checks it first.
     */
    public TextView headerView;

    public static UserRankingFragment newInstance(int type, String userId) {
        UserRankingFragment fragment = new UserRankingFragment();
        Bundle args = new Bundle();
        args.putInt("KEY_TYPE", type);
        // Passed on unchanged as the ouserid request parameter.
        args.putString("INTENT_KEY_USER_ID", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CommandListPresenter<PageView<MineUserRanking>, MineUserRanking> createPresenter() {
        // Reads the arguments that newInstance sets, so the fragment must be built through
        // newInstance. Without them getArguments() returns null and this call throws.
        return new CommandListPresenter<PageView<MineUserRanking>, MineUserRanking>(this, CMD_USER_RANKINGS, MineUserRanking.class)
                .param("type", getArguments().getInt("KEY_TYPE"))
                .param("ouserid", getArguments().getString("INTENT_KEY_USER_ID"));
    }

    @Override
    public ItemAdapter createAdapter() {
        return new UserRankingListAdapter();
    }

    @Override
    public View createHeaderView() {
        // Inflated without a parent, so layout_ attributes on the XML root are not applied.
        headerView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.app_view_header_user_ranking, null);
        return headerView;
    }

    @Override
    public void onDataLoaded(PageResult<MineUserRanking> result, boolean hasMore) {
        super.onDataLoaded(result, hasMore);
        // A null result leaves the header as it was. Otherwise, null or empty tips hide the header
        // and any other text shows it.
        if (headerView != null && result != null) {
            headerView.setVisibility(TextUtils.isEmpty(result.getTips()) ? View.GONE : View.VISIBLE);
            headerView.setText(result.getTips());
        }
    }

    @Override
    public void onItemClick(int position, MineUserRanking item) {
        AppNavigator.openPersonalCenter(item.getUserId());
    }
}
