/*
 * Shows one strategy article as HTML in a WebView header above a comment list from the list base
 * class. readIntent stores the strategy id, which createPresenter and createAdapter pass on. The
 * presenter delivers the article to onStrategyDetailLoaded. That method loads the HTML and
 * repaints the favor and praise controls from the stored strategyDetail. Favor, praise and share
 * can start from the bottom buttons or the header layouts, and both lead to onClick. The
 * presenter's results update strategyDetail in place before the UI is repainted. Each comment
 * refresh or page load also updates the comment count and the sort radios.
 */
package com.brivivia.android.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import lib.core.app.common.constant.ActionConstants;
import app.entity.CommentInfo;
import core.app.client.common.entity.StrategyDetail;
import app.navigation.AppNavigator;
import app.stats.EventTracker;
import app.util.AdPolicy;
import app.request.SortType;
import core.app.client.presenter.StrategyDetailPresenter;
import app.ui.dialog.ShareDialog;
import app.base.adapter.ItemAdapter;
import lib.core.base.util.BroadcastUtils;
import app.core.sdk.common.account.AccountManager;
import app.model.PageResult;
import app.model.UrlParser;
import app.widget.StatusView;

import com.brivivia.android.R;
import com.brivivia.android.ui.adapter.CommentListAdapter;
import com.brivivia.sdk.common.base.BaseListActivity;
import com.brivivia.sdk.ui.widget.button.AlphaButton;

import java.net.URLDecoder;

/**
 * 攻略详情
 */
public class StrategyDetailActivity extends BaseListActivity<StrategyDetailPresenter, CommentInfo>
        implements StrategyDetailPresenter.StrategyDetailView, View.OnClickListener {

    // 攻略ID的参数键
    public static String strategyIdKey = "KEY_STRATEGY_ID";
    // 攻略ID
    public String strategyId;
    // 攻略信息
    public StrategyDetail strategyDetail;

    // 收藏按钮
    public LinearLayout layoutFavor;
    public ImageView ivFavor;
    public TextView tvFavorNum;
    // 点赞按钮
    public LinearLayout layoutPraise;
    public ImageView ivPraise;
    public TextView tvPraiseNum;
    // 分享按钮
    public LinearLayout layoutShare;
    // 全部评论栏
    public TextView tvCommentNum;
    public RadioButton rbtnSortNew;
    public RadioButton rbtnSortHot;

    /**
     * The WebView is null until createHeaderView inflates the header. onStrategyDetailLoaded
     * checks it before loading.
     */
    public WebView webView;

    @BindView(R.id.btn_favor)
    public AlphaButton mBtnFavor;
    @BindView(R.id.btn_praise)
    public AlphaButton mBtnPraise;
    @BindView(R.id.btn_share)
    public AlphaButton mBtnShare;
    @BindView(R.id.layout_comment)
    public LinearLayout mLayoutComment;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_strategy_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("游戏攻略");
    }

    @Override
    public StrategyDetailPresenter createPresenter() {
        // The presenter receives strategyId when it is created, so the id has to be read from the
        // intent before this runs.
        return new StrategyDetailPresenter(this, strategyId);
    }

    @Override
    public ItemAdapter createAdapter() {
        return new CommentListAdapter(CommentListAdapter.TYPE_STRATEGY, strategyId);
    }

    @Override
    public boolean isPagingEnabled() {
        // Returning false tells the list base class that this comment list has no paging.
        return false;
    }

    @Override
    public View createEmptyView() {
        StatusView.EmptyViewBuilder builder = StatusView.EmptyViewBuilder.create(1);
        builder.setTargetView(listView);
        // The empty view is 300 units high, converted to pixels by AdPolicy.dpToPx.
        builder.setHeight(AdPolicy.dpToPx(300.0F));
        builder.setTip(getEmptyText());
        return builder.build();
    }

    @Override
    public View createHeaderView() {
        // The header is inflated without a parent; the list base class takes the returned view.
        View headerView = View.inflate(this, R.layout.app_view_header_strategy_detail, null);
        webView = (WebView) headerView.findViewById(R.id.view_webview);
        layoutFavor = (LinearLayout) headerView.findViewById(R.id.layout_favor);
        ivFavor = (ImageView) headerView.findViewById(R.id.iv_favor);
        tvFavorNum = (TextView) headerView.findViewById(R.id.tv_favor_num);
        layoutPraise = (LinearLayout) headerView.findViewById(R.id.layout_praise);
        ivPraise = (ImageView) headerView.findViewById(R.id.iv_praise);
        tvPraiseNum = (TextView) headerView.findViewById(R.id.tv_praise_num);
        layoutShare = (LinearLayout) headerView.findViewById(R.id.layout_share);
        tvCommentNum = (TextView) headerView.findViewById(R.id.tv_comment_num);
        rbtnSortNew = (RadioButton) headerView.findViewById(R.id.rbtn_sort_new);
        rbtnSortHot = (RadioButton) headerView.findViewById(R.id.rbtn_sort_hot);
        // The header controls share onClick with the bound bottom buttons, so each pair of ids
        // runs the same case.
        layoutFavor.setOnClickListener(this);
        layoutPraise.setOnClickListener(this);
        layoutShare.setOnClickListener(this);
        rbtnSortNew.setOnClickListener(this);
        rbtnSortHot.setOnClickListener(this);
        // initWebView uses webView, so it must run after the findViewById above.
        initWebView();
        return headerView;
    }

    // 读取攻略ID
    @Override
    public void readIntent() {
        // 读取数据
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is missing, strategyId is null and that null is passed to tracking, the
            // presenter and the adapter.
            strategyId = intent.getStringExtra(strategyIdKey);
            EventTracker.trackEvent("OPEN_STRATEGY_DETAIL", strategyId);
        }
    }

    @Override
    public void onStrategyDetailLoaded(final StrategyDetail data) {
        // A null result is ignored, so the previous content and button states stay.
        if (data == null) {
            return;
        }
        if (webView != null) {
            // strategyDetail is still the previous value here. The first load posts with a 0 ms
            // delay, and any later load waits 2000 ms.
            long delayTime = (strategyDetail != null ? 2 * 1000 : 0);
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The content is passed as-is with UTF-8 as its encoding.
                    webView.loadDataWithBaseURL(null, data.getContent(), "text/html", "UTF-8", null);
                }
            }, delayTime);
        }
        strategyDetail = data;
        // Both update methods read strategyDetail without a null check, so the assignment must
        // come first.
        updateFavorState();
        updatePraiseState();
    }

    @Override
    public void onFavorResult(boolean isFavored) {
        // The toast and the icon update need a loaded article. The broadcast below is sent even
        // when strategyDetail is null.
        if (strategyDetail != null) {
            strategyDetail.setFavorState((isFavored ? 1 : 0));
            showToast(isFavored ? "收藏成功" : "取消收藏成功");
            updateFavorState();
        }

        // 发送广播
        BroadcastUtils.send(new Intent(ActionConstants.favorChangedAction));
    }

    @Override
    public void onPraiseSucceeded() {
        if (strategyDetail != null) {
            // Praise is counted locally after success: a count of 12 becomes 13 and is shown as
            // "已赞13".
            strategyDetail.setPraiseState(1);
            strategyDetail.setPraiseCount(strategyDetail.getPraiseCount() + 1);
            updatePraiseState();
        }
    }

    @Override
    public void onRefreshed(final PageResult<CommentInfo> data, boolean hasMore) {
        // The base class handles the list first; the count and sort radios are then refreshed from
        // the same result.
        super.onRefreshed(data, hasMore);
        updateCommentCount(data);
    }

    @Override
    public void onDataLoaded(PageResult<CommentInfo> data, boolean hasMore) {
        super.onDataLoaded(data, hasMore);
        updateCommentCount(data);
    }

    public final void initWebView() {
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebViewClient(new JumpWebViewClient());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // On API 19 and above images load automatically; below it they do not.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
    }

    /**
     * The client is static, so it holds no reference to the activity and works only from the URL.
     */
    public static class JumpWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            try {
                if (!TextUtils.isEmpty(url)) {
                    // Only URLs that contain both the host string and "jumpdata=" are dispatched;
                    // every other link is dropped.
                    if (url.contains("api2.app.example") && url.contains("jumpdata=")) {
                        // Everything after the first "jumpdata=" to the end is kept, including
                        // later parameters. For example "...jumpdata=a%3D1&x=2" gives "a%3D1&x=2",
                        // which decodes to "a=1&x=2".
                        String jumpData = url.substring(url.indexOf("jumpdata=") + "jumpdata=".length(), url.length());
                        jumpData = URLDecoder.decode(jumpData);
                        if (!TextUtils.isEmpty(jumpData)) {
                            AppNavigator.dispatchAction(UrlParser.parse(jumpData));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning true for every URL stops the WebView from navigating itself, so the
            // article page stays loaded.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }

    public final void updateFavorState() {
        // A favor state of 1 means favored. It selects the icon, label, label color and
        // bottom-button background together.
        ivFavor.setBackgroundResource((strategyDetail.getFavorState() == 1 ? R.drawable.app_ic_favor_light_no_padding : R.drawable.app_ic_favor_gray_no_padding));
        tvFavorNum.setText(strategyDetail.getFavorState() == 1 ? "已收藏" : "收藏");
        tvFavorNum.setTextColor(getResources().getColor((strategyDetail.getFavorState() == 1 ? R.color.ppx_text_link : R.color.ppx_text_hint)));
        mBtnFavor.setBackgroundResource(strategyDetail.getFavorState() == 1 ? R.drawable.app_ic_favor_pressed : R.drawable.app_selector_favor);
    }

    public final void updatePraiseState() {
        ivPraise.setBackgroundResource(strategyDetail.getPraiseState() == 1 ? R.drawable.app_ic_praise_light_no_padding : R.drawable.app_ic_praise_gray_no_padding);
        // When praised, the label puts "已赞" before the count; otherwise it shows the bare count.
        String prefix = (strategyDetail.getPraiseState() == 1) ? "已赞" : "";
        tvPraiseNum.setText(prefix + strategyDetail.getPraiseCount());
        tvPraiseNum.setTextColor(getResources().getColor(strategyDetail.getPraiseState() == 1 ? R.color.ppx_text_link : R.color.ppx_text_hint));
        mBtnPraise.setBackgroundResource(strategyDetail.getPraiseState() == 1 ? R.drawable.app_ic_praise_pressed : R.drawable.app_selector_praise);
    }

    public final void updateCommentCount(PageResult<CommentInfo> data) {
        // The sort radios are synced on every refresh or load, even when data is null and the
        // count text is left as it was.
        updateSortState();
        if (data != null) {
            tvCommentNum.setText("全部评论（" + data.getTotalCount() + "）");
        }
    }

    public final void updateSortState() {
        // Only SortType.HOT checks the hot radio; any other type checks the new radio.
        if (presenter.getSortType() == SortType.HOT) {
            rbtnSortHot.setChecked(true);
        } else {
            rbtnSortNew.setChecked(true);
        }
    }

    @Override
    public String getEmptyText() {
        return "赶紧留下你的想法吧";
    }

    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_favor:
            case R.id.layout_favor: {
                // Without a login, this shows a toast, opens the login page and returns before any
                // tracking.
                if (!AccountManager.isLogin()) {
                    showToast("请先登录");
                    AppNavigator.openLoginPage();
                    return;
                }
                // 攻略信息尚未加载
                if (strategyDetail == null) {
                    break;
                }
                // The second argument is true when the current state is 0, so a click adds a
                // favorite that is not set and removes one that is.
                presenter.favor(strategyId, strategyDetail.getFavorState() == 0);
                EventTracker.trackEvent("ACTION_CLICK_STRATEGY_DETAIL_COLLECT", strategyId);
                break;
            }
            case R.id.btn_praise:
            case R.id.layout_praise: {
                if (!AccountManager.isLogin()) {
                    showToast("请先登录");
                    AppNavigator.openLoginPage();
                    return;
                }
                // 攻略信息尚未加载
                if (strategyDetail == null) {
                    break;
                }
                // Praise can only be added. A second click shows a toast instead of sending a
                // request.
                if (strategyDetail.getPraiseState() == 0) {
                    presenter.praise(strategyId);
                    EventTracker.trackEvent("ACTION_CLICK_STRATEGY_DETAIL_PRAISE", strategyId);
                } else {
                    showToast("点赞1次就够啦~");
                }
                break;
            }
            case R.id.btn_share:
            case R.id.layout_share: {
                if (strategyDetail != null) {
                    // Share does nothing until the article has loaded.
                    new ShareDialog(this, strategyDetail.getShareInfo()).show();
                }
                break;
            }
            case R.id.layout_comment: {
                if (!AccountManager.isLogin()) {
                    AppNavigator.openLoginPage();
                    return;
                }
                AppNavigator.openSubmitComment(2, strategyId, null, null);
                EventTracker.trackEvent("ACTION_CLICK_STRATEGY_DETAIL_PUBLISH_COMMENT", strategyId);
                break;
            }
            case R.id.rbtn_sort_new: {
                // updateSortState runs before changeSortType, so it reads the old sort type.
                // onRefreshed syncs the radios again once the new list arrives.
                updateSortState();
                listLayout.setRefreshing(true);
                presenter.changeSortType(SortType.NEW);
                break;
            }
            case R.id.rbtn_sort_hot: {
                updateSortState();
                listLayout.setRefreshing(true);
                presenter.changeSortType(SortType.HOT);
                break;
            }
        }
    }
}
