/*
 * Lists service messages through BaseListActivity and ServiceMsgPresenter on a white background.
 * Each row's click listener reads a UrlParser from the clicked view's tag and hands it to
 * AppNavigator, which decides where to go.
 */
package com.brivivia.sdk.ui.activity;

import android.view.View;

import app.base.adapter.ItemAdapter;
import app.navigation.AppNavigator;
import app.model.ServiceMsgItem;
import app.model.UrlParser;
import lib.game.sdk.common.util.ResourceIds;
import lib.game.sdk.presenter.ServiceMsgPresenter;
import lib.game.sdk.ui.adapter.ServiceMsgAdapter;

import com.brivivia.sdk.common.base.BaseListActivity;

/**
 * 服务消息
 *
 */
public class ServiceMsgActivity extends BaseListActivity<ServiceMsgPresenter, ServiceMsgItem> implements ServiceMsgPresenter.ServiceMsgView {

    @Override
    public int getLayoutId() {
        return ResourceIds.LayoutIds.activity_service_msg;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        setPageTitle("服务消息");
        listView.setBackgroundColor(getResources().getColor(android.R.color.white));
    }

    @Override
    public ServiceMsgPresenter createPresenter() {
        return new ServiceMsgPresenter(this);
    }

    @Override
    public ItemAdapter createAdapter() {
        return new ServiceMsgAdapter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter must store a UrlParser as the clicked view's tag; a tag of any other
                // type makes this cast throw ClassCastException.
                UrlParser info = (UrlParser) v.getTag();
                onMessageClick(info);
            }
        });
    }

    @Override
    public String getEmptyText() {
        return "暂无消息";
    }

    public void onMessageClick(UrlParser item) {
        // AppNavigator picks the jump target from the parsed item.
        AppNavigator.dispatchAction(item);
    }
}
