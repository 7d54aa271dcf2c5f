/*
 * Lets the user choose, add or read about sub-accounts, and shows optional support contact
 * details. onCreate reads UserInfo from AccountManager and finishes with a toast when it is
 * missing; otherwise it asks the presenter to load data and then builds the views, seeding the
 * list from that UserInfo. Tapping a list item of type 1 that has an account asks the presenter to
 * log into it. onSubAccountLoginSuccess logs the choice, broadcasts it and closes the screen.
 * onContactInfoLoaded fills the contact card from stored notice info, and leaving by back or
 * cancel calls AccountManager.exitSubAccount.
 */
package com.brivivia.sdk.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lib.ui.recycler.layout.CenterLayoutManager;
import app.base.adapter.ItemAdapter;
import lib.core.base.util.BroadcastUtils;
import app.core.framework.util.ToastUtil;
import lib.game.sdk.common.data.AppDataManager;
import core.lib.sdk.common.stat.Analytics;
import core.lib.sdk.common.manager.BroadcastActions;
import app.model.AltInfo;
import lib.app.sdk.core.model.ContactInfo;
import app.model.NoticeInfo;
import lib.app.sdk.core.model.SubAccountConfig;
import app.core.sdk.common.account.AccountManager;
import lib.shared.sdk.common.account.UserInfo;
import lib.core.sdk.base.util.ActivityUtils;
import app.core.main.common.image.ImageLoader;
import core.lib.sdk.common.utils.MoneyFormat;
import lib.game.sdk.common.util.ResourceIds.ColorIds;
import lib.game.sdk.common.util.ResourceIds.DrawableIds;
import lib.game.sdk.common.util.ResourceIds.LayoutIds;
import lib.game.sdk.common.util.ResourceIds.StringIds;
import lib.game.sdk.common.util.ResourceIds.ViewIds;
import lib.game.sdk.common.helper.ActionHandler;
import lib.app.sdk.presenter.ChooseSubAccountPresenter;
import lib.app.sdk.ui.adapter.SubAccountAdapter;
import core.app.sdk.ui.dialog.MessageDialog;
import lib.app.sdk.ui.dialog.SubAccountDialog;

import com.brivivia.sdk.common.base.BaseTitleActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @remark 选择小号页面
 */
public class ChooseSubAccountActivity extends BaseTitleActivity<ChooseSubAccountPresenter>
        implements View.OnClickListener, ChooseSubAccountPresenter.SubAccountView {

    /**
     * Created in initViews and used by showLoading, hideLoading and onSubAccountLoginSuccess;
     * touch and back cannot dismiss it.
     */
    public ProgressDialog progressDialog;

    public TextView tvTitle, tvWechatName, tvPhoneValue, tvContactValue, btnCopyWechat, btnCopyPhone;

    public RecyclerView rvSubAccounts;
    public View viewWechatRow, viewPhoneRow;

    public SubAccountAdapter subAccountAdapter;
    /**
     * Read in onCreate; initViews reads the list and the count from it, so it must be non-null
     * before initViews runs.
     */
    public UserInfo accountConfig;

    public TextView tvCancel, tvNotice, tvAddSubAccount, tvNoticeText, tvHint;
    public TextView tvCountHint;
    public RelativeLayout layoutSubAccountInfo;
    public ImageView ivPlatformIcon;
    public ImageView ivQrCode, ivClose;
    /**
     * Stays null until refreshSubAccountInfo finds contact info, which is why both copy buttons
     * check it first.
     */
    public ContactInfo contactInfo;
    public ImageLoader imageLoader;

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_choose_sub_account;
    }

    public final void initViews() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("数据加载中...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        layoutSubAccountInfo = (RelativeLayout) findViewById(ViewIds.layout_sub_account_info);
        ivClose = (ImageView) findViewById(ViewIds.iv_close);
        ivQrCode = (ImageView) findViewById(ViewIds.iv_qr_code);
        ivPlatformIcon = (ImageView) findViewById(ViewIds.iv_platform_icon);
        ImageView ivWeibo = (ImageView) findViewById(ViewIds.iv_weibo);
        ImageView ivWechat = (ImageView) findViewById(ViewIds.iv_wechat);
        tvWechatName = (TextView) findViewById(ViewIds.tv_wechat_name);
        tvPhoneValue = (TextView) findViewById(ViewIds.tv_phone_value);
        tvContactValue = (TextView) findViewById(ViewIds.tv_contact_value);
        btnCopyWechat = (TextView) findViewById(ViewIds.btn_copy_wechat);
        btnCopyPhone = (TextView) findViewById(ViewIds.btn_copy_phone);
        tvTitle = (TextView) findViewById(ViewIds.tv_title);
        View layoutContact = findViewById(ViewIds.layout_contact);

        // viewWechatRow is bound to the phone layout and viewPhoneRow to the WeChat layout;
        // refreshSubAccountInfo shows each row according to the value that row displays.
        viewWechatRow = findViewById(ViewIds.layout_phone);
        viewPhoneRow = findViewById(ViewIds.layout_wechat);

        tvCountHint = (TextView) findViewById(ViewIds.tv_count_hint);
        tvCancel = (TextView) findViewById(ViewIds.tv_cancel);
        tvNotice = (TextView) findViewById(ViewIds.tv_notice);
        tvAddSubAccount = (TextView) findViewById(ViewIds.tv_add_sub_account);
        rvSubAccounts = (RecyclerView) findViewById(ViewIds.rv_sub_accounts);
        tvNoticeText = (TextView) findViewById(ViewIds.tv_notice_content);
        tvHint = (TextView) findViewById(ViewIds.tv_hint);
        tvHint.setText(MoneyFormat.getCurrencyString(StringIds.sub_account_tips));
        // The whole hint is hidden when MoneyFormat reports that notices are hidden.
        tvHint.setVisibility(MoneyFormat.isHideNotice() ? View.GONE : View.VISIBLE);

        tvNotice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvNotice.getPaint().setAntiAlias(true);

        rvSubAccounts.setHasFixedSize(false);
        rvSubAccounts.setNestedScrollingEnabled(false);
        CenterLayoutManager layoutManager = new CenterLayoutManager(this);
        rvSubAccounts.setLayoutManager(layoutManager);
        subAccountAdapter = new SubAccountAdapter();
        subAccountAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener<AltInfo>() {
            @Override
            public void onItemClick(int position, AltInfo altInfo) {
                // Only items of type 1 with a non-empty account start a login; a tap on any other
                // item does nothing.
                if (altInfo.getType() == 1 && !TextUtils.isEmpty(altInfo.getAccount())) {
                    presenter.selectSubAccount(altInfo.getAccount());
                }
            }
        });
        rvSubAccounts.setAdapter(subAccountAdapter);
        List<AltInfo> subAccounts = accountConfig.getSubAccounts();
        // A null or empty list leaves the adapter without data; the add dialog callback handles
        // that case with setData instead of addItem.
        if (subAccounts != null && subAccounts.size() > 0) {
            subAccountAdapter.setData(subAccounts);
        }

        btnCopyWechat.setOnClickListener(this);
        btnCopyPhone.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvNotice.setOnClickListener(this);
        tvAddSubAccount.setOnClickListener(this);
        tvCountHint.setText(accountConfig.getSubAccountCount() + "");

        //小号介绍
        SubAccountConfig subAccountConfig = AppDataManager.getInstance().getSubAccountConfig();
        // The intro link and the notice text are each shown only when the config exists and its
        // own field is non-empty.
        tvNotice.setVisibility((subAccountConfig != null && !TextUtils.isEmpty(subAccountConfig.getNoticeContent())) ? View.VISIBLE : View.GONE);
        tvNoticeText.setVisibility((subAccountConfig != null && !TextUtils.isEmpty(subAccountConfig.getNoticeText())) ? View.VISIBLE : View.GONE);

        // The visibility set above doubles as the null check, so subAccountConfig is known to be
        // non-null here.
        if (tvNoticeText.getVisibility() == View.VISIBLE){
            tvNoticeText.setText(subAccountConfig.getNoticeText());
        }

    }

    public final void refreshSubAccountInfo() {
        // The card is hidden first, so it stays hidden unless notice info carries contact info
        // with a phone or WeChat value.
        layoutSubAccountInfo.setVisibility(View.GONE);
        NoticeInfo noticeInfo = AppDataManager.getInstance().getNoticeInfo();
        if (noticeInfo == null || noticeInfo.getContactInfo() == null) {
            return;
        }

        contactInfo = AppDataManager.getInstance().getNoticeInfo().getContactInfo();
        if (TextUtils.isEmpty(contactInfo.getPhone()) && TextUtils.isEmpty(contactInfo.getWechat())) {
            return;
        }

        layoutSubAccountInfo.setVisibility(View.VISIBLE);
        tvTitle.setText(Html.fromHtml("" + contactInfo.getTitle()));
        tvWechatName.setText(Html.fromHtml("" + contactInfo.getSubtitle()));
        // Icon type 1 selects one contact icon; any other value uses the default icon.
        ivPlatformIcon.setImageResource(contactInfo.getIconType() == 1 ? DrawableIds.ic_contact_type1 : DrawableIds.ic_contact_default);

        boolean hasPhone = !TextUtils.isEmpty(contactInfo.getPhone());
        boolean hasWechat = !TextUtils.isEmpty(contactInfo.getWechat());

        viewWechatRow.setVisibility(hasPhone ? View.VISIBLE : View.GONE);
        btnCopyPhone.setVisibility(hasPhone ? View.VISIBLE : View.GONE);
        viewPhoneRow.setVisibility(hasWechat ? View.VISIBLE : View.GONE);
        btnCopyWechat.setVisibility(hasWechat ? View.VISIBLE : View.GONE);

        tvPhoneValue.setText(contactInfo.getPhone());
        tvContactValue.setText(contactInfo.getWechat());

        // The QR code loads from the contact URL, with the placeholder drawable passed for both
        // fallback arguments.
        imageLoader.displayImage(ivQrCode, DrawableIds.ic_qr_code_placeholder, DrawableIds.ic_qr_code_placeholder, contactInfo.getQrCodeUrl());
    }

    @Override
    public void onBackPressed() {
        // Back always exits sub-account mode before the activity closes; tvCancel also goes
        // through this method.
        AccountManager.exitSubAccount();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v == tvCancel) {
            ActivityUtils.backToPrevious(this, false);
            onBackPressed();
        } else if (v == tvNotice) {
            SubAccountConfig subAccountConfig = AppDataManager.getInstance().getSubAccountConfig();
            if (subAccountConfig != null && !TextUtils.isEmpty(subAccountConfig.getNoticeContent())) {
                MessageDialog dialog = new MessageDialog(this, subAccountConfig.getNoticeContent());
                dialog.setMessageColor(getResources().getColor(ColorIds.dialog_content));
                dialog.setTitleText("小号介绍");
                dialog.setConfirmText("确定");
                dialog.setStyle(3);
                dialog.show();
            }
        } else if (v == tvAddSubAccount) {
            SubAccountConfig subAccountConfig = AppDataManager.getInstance().getSubAccountConfig();
            // The limit is enforced only when a config exists; with a maximum of 5 and 5 items
            // listed, another add is refused.
            if (subAccountConfig != null && subAccountAdapter.getDataCount() >= subAccountConfig.getMaxCount()) {
                ToastUtil.show("小号数量已达上限");
                return;
            }

            SubAccountDialog dlg = new SubAccountDialog(this, new SubAccountDialog.OnSubAccountSelectedListener() {
                @Override
                public void onSubAccountSelected(AltInfo altInfo) {
                    // An empty adapter gets a new one-item list through setData; otherwise the
                    // item is appended, and both paths then notify the adapter.
                    if (subAccountAdapter.getDataCount() > 0) {
                        subAccountAdapter.addItem(altInfo);
                    } else {
                        List<AltInfo> subList = new ArrayList<>();
                        subList.add(altInfo);
                        subAccountAdapter.setData(subList);
                    }
                    subAccountAdapter.notifyDataChanged();
                }
            });
            dlg.show();
        } else if (v == btnCopyWechat) {
            if (contactInfo != null && !TextUtils.isEmpty(contactInfo.getWechat())) {
                ActivityUtils.copyText(contactInfo.getWechat());
                ToastUtil.show("已复制微信号，请进入微信联系客服");
            }
        } else if (v == btnCopyPhone) {
            if (contactInfo != null && !TextUtils.isEmpty(contactInfo.getPhone())) {
                // The phone number is copied with an empty tag and, unlike the WeChat copy, shows
                // no toast.
                ActivityUtils.copyTextWithTag(contactInfo.getPhone(), "");
            }
        } else if (v == ivClose) {
            // This only hides the card; a later onContactInfoLoaded shows it again if contact data
            // is present.
            layoutSubAccountInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imageLoader = new ImageLoader();

        setBackVisible(false);

        accountConfig = AccountManager.getUserInfo();
        // Without user info the screen toasts and finishes before loadData and initViews run;
        // initViews reads this object.
        if (accountConfig == null) {
            ToastUtil.show("数据有误");
            finish();
            return;
        }
        presenter.loadData();

        setPageTitle("选择小号");

        setOnViewClickListener(ViewIds.btn_sub_account_help, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionHandler.openHelp();
            }
        });

        initViews();
    }

    @Override
    public ChooseSubAccountPresenter createPresenter() {
        return new ChooseSubAccountPresenter(this);
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        progressDialog.dismiss();
    }

    @Override
    public void onSubAccountLoginSuccess(AltInfo altInfo) {
        progressDialog.dismiss();

        // The sub-account is saved only when AccountManager reports one as selected; the logging,
        // the broadcast and finish run in either case.
        if (AccountManager.isSubAccountSelected()) {
            AccountManager.saveSubAccount(altInfo);
        }

        Analytics.log(altInfo.getId(), altInfo.getRemark());

        //广播通知
        BroadcastUtils.send(new Intent(BroadcastActions.ACTION_SUB_ACCOUNT_CHOSEN));
        finish();
    }

    @Override
    public void onContactInfoLoaded() {
        refreshSubAccountInfo();
    }
}
