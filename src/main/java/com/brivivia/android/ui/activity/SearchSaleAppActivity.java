/*
 * Search screen for picking a game from a sale list. The keyword is searched only from the search
 * icon or the keyboard's search action, never while typing. Results appear in a list layout on a
 * translucent dark background that stays hidden until the first data arrives. Tapping a result
 * broadcasts its app id and name, records an event and closes the screen. Every resume also starts
 * a load through the base class.
 */
package com.brivivia.android.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import lib.core.app.common.constant.ActionConstants;
import core.app.client.common.model.SaleAppItem;
import app.stats.EventTracker;
import core.app.client.presenter.SearchSaleAppPresenter;
import app.base.adapter.ItemAdapter;
import lib.core.base.util.BroadcastUtils;
import app.model.PageResult;
import core.app.sdk.ui.stats.page.PageTracker;

import com.brivivia.android.R;
import com.brivivia.android.ui.adapter.SearchSaleAppAdapter;
import com.brivivia.sdk.common.base.BaseListActivity;

/**
 * @desc ：应用搜索界面
 */
public class SearchSaleAppActivity extends BaseListActivity<SearchSaleAppPresenter, SaleAppItem> implements SearchSaleAppPresenter.SearchSaleView, View.OnClickListener {

    @BindView
    public ImageButton mBtnBack;

    @BindView
    public ImageView mIvSearch;

    @BindView
    public EditText mEtKeyword;

    @BindView
    public View mLayoutList;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_search_sale_app;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public boolean enableRefresh() {
        return false;
    }

    @Override
    public ItemAdapter createAdapter() {
        return new SearchSaleAppAdapter();
    }

    @Override
    public SearchSaleAppPresenter createPresenter() {
        return new SearchSaleAppPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The load runs on every resume, not only the first one, and is followed by page tracking.
        loadData(false);
        // PPX统计
        PageTracker.onPageResume(this);
    }

    @Override
    public void onDataLoaded(PageResult<SaleAppItem> pageResult, boolean hasMore) {
        super.onDataLoaded(pageResult, hasMore);
        // This is the only place that shows the list layout, so it stays hidden until a load
        // reports data, even if that data is empty.
        mLayoutList.setVisibility(View.VISIBLE);
    }

    @Override
    public void setupViews() {
        super.setupViews();

        // The colour is ARGB with an alpha of 0x55, so the list sits on a partly transparent black
        // background.
        mLayoutList.setBackgroundColor(Color.parseColor("#55000000"));
        mLayoutList.setVisibility(View.GONE);

        mEtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                }
                return false;
            }
        });
    }

    @Override
    @OnClick
    public void onClick(View v) {
        // Back closes the keyboard and leaves the screen; the search icon runs the same path as
        // the keyboard's search action.
        switch (v.getId()) {
            case R.id.btn_back:
                //退出
                hideKeyboard(this);
                onBackPressed();
                break;
            case R.id.iv_search:
                performSearch();
                break;
        }
    }

    public final void performSearch() {
        // The keyboard closes before the empty check, so an empty keyword still hides it and then
        // shows the toast without searching.
        hideKeyboard(getBaseContext());
        String keyword = mEtKeyword.getText().toString();

        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入游戏关键字");
            return;
        }
        presenter.search(keyword);
    }

    @Override
    public View createEmptyView() {
        // Inflated with no parent, so the root layout parameters from the XML file are not applied
        // here.
        return LayoutInflater.from(this)
                .inflate(R.layout.app_view_no_sale_app, null);
    }

    @Override
    public void onItemClick(int id, SaleAppItem data) {
        // The choice is delivered as an ACTION_SALE_APP_SELECTED broadcast with "appid" and
        // "appname" extras. The event records the id as a string, and the screen then closes.
        super.onItemClick(id, data);

        //发送广播通知应用ID和应用名称
        Intent intent = new Intent(ActionConstants.ACTION_SALE_APP_SELECTED);
        intent.putExtra("appid", data.getAppId());
        intent.putExtra("appname", data.getAppName());
        BroadcastUtils.send(intent);

        EventTracker.trackEvent("ACTION_USE_GOODS_SEARCH", "" + data.getAppId());

        finish();
    }
}
