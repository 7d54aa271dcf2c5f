/*
 * Paged list of strategy entries favored by a user, whose id comes from the launching intent. A
 * header text above the list shows the page's tips as HTML after each refresh or load, and is
 * hidden when there are no tips. The empty view is built one way when the list belongs to the
 * signed-in user and another way otherwise. Tapping an entry opens its detail page by id.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import shared.core.app.presenter.FavorStrategyPresenter;
import core.app.client.common.entity.StrategyDetail;
import app.navigation.AppNavigator;
import app.base.adapter.ItemAdapter;
import app.core.sdk.common.account.AccountManager;
import app.model.PageResult;
import app.widget.StatusView;

import com.brivivia.android.R;
import com.brivivia.android.ui.adapter.StrategyListAdapter;
import com.brivivia.sdk.common.base.BaseListActivity;

public class FavorStrategyActivity extends BaseListActivity<FavorStrategyPresenter, StrategyDetail> implements FavorStrategyPresenter.FavorView {
    public String userId;
    public TextView headerTextView;

    @Override
    public void onCreate(Bundle bundle) {
        // Stored before super.onCreate, so createPresenter sees the id if the presenter is built
        // during that call.
        this.userId = getIntent().getStringExtra("INTENT_KEY_USER_ID");
        super.onCreate(bundle);
        setPageTitle("攻略收藏");
    }

    @Override
    public FavorStrategyPresenter createPresenter() {
        return new FavorStrategyPresenter(this, this.userId);
    }

    @Override
    public ItemAdapter createAdapter() {
        return new StrategyListAdapter();
    }

    @Override
    public View createHeaderView() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.app_view_header_simple_text, this.listView, false);
        // Kept so updateHeaderText can show or hide the header later; it stays null until the base
        // class asks for the header view.
        this.headerTextView = (TextView) inflate.findViewById(R.id.tv_content);
        return inflate;
    }

    @Override
    public View createEmptyView() {
        // Only the signed-in user's own list offers a link to browse strategies
        boolean isSelf = AccountManager.isLogin() && (TextUtils.isEmpty(this.userId) || TextUtils.equals(AccountManager.getUserId(), this.userId));
        // isSelf holds when the user is logged in and either no user id was passed or it equals
        // the account's id; a logged-out user gets the other-user tip and no click action.
        StatusView.EmptyViewBuilder builder = StatusView.EmptyViewBuilder.create(1);
        builder.setTargetView(this.listView);
        builder.setTip(isSelf ? "没有收藏的攻略，去找找游戏攻略吧>>" : "TA没有收藏过攻略哦");
        builder.setOnClickListener(isSelf ? new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppNavigator.openActivityAndStrategy(1);
            }
        } : null);
        return builder.build();
    }

    @Override
    public void onItemClick(int i, StrategyDetail strategyDetail) {
        // A null entry is ignored, so no detail page opens.
        if (strategyDetail != null) {
            AppNavigator.openStrategyDetail(strategyDetail.getId());
        }
    }

    @Override
    public void onRefreshed(PageResult<StrategyDetail> pageResult, boolean hasMore) {
        // The base class updates the list first, then the header shows the tips from the same
        // page.
        super.onRefreshed(pageResult, hasMore);
        updateHeaderText(pageResult);
    }

    @Override
    public void onDataLoaded(PageResult<StrategyDetail> pageResult, boolean hasMore) {
        super.onDataLoaded(pageResult, hasMore);
        updateHeaderText(pageResult);
    }

    public final void updateHeaderText(PageResult<StrategyDetail> pageResult) {
        // A null result or empty header text hides the header.
        if (pageResult == null || TextUtils.isEmpty(pageResult.getTips())) {
            this.headerTextView.setVisibility(View.GONE);
            return;
        }
        this.headerTextView.setVisibility(View.VISIBLE);
        // Tips are parsed as HTML, so any markup in them is rendered rather than shown as raw
        // text.
        this.headerTextView.setText(Html.fromHtml(pageResult.getTips()));
    }
}
