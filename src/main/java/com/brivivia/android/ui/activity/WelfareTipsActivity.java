/*
 * Shows a small popup with no title bar and a transparent background that offers a welfare reward,
 * then either opens a share dialog or contacts customer service. onCreate reads the type and title
 * from the Intent and the configs from AppDataManager, and closes the page at once if the required
 * text is missing. refreshViews switches the title, button text and background by type. Choosing a
 * share channel asks the presenter for a reward, and the WelfareTipsView callbacks then update the
 * page. Results that arrive while the page is paused are held in flags and replayed in onResume.
 */
package com.brivivia.android.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.entity.ShareItem;
import app.navigation.AppNavigator;
import app.navigation.PopupManager;
import lib.core.app.common.constant.ActionConstants;
import lib.module.app.presenter.WelfareTipsPresenter;
import app.ui.dialog.ShareDialog;
import lib.core.base.util.BroadcastUtils;
import app.core.framework.util.ToastUtil;
import lib.game.sdk.common.data.AppDataManager;
import app.model.PayConfig;
import app.model.PromoInfo;
import lib.core.sdk.base.util.ActivityUtils;

import com.brivivia.android.R;
import com.brivivia.framework.base.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 福利提示页
 */
public class WelfareTipsActivity extends
        BaseMvpActivity<WelfareTipsPresenter>
        implements
        View.OnClickListener,
        WelfareTipsPresenter.WelfareTipsView {


    @BindView
    public ImageView mIvDelete;
    @BindView
    public TextView mTvTitle;
    @BindView
    public TextView mTvOperate;
    @BindView
    public ImageView mIvWelfareBg;

    /**
     * Selects what refreshViews shows: TYPE_SHARE, TYPE_COUPON or, by default,
     * TYPE_SHARE_NEW_USER. It is read from the Intent and becomes TYPE_COUPON after a successful
     * reward request.
     */
    public int type;
    /**
     * Starts as the Intent title. refreshViews replaces it from shareConfig or couponConfig for
     * the share and coupon types and keeps it for any other type.
     */
    public String title;

    /**
     * Filled from the PayConfig, not from the shareConfig field. These are sent to customer
     * service for non-share types, and shareTitle must be non-empty unless the type is TYPE_SHARE.
     */
    public String shareTitle;
    public String shareContent;


    public PromoInfo shareConfig;
    public PromoInfo couponConfig;

    public ProgressDialog progressDialog;

    /**
     * True between onResume and onPause. The request callbacks check it to decide whether to
     * update the UI now or set a pending flag.
     */
    public boolean resumed;
    /**
     * Each is set when a callback arrives while the page is paused. onResume clears the flag and
     * replays that work once.
     */
    public boolean pendingRefresh;
    public boolean pendingFailure;

    // 提示页类型
    public static final int TYPE_SHARE = 0;
    public static final int TYPE_COUPON = 1;
    public static final int TYPE_SHARE_NEW_USER = 2;

    // Intent 参数
    public static final String INTENT_KEY_TYPE = "INTENT_KEY_TYPE";
    public static final String INTENT_KEY_TITLE = "INTENT_KEY_TITLE";

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_welfare_tips;
    }

    @Override
    public WelfareTipsPresenter createPresenter() {
        return new WelfareTipsPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Paired with the updateTipStatus call in onDestroy, which passes 4 as the second argument
        // instead of 3.
        PopupManager.getInstance().updateTipStatus(4, 3);

        // Android requires requestWindowFeature before any content is added, so these window calls
        // come ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.color.ppx_view_transparent);
        super.onCreate(savedInstanceState);
        // Touching outside the window does not close it; the delete icon closes it explicitly.
        setFinishOnTouchOutside(false);

        // A missing type defaults to TYPE_SHARE_NEW_USER, which refreshViews handles in its
        // default branch.
        type = getIntent().getIntExtra(INTENT_KEY_TYPE, TYPE_SHARE_NEW_USER);
        title = getIntent().getStringExtra(INTENT_KEY_TITLE);
        // This local PayConfig shadows the shareConfig field and only supplies the share title and
        // content. The field keeps the PromoInfo used for the share dialog and the reward request.
        PayConfig shareConfig = AppDataManager.getInstance().getPayConfig();
        this.shareConfig = AppDataManager.getInstance().getShareConfig();
        this.couponConfig = AppDataManager.getInstance().getCouponConfig();

        if (shareConfig != null) {
            shareTitle = shareConfig.getShareTitle();
            shareContent = shareConfig.getShareContent();
        }

        // Example: TYPE_COUPON with a non-empty title but a null PayConfig leaves shareTitle null,
        // so the page finishes. TYPE_SHARE needs only the title.
        if (!TextUtils.isEmpty(title)
                && (type == TYPE_SHARE || !TextUtils.isEmpty(shareTitle))) {

            mIvDelete.setOnClickListener(this);
            mTvOperate.setOnClickListener(this);

            refreshViews();
        } else {
            finish();
            // Returning here skips creating the progress dialog for a page that is already
            // finishing.
            return;
        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("\u6b63\u5728\u8bf7\u6c42\u670d\u52a1\u5668...");
        progressDialog.setCancelable(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        PopupManager.getInstance().updateTipStatus(4, 4);
    }

    @Override
    public void onPause() {
        super.onPause();

        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        resumed = true;

        // Replays a success that arrived while paused. The views switch to the coupon content and
        // the reward broadcast goes out at once, without the 3000 ms delay used when the page is
        // in front.
        if (pendingRefresh) {
            pendingRefresh = false;
            refreshViews();
            BroadcastUtils.send(new Intent(ActionConstants.ACTION_SHARE_REWARDED));
        }

        // Replays a failure that arrived while paused: it shows the failure toast, opens the
        // coupon page and closes this one.
        if (pendingFailure) {
            pendingFailure = false;
            ToastUtil.show("\u8bf7\u6c42\u670d\u52a1\u5668\u5931\u8d25\uff0c\u8bf7\u5230\u4ee3\u91d1\u5238\u9875\u91cd\u65b0\u5206\u4eab\u83b7\u53d6\u5956\u52b1");
            // 进入代金券页
            AppNavigator.openAppCoupon();
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                finish();
                break;
            case R.id.tv_operate:
                // Both the coupon type and the new-user type take this branch, which sends the
                // PayConfig share text to customer service and closes the page.
                if (type != TYPE_SHARE) {
                    ActivityUtils.contactCustomerService(shareTitle, shareContent);
                    finish();
                } else {
                    // The channel codes 2 and 5 are passed to ShareDialog unchanged.
                    List<Integer> shareTypeList = new ArrayList<>();
                    shareTypeList.add(2);
                    shareTypeList.add(5);

                    // 显示分享对话框
                    ShareDialog shareDialog = new ShareDialog(this, shareConfig.getShareInfo(), shareTypeList);
                    shareDialog.setOnShareSelectListener(new ShareDialog.OnShareSelectListener() {
                        @Override
                        public void onShareSelected(int type, ShareItem item) {
                            // The selected channel and item are not used; the reward request sends
                            // only the share promo's id.
                            presenter.requestShareReward(WelfareTipsActivity.this.shareConfig.getId());
                        }
                    });
                    shareDialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void onRequestSucceeded() {
        progressDialog.dismiss();

        // type is set before any refresh, so both the immediate refresh and the deferred one show
        // the coupon content.
        type = TYPE_COUPON;

        if (resumed) {
            refreshViews();
            // Posting on a view runs the broadcast on the main thread 3000 ms after the coupon
            // content is shown.
            mIvDelete.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BroadcastUtils.send(new Intent(ActionConstants.ACTION_SHARE_REWARDED));
                }
            }, 3000);
        } else {
            // Deferred to onResume, which refreshes the views and sends the broadcast without the
            // delay.
            pendingRefresh = true;
        }
    }

    @Override
    public void onRequestFailed() {
        progressDialog.dismiss();

        if (resumed) {
            ToastUtil.show("\u8bf7\u6c42\u670d\u52a1\u5668\u5931\u8d25\uff0c\u8bf7\u5230\u4ee3\u91d1\u5238\u9875\u91cd\u65b0\u5206\u4eab\u83b7\u53d6\u5956\u52b1");
            // 进入代金券页
            AppNavigator.openAppCoupon();
            finish();
        } else {
            // Deferred to onResume, which shows the same toast, opens the coupon page and finishes
            // the activity.
            pendingFailure = true;
        }
    }

    /**
     * Called from onCreate, onResume and onRequestSucceeded. Example: after a successful reward,
     * type is TYPE_COUPON, so the title comes from couponConfig and the background switches to the
     * second welfare drawable.
     */
    public final void refreshViews() {
        switch (type) {
            case TYPE_SHARE:
                title = shareConfig.getTitle();
                mTvOperate.setText("\u5206\u4eab\u7ed9\u597d\u53cb");
                mIvWelfareBg.setImageResource(R.drawable.app_bg_dialog_welfare);
                break;
            case TYPE_COUPON:
                title = couponConfig.getTitle();
                mTvOperate.setText("\u8054\u7cfb\u5ba2\u670d");
                mIvWelfareBg.setImageResource(R.drawable.app_bg_dialog_welfare1);
                break;
            // TYPE_SHARE_NEW_USER and any unknown type keep the Intent title but use the same
            // button text and background as TYPE_COUPON.
            default:
                mTvOperate.setText("\u8054\u7cfb\u5ba2\u670d");
                mIvWelfareBg.setImageResource(R.drawable.app_bg_dialog_welfare1);
                break;
        }
        mTvTitle.setText(title);
    }

}
