/*
 * Lists first-pay coupons passed in through the fragment arguments and lets the user claim or use
 * them. newInstance stores the list under "couponInfos", and onViewCreated reads it back, builds a
 * non-cancelable progress dialog and hands the list to the adapter. Tapping a coupon either opens
 * the game or claims the coupon through CouponPresenter. The presenter shows and hides the
 * progress dialog and reports success to onCouponReceived, which marks the coupon as claimed and
 * refreshes the list.
 */
package com.brivivia.android.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import app.model.AppInfo;
import app.model.CouponInfo;
import app.navigation.AppNavigator;

import module.shared.app.presenter.CouponPresenter;
import app.core.base.ui.BaseFragment;
import app.core.framework.util.ToastUtil;
import lib.game.sdk.common.helper.ActionHandler;
import app.core.sdk.common.account.AccountManager;
import lib.core.sdk.base.util.ActivityUtils;

import com.brivivia.android.R;
import com.brivivia.android.ui.adapter.FirstPayCouponAdapter;

import java.util.ArrayList;

/**
 * 首充代金券列表
 */

public class FirstPayCouponFragment extends BaseFragment<CouponPresenter> implements CouponPresenter.CouponView {
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    public ArrayList<CouponInfo> couponInfos;
    public FirstPayCouponAdapter adapter;
    /**
     * Created in onViewCreated, so showLoading, hideLoading and onCouponReceived must not run
     * before the view exists.
     */
    public ProgressDialog progressDialog;

    public static FirstPayCouponFragment newInstance(ArrayList<CouponInfo> couponInfos) {
        FirstPayCouponFragment fg = new FirstPayCouponFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("couponInfos", couponInfos);
        fg.setArguments(bundle);
        return fg;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        couponInfos = getArguments().getParcelableArrayList("couponInfos");
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("正在请求服务器...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new FirstPayCouponAdapter(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked view's tag is cast to CouponInfo; a null tag, or a coupon without
                // app info, does nothing after the login check.
                CouponInfo coupon = (CouponInfo) view.getTag();
                if (!AccountManager.isLogin()) {
                    ToastUtil.show("请先登录");
                    AppNavigator.openLoginPage();
                    return;
                }
                if (coupon != null && coupon.getAppInfo() != null) {
                    AppInfo appInfo = coupon.getAppInfo();
                    if (coupon.getStatus() == 1) { // 已领取
                        // A claimed coupon launches the game when its package is installed, and
                        // otherwise opens the game's detail page so it can be downloaded.
                        if (ActivityUtils.isInstalled(appInfo.getPackageName())) {
                            ActivityUtils.launchApp(getActivity(), appInfo.getPackageName());
                            ToastUtil.show("首充券已领取，请进入游戏使用");
                        } else {
                            AppNavigator.openGameDetail(appInfo.getAppId(), appInfo.getAppName());
                            ToastUtil.show("首充券已领取，请下载游戏使用");
                        }
                    } else { // 去领取
                        if (!AccountManager.isLogin()) {
                            AppNavigator.openLoginPage();
                            ToastUtil.show("请先登录");
                            return;
                        }
                        // Claiming needs a bound phone number; with an empty phone the bind prompt
                        // is shown and the presenter is not called.
                        if (TextUtils.isEmpty(AccountManager.getUserInfo().getPhone())) {
                            ActionHandler.showBindPhoneTip();
                            ToastUtil.show("请先绑定手机号");
                            return;
                        }
                        presenter.receiveCoupon(coupon.getCouponId(), appInfo.getAppId(), coupon.getCouponType());
                    }

                }
            }
        });
        adapter.setData(couponInfos);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_first_pay_coupon;
    }

    @Override
    public CouponPresenter createPresenter() {
        return new CouponPresenter(this);
    }


    @Override
    public void showLoading() {
        // The dialog cannot be cancelled, so it stays until hideLoading or onCouponReceived
        // dismisses it.
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        progressDialog.dismiss();
    }

    @Override
    public void onCouponReceived(String appId) {
        // The dialog is dismissed here as well as in hideLoading, so the success callback by
        // itself closes it.
        progressDialog.dismiss();
        // Every coupon whose app id equals appId is set to status 1, and each match starts its own
        // launch or detail page. A null or empty appId, or a null or empty list, changes nothing.
        if (!TextUtils.isEmpty(appId) && couponInfos != null && couponInfos.size() != 0) {
            for (int i = 0, count = couponInfos.size(); i < count; i++) {
                CouponInfo temp = couponInfos.get(i);
                AppInfo appInfo = temp.getAppInfo();
                if (appInfo != null && TextUtils.equals(appId, appInfo.getAppId())) {
                    temp.setStatus(1);
                    if (ActivityUtils.isInstalled(appInfo.getPackageName())) {
                        ActivityUtils.launchApp(getActivity(), appInfo.getPackageName());
                        ToastUtil.show("首充券领取成功，请进入游戏使用");
                    } else {
                        AppNavigator.openGameDetail(appInfo.getAppId(), appInfo.getAppName());
                        ToastUtil.show("首充券领取成功，请下载游戏使用");
                    }
                    // Runs once per match, so the whole list is redrawn after each coupon whose
                    // status changed.
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
