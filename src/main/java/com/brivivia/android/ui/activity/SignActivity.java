/*
 * Runs the daily sign-in page. onCreate leaves at once unless AccountManager reports a login;
 * otherwise it builds a non-cancelable progress dialog and a StatusView over the container, asks
 * the presenter for sign info, and sets up a five-column grid of day items. The presenter answers
 * through showLoading, showLoadError, showSignInfo, showProgressDialog and onSignSucceeded. Both
 * showSignInfo and onSignSucceeded end in updateSignState, the only place signedToday is written.
 * That flag decides whether the sign button sends a request or only shows a toast.
 */
package com.brivivia.android.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import core.app.client.common.entity.SignDayInfo;
import app.navigation.AppNavigator;
import app.stats.EventTracker;
import core.app.client.presenter.SignPresenter;
import app.core.framework.util.ToastUtil;
import app.core.sdk.common.account.AccountManager;
import app.widget.StatusView;

import com.brivivia.android.R;
import com.brivivia.android.ui.adapter.SignDayListAdapter;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.ui.widget.button.AlphaButton;

import java.util.List;

/**
 * 签到
 */
public class SignActivity extends BaseTitleActivity<SignPresenter> implements SignPresenter.SignView, View.OnClickListener {

    // 正在加载视图
    public StatusView loadingView;
    // 加载对话框
    public ProgressDialog progressDialog;
    // 已签到标记
    public boolean signedToday;
    // 列表适配器
    public SignDayListAdapter signDayAdapter;

    /**
     * Each of the nine annotated fields is assigned by SignActivity_ViewBinding from the matching
     * layout id.
     */
    @BindView
    public LinearLayout mLayoutContainer;
    @BindView
    public RecyclerView mRecyclerView;
    @BindView
    public AlphaButton mBtnSign;
    @BindView
    public TextView mTvSignScore;
    @BindView
    public TextView mTvTomorrowSignScore;
    @BindView
    public TextView mTvContinuedSignState;
    @BindView
    public TextView mTvIntegralNums;
    @BindView
    public AlphaButton mBtnIntegralMall;
    @BindView
    public TextView mTvSignRule;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_sign;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 验证登录状态
        if (!AccountManager.isLogin()) {
            // Returning here skips all setup below, so the dialog, status view and adapter stay
            // null for this instance.
            finish();
            return;
        }
        setPageTitle("每日签到");
        // 进度对话框
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在请求服务器...");
        progressDialog.setCanceledOnTouchOutside(false);
        // The dialog cannot be dismissed by the user, so it closes only through onSignSucceeded or
        // hideProgressDialog.
        progressDialog.setCancelable(false);
        // 加载状态视图
        loadingView = new StatusView(mLayoutContainer);
        // 加载数据
        presenter.loadSignInfo();
        // RecyclerView
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setNestedScrollingEnabled(false);
        signDayAdapter = new SignDayListAdapter();
        // Five columns means a list of seven days fills one row of five and puts two items on the
        // next row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        mRecyclerView.setAdapter(signDayAdapter);
    }

    @Override
    public SignPresenter createPresenter() {
        return new SignPresenter(this);
    }

    @Override
    public void showLoading() {
        loadingView.showLoading("正在请求数据...");
    }

    @Override
    public void showLoadError() {
        // The retry listener sends the same loadSignInfo request that onCreate sent.
        loadingView.showError("请求数据失败，请点击重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadSignInfo();
            }
        });
    }

    @Override
    @OnClick
    public void onClick(View v) {
        // Only btn_sign and btn_integral_mall have click listeners that route here, and those are
        // set by the binding class.
        switch (v.getId()) {
            case R.id.btn_sign: {
                // signedToday is false until updateSignState sees status 1, so a click before any
                // data arrives still sends a sign request.
                if (!signedToday) {
                    presenter.sign();
                    EventTracker.trackEvent("ACTION_CLICK_SIGN");
                } else {
                    ToastUtil.show("您今天已签到，请勿重复签到");
                }
                break;
            }
            case R.id.btn_integral_mall: {
                // 跳转积分商城
                AppNavigator.openIntegralMall();
                break;
            }
        }
    }

    @Override
    public void showIntegralNums(long nums) {
        // Concatenating with an empty string turns the long into its decimal text, so 120 is shown
        // as "120".
        mTvIntegralNums.setText(nums + "");
    }

    @Override
    public void showSignInfo(long nums, int score, String rule, String state, int status,
                             List<SignDayInfo> data) {
        // This switches the status view from loading or error to the content. The rule is then
        // rendered as HTML; a null rule becomes the literal text "null" through the string
        // concatenation.
        loadingView.showContent();
        // 签到说明
        mTvSignRule.setText(Html.fromHtml(rule + ""));
        // 签到状态
        updateSignState(nums, score, state, status, data);
    }

    @Override
    public void onSignSucceeded(long nums, int score, String message, String state, int status,
                                List<SignDayInfo> data) {
        progressDialog.dismiss();
        // A null or empty server message shows no toast, but the sign state is still refreshed.
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
        updateSignState(nums, score, state, status, data);
    }

    @Override
    public void showProgressDialog() {
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.dismiss();
    }

    // 更新签到状态
    public final void updateSignState(long totalScore, int score, String state, int status,
                                      List<SignDayInfo> data) {
        // 连续签到状态
        mTvContinuedSignState.setText(Html.fromHtml(state + ""));
        // 签到积分
        mTvSignScore.setVisibility(status == 1 ? View.GONE : View.VISIBLE);
        // Status 1 means already signed: only the "tomorrow" view is shown. Any other status shows
        // only the "today" view.
        mTvTomorrowSignScore.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        // Both views get the same text. With status 1 and a score of 5 both read "明日+5"; with any
        // other status both read "+5". Only the visible one matters.
        mTvSignScore.setText((status == 1 ? "明日+" : "+") + score);
        mTvTomorrowSignScore.setText((status == 1 ? "明日+" : "+") + score);
        // 总积分
        showIntegralNums(totalScore);
        // 签到按钮
        signedToday = (status == 1);
        // The button text, text color and background all switch on the same status == 1 test, so
        // they stay in step with signedToday.
        mBtnSign.setText((status == 1 ? "已签到" : "签到"));
        mBtnSign.setTextColor(getResources().getColor(
                (status == 1 ? R.color.ppx_text_link : R.color.ppx_text_white)));
        mBtnSign.setBackgroundResource(
                (status == 1 ? R.drawable.ppx_bg_radius14_lighter_gray : R.drawable.ppx_bg_radius14_theme));
        // 签到数据
        if (data != null && data.size() > 0) {
            // The day list is replaced only when data is non-empty. A null or empty list keeps the
            // previous items on screen.
            signDayAdapter.getDataList().clear();
            signDayAdapter.addData(data);
            signDayAdapter.notifyDataChanged();
        }
    }
}
