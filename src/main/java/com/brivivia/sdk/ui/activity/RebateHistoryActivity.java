/*
 * Shows the user's rebate application records as a list of PayOrder items. Loading, the adapter
 * and the empty text are handled through BaseListActivity and RebateHistoryPresenter. A header
 * shows an HTML tip taken from the cached ApplyRecord, and tapping a row opens that order's detail
 * page.
 */
package com.brivivia.sdk.ui.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.base.adapter.ItemAdapter;
import lib.game.sdk.common.data.AppDataManager;
import app.model.ApplyRecord;
import app.model.PayOrder;
import lib.game.sdk.common.helper.ActionHandler;
import lib.game.sdk.common.util.ResourceIds;
import lib.game.sdk.presenter.RebateHistoryPresenter;
import lib.game.sdk.ui.adapter.RebateHistoryAdapter;

import com.brivivia.sdk.common.base.BaseListActivity;

/*
  申请记录界面
 */
public class RebateHistoryActivity extends BaseListActivity<RebateHistoryPresenter, PayOrder> implements RebateHistoryPresenter.RebateHistoryView {

    public TextView rebateTipView;//返利提示

    @Override
    public View createHeaderView() {
        View view = LayoutInflater.from(RebateHistoryActivity.this).inflate(ResourceIds.LayoutIds.view_rebate_history_header, null);
        rebateTipView = view.findViewById(ResourceIds.ViewIds.tv_rebate_tip);
        // The tip shows only when a record exists and its history text is non-empty. A null record
        // or empty text sets it to GONE so it takes no space in the header.
        ApplyRecord info = AppDataManager.getInstance().getApplyRecord();
        // 是否显示提示
        if (info != null && !TextUtils.isEmpty(info.getHistory())) {
            // 显示提示
            rebateTipView.setVisibility(View.VISIBLE);

            // The history text is parsed as HTML, so any markup in it is shown as formatting
            // rather than as raw tags.
            rebateTipView.setText(Html.fromHtml(info.getHistory()));
        } else { // 为空时隐藏提示
            rebateTipView.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        setPageTitle("申请记录");
        setOnViewClickListener(ResourceIds.ViewIds.iv_title_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionHandler.openServiceCenter();
            }
        });
    }

    @Override
    public RebateHistoryPresenter createPresenter() {
        return new RebateHistoryPresenter(this);
    }

    @Override
    public ItemAdapter createAdapter() {
        return new RebateHistoryAdapter();
    }

    @Override
    public String getEmptyText() {
        return "暂无申请记录";
    }

    @Override
    public void onItemClick(int position, PayOrder payOrder) {
        // The tapped row's PayOrder is handed to the detail page.
        ActionHandler.openRebateDetail(payOrder);
    }
}
