/*
 * Shows the user's trade records filtered by a sort type taken from the arguments. The presenter
 * loads the records and reports each delete or cancel through onRecordResult, while the global
 * loading indicator covers each operation. The list refreshes every time the screen resumes.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import app.navigation.AppNavigator;
import core.app.main.common.navigation.LoadingManager;
import app.entity.MarketApp;
import core.app.main.data.remote.request.TradeType;
import core.platform.app.presenter.TradeHistoryPresenter;
import app.base.adapter.ItemAdapter;
import app.base.BaseListFragment;

import com.brivivia.android.ui.adapter.TradeHistoryListAdapter;

public class TradeHistoryFragment extends
        BaseListFragment<TradeHistoryPresenter, MarketApp> implements
        TradeHistoryPresenter.TradeView {
    public int sortType;

    public static TradeHistoryFragment newInstance(int sortType) {
        TradeHistoryFragment fragment = new TradeHistoryFragment();
        Bundle args = new Bundle();
        args.putInt("sortType", sortType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initParams() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key falls back to TradeType.ALL. With no arguments at all, sortType keeps
            // its default of 0.
            sortType = bundle.getInt("sortType", TradeType.ALL);
        }
    }

    @Override
    public ItemAdapter createAdapter() {
        // The adapter gets the presenter so actions on a row can reach it.
        return new TradeHistoryListAdapter(this.presenter);
    }

    @Override
    public TradeHistoryPresenter createPresenter() {
        return new TradeHistoryPresenter(this, sortType);
    }

    @Override
    public void hideLoading() {
        LoadingManager.getInstance().hide();
    }

    @Override
    public void showLoading() {
        LoadingManager.getInstance().show("正在操作中...");
    }

    @Override
    public void onRecordResult(String recordId, int result) {
        LoadingManager.getInstance().hide();
        // A result of -2 means the record is gone, so only that row is removed locally. Any other
        // result counts as a successful cancel and reloads the whole list.
        if (result == -2) {
            adapter.removeItem(recordId);
            showToast("该交易记录已删除");
        } else {
            presenter.refresh();
            showToast("撤销成功");
        }
    }

    @Override
    public String getEmptyText() {
        return "你没有相关的交易记录";
    }

    @Override
    public void onItemClick(int position, MarketApp data) {
        // Detail opens only for a record that has both a goods id and a title.
        if (data == null || TextUtils.isEmpty(data.getGoodsId()) || TextUtils.isEmpty(data.getTitle())) {
            return;
        }
        AppNavigator.openGoodsDetail(data.getGoodsId());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume keeps the list current after returning from the goods detail
        // screen or elsewhere.
        presenter.refresh();
    }

}
