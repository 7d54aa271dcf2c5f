/*
 * Lists the user's coupons through a command presenter (10603) with FirstPayCouponAdapter, and
 * adds a title-bar action that opens the all-coupons page. A receiver for ACTION_SHARE_REWARDED
 * reloads the list. It is registered in onCreate and unregistered in onDestroy, so it only acts
 * while this page exists.
 */
package com.brivivia.android.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.android.ui.adapter.FirstPayCouponAdapter;
import com.brivivia.sdk.common.base.BaseListActivity;

import app.base.adapter.ItemAdapter;
import app.model.CouponInfo;
import app.navigation.AppNavigator;
import app.presenter.CommandListPresenter;
import lib.core.app.common.constant.ActionConstants;
import lib.core.base.util.BroadcastUtils;
import lib.game.framework.base.PageView;

/**
 * 我的代金券（需登录，命令 10603）：点券打开它的游戏；标题栏可去全部代金券领取。
 * 分享领到奖励（福利提示页发出 ACTION_SHARE_REWARDED）后重新加载。
 */
public class AppCouponActivity extends BaseListActivity<CommandListPresenter<PageView<CouponInfo>, CouponInfo>, CouponInfo> {

    public static final int CMD_MY_COUPONS = 10603;

    /**
     * Any matching broadcast triggers loadData(true); the intent's contents are not read.
     */
    public final BroadcastReceiver shareReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadData(true);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("我的代金券");
        // The click listener and the 领券 text both target title_action, which must be a TextView in
        // the layout.
        setOnViewClickListener(R.id.title_action, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator.openAllCouponList();
            }
        });
        ((TextView) findViewById(R.id.title_action)).setText("领券");
        BroadcastUtils.registerReceiver(shareReceiver, new IntentFilter(ActionConstants.ACTION_SHARE_REWARDED));
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no reload reaches a page that is being destroyed.
        BroadcastUtils.unregisterReceiver(shareReceiver);
        super.onDestroy();
    }

    @Override
    public CommandListPresenter<PageView<CouponInfo>, CouponInfo> createPresenter() {
        return new CommandListPresenter<PageView<CouponInfo>, CouponInfo>(this, CMD_MY_COUPONS, CouponInfo.class);
    }

    @Override
    public ItemAdapter createAdapter() {
        // The clicked view's tag must be the CouponInfo for that row; any other tag type makes the
        // cast below throw ClassCastException.
        return new FirstPayCouponAdapter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponInfo coupon = (CouponInfo) v.getTag();
                // Coupons without app info do nothing on click.
                if (coupon.getAppInfo() != null) {
                    AppNavigator.openGameDetail(coupon.getAppInfo().getAppId(), coupon.getAppInfo().getAppName());
                }
            }
        });
    }

    @Override
    public String getEmptyText() {
        return "还没有代金券，点右上角去领取";
    }
}
