/*
 * Shows a single list of games with paging and refresh turned off. Tapping a game opens role
 * selection for it, and the screen finishes when the presenter reports a selected role. A header
 * text shows AppConfig.sellAccountTips and is hidden when that text is empty. Tapping the header
 * opens a one-button dialog with AppConfig.sellAccountTipsDetail.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import lib.core.app.common.constant.AppConfig;
import app.navigation.AppNavigator;
import core.app.client.presenter.GameListPresenter;
import app.base.adapter.ItemAdapter;
import app.model.AltAccount;
import app.model.AppInfo;
import core.app.sdk.ui.dialog.MessageDialog;

import com.brivivia.android.R;
import com.brivivia.android.ui.adapter.SelectGameListAdapter;
import com.brivivia.sdk.common.base.BaseListActivity;

public class SelectGameListActivity
        extends BaseListActivity<GameListPresenter, AppInfo>
        implements GameListPresenter.GameListView {
    /**
     * Kept from createHeaderView; it is the tip line at the top of the list.
     */
    public TextView headerText;

    @Override
    public GameListPresenter createPresenter() {
        return new GameListPresenter(this);
    }

    @Override
    public ItemAdapter createAdapter() {
        return new SelectGameListAdapter();
    }

    @Override
    public boolean isPagingEnabled() {
        return false;
    }

    @Override
    public String getEmptyText() {
        return "无可申请卖号的游戏";
    }

    @Override
    public boolean enableRefresh() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("选择游戏");
    }

    @Override
    public View createHeaderView() {
        // Inflated against listView with attachToRoot false, so the list's layout parameters apply
        // without the view being added here.
        View headerView =
                LayoutInflater.from(this).inflate(R.layout.app_view_header_simple_text, listView, false);

        headerText = (TextView) headerView.findViewById(R.id.tv_content);
        // Only visibility changes with the config text; the header view is still returned and
        // added when the tip is empty.
        headerText.setVisibility(TextUtils.isEmpty(AppConfig.sellAccountTips) ? View.GONE : View.VISIBLE);
        headerText.setBackgroundResource(R.color.ppx_view_bg);
        headerText.setText(AppConfig.sellAccountTips);
        headerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageDialog dlg = new MessageDialog(SelectGameListActivity.this, AppConfig.sellAccountTipsDetail);
                dlg.setSingleButton(true);
                dlg.setTitleText("提示");
                dlg.setConfirmText("确定");
                dlg.show();
            }
        });

        return headerView;
    }

    @Override
    public void onItemClick(int id, AppInfo data) {
        // A null item is ignored, so no navigation happens for it.
        if (data != null) {
            AppNavigator.openSelectRoleList(data);
        }
    }

    @Override
    public void onRoleSelected(AppInfo gameInfo, AltAccount altAccount) {
        // Finishes for any reported role, whatever game and account are passed in.
        finish();
    }
}
