/*
 * Shows every game's gifts through GiftListPresenter with an inline TextListAdapter that formats
 * each row as title, content and an action label. A click opens the gift detail with the gift and
 * its app.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;

import com.brivivia.android.ui.adapter.TextListAdapter;
import com.brivivia.sdk.common.base.BaseListActivity;

import app.base.adapter.ItemAdapter;
import app.model.GiftInfo;
import app.navigation.AppNavigator;
import app.presenter.GiftListPresenter;

/**
 * 全部礼包：各游戏的礼包，点击进入礼包详情领取
 */
public class AppAllGiftListActivity extends BaseListActivity<GiftListPresenter, GiftInfo>
        implements GiftListPresenter.GiftListView {

    @Override
    public GiftListPresenter createPresenter() {
        // Passes false where AppMyGiftListActivity passes true; that flag is the only difference
        // in how the two pages build their presenter.
        return new GiftListPresenter(this, false);
    }

    @Override
    public ItemAdapter createAdapter() {
        return new TextListAdapter<GiftInfo>() {
            @Override
            public void bindText(ViewHolder holder, GiftInfo item) {
                // Adds the game name in 【】 when app info exists, otherwise no prefix.
                String game = item.getAppInfo() == null ? "" : "【" + item.getAppInfo().getAppName() + "】";
                // Action label by status: 1 gives 领取, 2 gives 复制, any other value 已领完.
                holder.setTexts(game + item.getTitle(), item.getContent(), item.getStatus() == 1 ? "领取" : item.getStatus() == 2 ? "复制" : "已领完");
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("全部礼包");
    }

    @Override
    public String getEmptyText() {
        return "暂无礼包";
    }

    @Override
    public void onItemClick(int position, GiftInfo item) {
        // The detail page needs both the gift and its app, so a null row or missing app info is
        // ignored.
        if (item != null && item.getAppInfo() != null) {
            AppNavigator.openGiftBagDetail(item, item.getAppInfo());
        }
    }
}
