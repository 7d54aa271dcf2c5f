/*
 * Detail screen for one gift package of an app, built from the GiftInfo and AppInfo intent extras
 * and closed when either is missing. refreshView fills every view and sets the action button from
 * the gift's status. A tap on that button does one of three things: it sends a logged-out user to
 * login, copies an already received code, or asks GiftDetailPresenter to claim the gift.
 * showProgress and hideProgress, reached through GiftDetailPresenter.ViewCallback, use the dialog
 * that refreshView builds. A loaded GiftInfo arrives in onGiftInfoLoaded, which stores it,
 * rebuilds the page, broadcasts it and shows its code.
 */
package com.brivivia.android.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import core.shared.app.presenter.GiftDetailPresenter;
import app.core.main.common.image.ImageLoader;
import app.navigation.AppNavigator;
import lib.core.base.util.BroadcastUtils;
import app.core.framework.util.ToastUtil;
import app.core.sdk.common.account.AccountManager;
import core.lib.sdk.common.manager.BroadcastActions;
import app.model.AppInfo;
import app.model.GiftInfo;
import lib.core.sdk.base.util.ActivityUtils;
import core.shared.kit.ui.dialog.GiftCodeDialog;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.button.MagicButton;
import com.brivivia.framework.base.BaseApplication;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.ui.widget.button.AlphaButton;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GiftBagDetailActivity extends BaseTitleActivity<GiftDetailPresenter> implements GiftDetailPresenter.ViewCallback {
    public AppInfo appInfo;
    @BindView(R.id.alpha_button)
    public AlphaButton mAlphaButton;
    @BindView(R.id.iv_app_icon)
    public ImageView mIvAppIcon;
    @BindView(R.id.iv_icon)
    public ImageView mIvIcon;
    @BindView(R.id.magic_button)
    public MagicButton mMagicButton;
    @BindView(R.id.tv_app_name)
    public TextView mTvAppName;
    @BindView(R.id.tv_condition)
    public TextView mTvCondition;
    @BindView(R.id.tv_content)
    public TextView mTvContent;
    @BindView(R.id.tv_method)
    public TextView mTvMethod;
    @BindView(R.id.tv_period_of_validity)
    public TextView mTvPeriodOfValidity;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    public GiftInfo giftInfo;
    /**
     * Built anew by each refreshView that finds both models, so it is null until then;
     * hideProgress, showProgress and onGiftInfoLoaded need refreshView to have run first.
     */
    public ProgressDialog progressDialog;

    @Override
    public void hideProgress() {
        this.progressDialog.dismiss();
    }

    @Override
    public void showProgress() {
        this.progressDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_gift_bag_detail;
    }

    @Override
    public GiftDetailPresenter createPresenter() {
        return new GiftDetailPresenter(this);
    }

    /**
     * Also the rebuild path after a claim: each call replaces the dialog and the click listener
     * and recomputes the button from the current giftInfo. With appInfo or giftInfo null it only
     * finishes.
     */
    public final void refreshView() {
        if (this.appInfo != null && this.giftInfo != null) {
            setPageTitle("礼包详情");
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setMessage("正在获取礼包码...");
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.setCancelable(false);
            ImageLoader.with(BaseApplication.getAppContext()).load(this.appInfo.getIcon()).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.app_img_default_icon).into(this.mIvAppIcon);
            this.mTvAppName.setText(this.appInfo.getAppName());
            this.mMagicButton.setTag(this.appInfo);
            this.mMagicButton.refreshState();
            this.mTvTitle.setText(this.giftInfo.getTitle());
            StringBuilder sb = new StringBuilder();
            sb.append("有效期：");
            // An empty or null validity period falls back to a fixed label after the prefix.
            sb.append(TextUtils.isEmpty(this.giftInfo.getPeriodOfValidity()) ? "长期有效" : this.giftInfo.getPeriodOfValidity());
            this.mTvPeriodOfValidity.setText(sb.toString());
            String condition = this.giftInfo.getCondition();
            // An empty condition shows a fixed label in ppx_text_content; a real condition uses
            // ppx_text_light.
            this.mTvCondition.setText(TextUtils.isEmpty(condition) ? "无条件" : condition);
            this.mTvCondition.setTextColor(getResources().getColor(TextUtils.isEmpty(condition) ? R.color.ppx_text_content : R.color.ppx_text_light));
            // Appending "" turns a null content or method into the text "null" rather than passing
            // null to Html.fromHtml.
            this.mTvContent.setText(Html.fromHtml(this.giftInfo.getContent() + ""));
            this.mTvMethod.setText(Html.fromHtml(this.giftInfo.getMethod() + ""));
            this.mAlphaButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AccountManager.isLogin()) {
                        ToastUtil.show("请先登录");
                        AppNavigator.openLoginPage();
                        return;
                    }
                    // The field is read at click time, so a GiftInfo stored by onGiftInfoLoaded is
                    // used by later taps. Status 2 copies the code, status 1 claims through the
                    // presenter when one exists, and any other status does nothing.
                    GiftInfo giftInfo = GiftBagDetailActivity.this.giftInfo;
                    if (giftInfo != null) {
                        if (giftInfo.getStatus() == 2) {
                            ActivityUtils.copyText(giftInfo.getCode());
                            ToastUtil.show("已复制");
                        } else if (giftInfo.getStatus() != 1 || GiftBagDetailActivity.this.presenter == null) {
                        } else {
                            ((GiftDetailPresenter) GiftBagDetailActivity.this.presenter).receiveGift(giftInfo.getId());
                        }
                    }
                }
            });
            // Status 1: can be claimed, 2: already claimed, otherwise: none left
            int status = this.giftInfo.getStatus();
            // Example: status 2 gives the copy label, enabled and selected; status 0 or 3 gives
            // the none-left label with the button disabled.
            if (status != 1) {
                if (status != 2) {
                    this.mAlphaButton.setText("已领完");
                    this.mAlphaButton.setEnabled(false);
                    return;
                }
                this.mAlphaButton.setText("复制礼包码");
                this.mAlphaButton.setEnabled(true);
                this.mAlphaButton.setSelected(true);
                return;
            }
            this.mAlphaButton.setText("领取礼包");
            this.mAlphaButton.setEnabled(true);
            this.mAlphaButton.setSelected(false);
            return;
        }
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Both extras are read before super.onCreate, so they are already set while the base class
        // sets up; refreshView runs after it.
        this.giftInfo = getIntent().getParcelableExtra("intent_key_gift");
        this.appInfo = getIntent().getParcelableExtra("intent_key_appinfo");
        super.onCreate(bundle);
        refreshView();
    }

    @Override
    public void onGiftInfoLoaded(GiftInfo giftInfo) {
        // The dialog is dismissed even for a null result. Only a non-null GiftInfo replaces the
        // field, rebuilds the page, is broadcast under ACTION_GIFT_INFO and has its code and
        // method shown in GiftCodeDialog.
        this.progressDialog.dismiss();
        if (giftInfo != null) {
            this.giftInfo = giftInfo;
            refreshView();
            Intent intent = new Intent(BroadcastActions.ACTION_GIFT_INFO);
            intent.putExtra("giftInfo", giftInfo);
            BroadcastUtils.send(intent);
            new GiftCodeDialog(this, giftInfo.getCode(), giftInfo.getMethod()).show();
        }
    }
}
