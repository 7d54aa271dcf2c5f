/*
 * Lists the gifts the user has claimed through GiftListPresenter, showing each gift code. Clicking
 * a row copies that code and confirms with a toast.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;

import com.brivivia.android.ui.adapter.TextListAdapter;
import com.brivivia.sdk.common.base.BaseListActivity;

import app.base.adapter.ItemAdapter;
import app.core.framework.util.ToastUtil;
import app.model.GiftInfo;
import app.presenter.GiftListPresenter;
import lib.core.sdk.base.util.ActivityUtils;

/**
 * 我的礼包：领到的礼包和礼包码，点击复制礼包码
 */
public class AppMyGiftListActivity extends BaseListActivity<GiftListPresenter, GiftInfo>
        implements GiftListPresenter.GiftListView {

    @Override
    public GiftListPresenter createPresenter() {
        // true where AppAllGiftListActivity passes false for its presenter.
        return new GiftListPresenter(this, true);
    }

    @Override
    public ItemAdapter createAdapter() {
        return new TextListAdapter<GiftInfo>() {
            @Override
            public void bindText(ViewHolder holder, GiftInfo item) {
                String game = item.getAppInfo() == null ? "" : "【" + item.getAppInfo().getAppName() + "】";
                // Unlike the all-gifts page, the second line is always the code and the label is
                // always 复制, whatever the status.
                holder.setTexts(game + item.getTitle(), "礼包码：" + item.getCode(), "复制");
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("我的礼包");
    }

    @Override
    public String getEmptyText() {
        return "还没有领取过礼包";
    }

    @Override
    public void onItemClick(int position, GiftInfo item) {
        if (item != null) {
            // Hands the row's code to ActivityUtils.copyText, then shows the confirmation; a null
            // row is ignored.
            ActivityUtils.copyText(item.getCode());
            ToastUtil.show("礼包码已复制");
        }
    }
}
