/*
 * Shows the user's top-up order history as a list: BaseListActivity drives the loading through
 * ChargeHistoryPresenter, and ChargeHistoryAdapter renders the PayOrder rows.
 */
package com.brivivia.sdk.ui.activity;

import app.base.adapter.ItemAdapter;
import app.model.PayOrder;
import lib.game.sdk.common.util.ResourceIds.LayoutIds;
import lib.app.sdk.presenter.ChargeHistoryPresenter;
import lib.app.sdk.ui.adapter.ChargeHistoryAdapter;

import com.brivivia.sdk.common.base.BaseListActivity;

/**
 * @remark 充值记录界面
 */
public class ChargeHistoryActivity extends BaseListActivity<ChargeHistoryPresenter, PayOrder> implements ChargeHistoryPresenter.ChargeHistoryView {

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_charge_history;
    }

    /**
     * Each call returns a new ChargeHistoryAdapter for the PayOrder rows.
     */
    @Override
    public ItemAdapter createAdapter() {
        return new ChargeHistoryAdapter();
    }

    @Override
    public void setupViews() {
        // The base list setup runs first, and the page title is set after it.
        super.setupViews();
        setPageTitle("充值记录");
    }

    @Override
    public ChargeHistoryPresenter createPresenter() {
        return new ChargeHistoryPresenter(this);
    }
}
