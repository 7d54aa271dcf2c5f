/*
 * Search screen for games and classes. Typing runs a live search in simple mode. The search button
 * or the keyboard's search action runs a full-mode search and closes the keyboard. The screen
 * switches between a recommend panel (hot games grid, hot classes grid, message banner) and the
 * base class's result list, based on whether the keyword is empty and on what each presenter
 * callback reports. The presenter reports searches through onLoadStart, onDataLoaded and
 * onLoadFailed, and recommends through onRecommendLoadStart and onRecommendLoaded. Recommends are
 * requested at the end of setupViews and again when the retry tip is tapped. The loadingRecommends
 * flag links the recommend callbacks to the click handler.
 */
package com.brivivia.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import lib.core.app.common.constant.ActionConstants;
import app.core.main.common.image.ImageLoader;
import app.entity.MessageInfo;
import app.entity.SortTypeItem;
import app.navigation.AppNavigator;
import app.stats.EventTracker;
import core.app.client.presenter.SearchAppPresenter;
import app.base.adapter.ItemAdapter;
import lib.core.base.util.BroadcastUtils;
import app.core.framework.util.ToastUtil;
import app.model.AppInfo;
import app.model.PageResult;
import app.model.UrlParser;

import com.brivivia.android.R;
import com.brivivia.android.ui.adapter.SearchAppAdapter;
import com.brivivia.android.ui.adapter.SearchAppRecommendClassAdapter;
import com.brivivia.android.ui.adapter.SearchRecommendAdapter;
import com.brivivia.android.ui.widget.AutoFitLayout;
import com.brivivia.framework.base.BaseApplication;
import com.brivivia.sdk.common.base.BaseListActivity;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import lib.ui.recycler.layout.CenterLayoutManager;

/**
 * 应用搜索
 */
public class SearchAppActivity extends BaseListActivity<SearchAppPresenter, AppInfo>
        implements SearchAppPresenter.SearchView, View.OnClickListener {
    @BindView
    public ImageButton mBtnBack;
    @BindView
    public TextView mTvNoDataTips;
    @BindView
    public RecyclerView mRecyclerViewRecommend;
    @BindView
    public View mLayoutRecommend;
    @BindView
    public RecyclerView mRecyclerViewHotClasses;
    @BindView
    public RecyclerView mRecyclerView;
    @BindView
    public TextView mTvNoRecommendDataTips;
    @BindView
    public View mLayoutHotGames;
    @BindView
    public View mLayoutHotClasses;
    @BindView
    public AutoFitLayout mLayoutMsgBanner;
    @BindView
    public ImageView mIvMsgBanner;
    @BindView
    public EditText mEtKeyword;
    @BindView
    public TextView mTvSearch;
    @BindView
    public ImageView mIvDelete;

    /**
     * Kept from createAdapter so the keyword listeners can set simple or full mode on the result
     * adapter before each search.
     */
    public SearchAppAdapter searchAdapter;
    /**
     * Backs the four-column hot games grid, whose contents are replaced each time recommends
     * arrive.
     */
    public SearchRecommendAdapter recommendAdapter;
    /**
     * Backs the three-column hot classes grid; its click listener reads the SortTypeItem from the
     * clicked item view's tag.
     */
    public SearchAppRecommendClassAdapter recommendClassAdapter;
    /**
     * Set in onRecommendLoadStart and cleared in onRecommendLoaded, unless the activity is
     * finishing, in which case it stays set. The retry tip reads it to refuse a second recommend
     * request while one is running.
     */
    public boolean loadingRecommends = false;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_search_app;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public ItemAdapter createAdapter() {
        // The reference is kept because the base class only sees the general ItemAdapter type,
        // while setSimpleMode is called on this adapter later.
        searchAdapter = new SearchAppAdapter();
        return searchAdapter;
    }

    @Override
    public SearchAppPresenter createPresenter() {
        return new SearchAppPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventTracker.trackEvent("OPEN_SEARCH_PAGE");
    }

    @Override
    public void setupViews() {
        super.setupViews();

        // Nested scrolling is off for this grid, and fixed size is off because the number of items
        // changes with each recommend load.
        mRecyclerViewRecommend.setHasFixedSize(false);
        mRecyclerViewRecommend.setNestedScrollingEnabled(false);
        recommendAdapter =
                new SearchRecommendAdapter(4);
        mRecyclerViewRecommend.setLayoutManager(
                new GridLayoutManager(this, 4));
        mRecyclerViewRecommend.setAdapter(recommendAdapter);

        // Clicking a hot class closes the keyboard, opens the main screen through
        // AppNavigator.openMainTabWithSub, and then broadcasts ACTION_SELECT_CLASS with the class
        // id under the extra "classId". A view with no tag does nothing.
        recommendClassAdapter = new SearchAppRecommendClassAdapter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SortTypeItem sortTypeInfo = (SortTypeItem) v.getTag();
                if (sortTypeInfo != null) {
                    hideKeyboard(SearchAppActivity.this);
                    AppNavigator.openMainTabWithSub(1, 0, null);
                    Intent intent = new Intent(ActionConstants.ACTION_SELECT_CLASS);
                    intent.putExtra("classId", sortTypeInfo.getId());
                    BroadcastUtils.send(intent);
                }
            }
        });
        mRecyclerViewHotClasses.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerViewHotClasses.setAdapter(recommendClassAdapter);

        mEtKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every edit. Empty text brings back the recommend panel; any other text
                // starts a simple-mode search with the whole current text. For example, typing
                // "ab" sends two searches, first "a" and then "ab".
                if (TextUtils.isEmpty(charSequence)) {
                    refreshRecommendPanel();
                } else {
                    searchAdapter.setSimpleMode(true);
                    presenter.search(mEtKeyword.getText().toString());
                }

                // The clear icon shows only while there is text. Tapping it sets the text to
                // empty, which comes back through this watcher and restores the recommend panel.
                mIvDelete.setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mEtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME search action is handled. Unlike the search button, this path does
                // not check for an empty keyword before searching. Returning false leaves the key
                // event to default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    searchAdapter.setSimpleMode(false);

                    presenter.search(mEtKeyword.getText().toString());
                    hideKeyboard(SearchAppActivity.this);
                }
                return false;
            }
        });

        // The screen opens on the recommend panel with the result list hidden. The recommend
        // request comes last, after the adapters and listeners above exist.
        mLayoutRecommend.setVisibility(View.VISIBLE);
        listLayout.setVisibility(View.GONE);

        //加载推荐数据
        presenter.loadRecommends();
    }

    @Override
    public void onLoadFailed() {
        super.onLoadFailed();
        // After the base class handles the failure, an empty keyword just shows recommends. A
        // non-empty keyword shows the recommend panel with the no-data tip, so a failed search
        // looks the same as a first page with no results.
        if (TextUtils.isEmpty(mEtKeyword.getText().toString())) {
            refreshRecommendPanel();
        } else {
            mLayoutRecommend.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.GONE);
            mTvNoDataTips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadStart() {
        // With an empty keyword the base class's own loading start runs. With a keyword only the
        // status view shows loading, if it exists. In both cases the result list replaces the
        // recommend panel while the load runs.
        if (TextUtils.isEmpty(mEtKeyword.getText().toString())) {
            super.onLoadStart();
        } else {
            if (statusView != null) {
                statusView.showLoading();
            }
        }

        mLayoutRecommend.setVisibility(View.GONE);
        listLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDataLoaded(PageResult<AppInfo> pageResult, boolean hasMore) {
        // The base class takes the page first. The panel choice below depends only on the keyword,
        // on this page and on whether it is the first one.
        super.onDataLoaded(pageResult, hasMore);
        if (TextUtils.isEmpty(mEtKeyword.getText().toString())) {
            refreshRecommendPanel();
        } else {
            // On the first page, a null page, a null list and an empty list all count as "no
            // results"; a later page only adds to the results shown.
            if (pageResult != null && pageResult.getList() != null && pageResult.getList().size() > 0) {
                mLayoutRecommend.setVisibility(View.GONE);
                listLayout.setVisibility(View.VISIBLE);
                mTvNoDataTips.setVisibility(View.GONE);
                //滑动到顶部
                if (presenter.getPage() == 1) {
                    // The result RecyclerView must use a CenterLayoutManager for this cast. On the
                    // first page it moves to position 0 with offset 0 and then turns smooth
                    // scrolling off.
                    CenterLayoutManager mlayoutManager = (CenterLayoutManager) mRecyclerView.getLayoutManager();
                    mlayoutManager.moveToPosition(0, 0);
                    mlayoutManager.setSmoothScrollEnabled(false);
                }
            } else if (presenter.getPage() == 1) {
                mLayoutRecommend.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.GONE);
                mTvNoDataTips.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRecommendLoadStart() {
        //开始获取推荐数据
        loadingRecommends = true;
        mLayoutHotGames.setVisibility(View.GONE);
        mLayoutHotClasses.setVisibility(View.GONE);
        mTvNoRecommendDataTips.setVisibility(View.VISIBLE);
        mTvNoRecommendDataTips.setText(getString(R.string.app_loading_recommends));
    }

    @Override
    public void onRecommendLoaded(List<AppInfo> appList, List<SortTypeItem> classList, List<MessageInfo> msgList) {
        //加载推荐数据完成
        if (isFinishing()) {
            return;
        }
        loadingRecommends = false;
        // A section counts as having data only with a non-null, non-empty list. For example, 0
        // apps and 3 classes hide the tip and hot games and show hot classes with 3 items; 0 and 0
        // show the "not got" tip, which then serves as the retry button.
        boolean hasAppData = appList != null && appList.size() > 0;
        boolean hasClassData = classList != null && classList.size() > 0;

        if (!hasAppData && !hasClassData) {
            mLayoutHotGames.setVisibility(View.GONE);
            mLayoutHotClasses.setVisibility(View.GONE);
            mTvNoRecommendDataTips.setVisibility(View.VISIBLE);
            mTvNoRecommendDataTips.setText(getString(R.string.app_not_get_recommends));
        } else {
            mTvNoRecommendDataTips.setVisibility(View.GONE);
        }

        if (hasAppData) {
            mLayoutHotGames.setVisibility(View.VISIBLE);
            //游戏数据
            List<AppInfo> dataList = recommendAdapter.getDataList();
            dataList.clear();
            recommendAdapter.addData(appList);
            recommendAdapter.notifyDataChanged();
        } else {
            mLayoutHotGames.setVisibility(View.GONE);
        }

        if (hasClassData) {
            mLayoutHotClasses.setVisibility(View.VISIBLE);
            //分类数据
            List<SortTypeItem> dataList = recommendClassAdapter.getDataList();
            dataList.clear();
            recommendClassAdapter.addData(classList);
            recommendClassAdapter.notifyDataChanged();
        } else {
            mLayoutHotClasses.setVisibility(View.GONE);
        }

        // Only the first message is used. With no messages the banner's visibility is not changed
        // here. A null first entry leaves the banner visible with no image loaded and no tag set.
        if (msgList != null && msgList.size() > 0) {
            mLayoutMsgBanner.setVisibility(View.VISIBLE);
            MessageInfo msgInfo = msgList.get(0);
            if (msgInfo != null) {
                ImageLoader.with(BaseApplication.getContext()).load(msgInfo.getImageUrl())
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.app_img_default_image)
                        .centerCrop()
                        .into(mIvMsgBanner);
                mIvMsgBanner.setOnClickListener(this);
                // The jump info is stored as a keyed tag with the banner's own id as the key.
                // onClick reads it back with the same key.
                mIvMsgBanner.setTag(mIvMsgBanner.getId(), msgInfo.getJumpInfo());
            }
        }
    }

    @Override
    public void onItemClick(int id, AppInfo appInfo) {
        super.onItemClick(id, appInfo);
        // After the base class handles the click, the game detail page opens with the item's app
        // id and name.
        AppNavigator.openGameDetail(appInfo.getAppId(), appInfo.getAppName());
    }

    @Override
    @OnClick
    public void onClick(View v) {
        // Handles clicks from the bound views and from the banner listener added in
        // onRecommendLoaded, routing each by view id.
        switch (v.getId()) {
            case R.id.btn_back:
                //退出页面
                hideKeyboard(this);
                onBackPressed();
                break;
            case R.id.tv_search:
                // The button path refuses an empty keyword with a toast, and only a non-empty
                // keyword starts a full-mode search.
                if (TextUtils.isEmpty(mEtKeyword.getText().toString())) {
                    ToastUtil.show("请输入游戏名称/分类进行搜索");
                    return;
                }
                //点击搜索按钮
                searchAdapter.setSimpleMode(false);
                presenter.search(mEtKeyword.getText().toString());
                hideKeyboard(this);
                break;
            case R.id.iv_msg_banner:
                //点击了消息横条
                AppNavigator.dispatchAction((UrlParser) mIvMsgBanner.getTag(mIvMsgBanner.getId()));
                break;
            case R.id.tv_no_recommend_data_tips:
                //点击了重新载入推荐数据按钮
                if (loadingRecommends) {
                    ToastUtil.show("正在加载推荐数据...");
                    return;
                }
                presenter.loadRecommends();
                break;
            case R.id.iv_delete:
                // Clearing the text triggers the text watcher with empty text, which restores the
                // recommend panel and hides this icon.
                mEtKeyword.setText("");
                break;
        }
    }

    /**
     * 显示推荐界面
     */
    public final void refreshRecommendPanel() {
        // Shows the recommend panel and hides both the result list and the no-results tip. It runs
        // whenever the keyword is empty.
        mLayoutRecommend.setVisibility(View.VISIBLE);
        listLayout.setVisibility(View.GONE);
        mTvNoDataTips.setVisibility(View.GONE);
    }
}
