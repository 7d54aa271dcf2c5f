/*
 * Shows a centered, dialog-sized list of coupons for the caller to pick one. The presenter is
 * built with the "money" int extra (0 when absent) and the adapter with the "couponid" string
 * extra. Choosing a coupon, by row click or by the adapter's select callback, returns it as the
 * "couponinfo" extra with RESULT_OK and closes. The close icon finishes without setting a result.
 */
package com.brivivia.sdk.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import app.base.adapter.ItemAdapter;
import lib.app.sdk.common.core.DisplayUtils;
import app.model.CouponInfo;
import core.lib.sdk.common.utils.MoneyFormat;
import lib.game.sdk.common.util.ResourceIds;
import lib.app.sdk.presenter.CouponChoosePresenter;
import lib.app.sdk.ui.adapter.CouponChooseAdapter;

import com.brivivia.sdk.common.base.BaseListActivity;

public class CouponChooseActivity extends BaseListActivity<CouponChoosePresenter, CouponInfo>
        implements CouponChoosePresenter.Callback, View.OnClickListener, CouponChooseAdapter.OnCouponSelectListener {

    public ImageView closeButton;

    @Override
    public CouponChoosePresenter createPresenter() {
        int money = getIntent().getIntExtra("money", 0);
        return new CouponChoosePresenter(this, money);
    }

    @Override
    public int getLayoutId() {
        return ResourceIds.LayoutIds.COUPON_CHOOSE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        setupWindowSize();
    }

    @Override
    public boolean isPagingEnabled() {
        return false;
    }

    /**
     * 初始化 Views
     */
    public final void initViews() {
        closeButton = (ImageView) findViewById(ResourceIds.ViewIds.CLOSE_ICON);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            finish();
        }
    }

    @Override
    public ItemAdapter createAdapter() {
        CouponChooseAdapter adapter = new CouponChooseAdapter();
        adapter.setListener(this);
        adapter.setCouponId(getIntent().getStringExtra("couponid"));
        return adapter;
    }

    @Override
    public void onItemClick(int position, CouponInfo data) {
        // After the base class handles the click, a row click takes the same return path as the
        // adapter's select callback.
        super.onItemClick(position, data);
        onCouponSelected(data);
    }

    @Override
    public void onCouponSelected(CouponInfo couponInfo) {
        Intent data = new Intent();
        data.putExtra("couponinfo", couponInfo);
        setResult(RESULT_OK, data);
        finish();
    }

    public final void setupWindowSize() {
        // Touches outside the window do not close it, so the picker ends by a choice or the close
        // icon.
        setFinishOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER_VERTICAL);
        WindowManager.LayoutParams params = window.getAttributes();
        int widht = 0;
        int height = 0;
        int[] screenSize = MoneyFormat.getScreenSize();
        if (DisplayUtils.getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait: width is 80% of the shorter side and height 1.5 times that; on 1080 by
            // 1920 that gives width 864 and height 1296. Using min and max makes the order of the
            // screenSize entries irrelevant.
            widht = (int) (Math.min(screenSize[0], screenSize[1]) * 0.8);
            height = (int) (widht * 1.5);
        } else {
            // Landscape: width is half the longer side and height 80% of the shorter; on 1920 by
            // 1080 that gives width 960 and height 864.
            widht = (int) (Math.max(screenSize[0], screenSize[1]) * 0.5);
            height = (int) (Math.min(screenSize[0], screenSize[1]) * 0.8);
        }
        params.width = widht;
        params.height = height;
        window.setAttributes(params);
    }
}
