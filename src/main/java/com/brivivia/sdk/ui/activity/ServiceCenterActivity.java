/*
 * Shows customer service contact details from the cached PayConfig, plus the notice from
 * NoticeInfo, both held in AppDataManager. If no config is cached when the page opens,
 * ServiceCenterPresenter loads it. onRequestStart then shows loading, and onServiceInfoLoaded
 * reads the cache again, binding the data on success or showing an error with retry. bindData
 * hides each contact row whose value is empty and keeps the dividers in step with their rows.
 * Clicks read the config again and copy text, open chats, dial or join groups through
 * ActivityUtils, or open online service and feedback through ActionHandler.
 */
package com.brivivia.sdk.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.framework.util.ToastUtil;
import lib.game.sdk.common.data.AppDataManager;
import app.model.NoticeInfo;
import app.model.PayConfig;
import lib.game.sdk.common.helper.ActionHandler;
import app.widget.StatusView;
import lib.core.sdk.base.util.ActivityUtils;
import lib.game.sdk.common.util.ResourceIds;
import lib.game.sdk.presenter.ServiceCenterPresenter;

import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.ui.widget.button.AlphaButton;

/**
 * 客服中心
 *
 */
public class ServiceCenterActivity extends BaseTitleActivity<ServiceCenterPresenter> implements View.OnClickListener, ServiceCenterPresenter.ServiceCenterView {

    public View contentView;

    public StatusView loadingHelper;

    public TextView nameText;          // 微信号
    public TextView emailText;
    public TextView contactText;
    public AlphaButton copyWechatButton;         // 复制微信号
    public AlphaButton launchWechatButton;       // 打开微信

    public TextView workTimeText;
    public TextView qqText;                // QQ号
    public TextView websiteText;
    public TextView urlText;

    // 整个（QQ群号）那一行
    public LinearLayout qqGroupLayout;

    // 整个（微信号，微信联系客服，复制微信号）那一行
    public View accountRow;

    public View phoneLayout;
    public View qqLayout;
    public View urlLayout;


    public View phoneDivider;
    public View qqDivider;
    public View qqGroupDivider;

    public TextView numberText;
    public TextView qqGroupText;           // QQ群号
    public LinearLayout onlineLayout;
    public LinearLayout feedbackLayout;


    public View noticeContainer;
    public TextView noticeText;            // 公告

    @Override
    public int getLayoutId() {
        return ResourceIds.LayoutIds.activity_service_center;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("客服中心");
        initViews();
    }

    public final void initViews() {
        contentView = findViewById(ResourceIds.ViewIds.layout_content);
        // The StatusView wraps the content area so its loading and error states cover all the
        // contact rows.
        loadingHelper = new StatusView(contentView);

        nameText = findViewById(ResourceIds.ViewIds.tv_wechat);

        // Each row has separate title and value views held in their own fields; bindData fills
        // them from the matching PayConfig title and value getters.
        emailText = findViewById(ResourceIds.ViewIds.tv_contact_qq_title);

        contactText = findViewById(ResourceIds.ViewIds.tv_contact_qq);

        copyWechatButton = findViewById(ResourceIds.ViewIds.btn_copy_wechat);

        launchWechatButton = findViewById(ResourceIds.ViewIds.btn_open_wechat);

        workTimeText = findViewById(ResourceIds.ViewIds.tv_qq_title);
        qqText = findViewById(ResourceIds.ViewIds.tv_qq);
        websiteText = findViewById(ResourceIds.ViewIds.tv_service_phone_title);
        urlText = findViewById(ResourceIds.ViewIds.tv_service_phone);

        qqGroupLayout = findViewById(ResourceIds.ViewIds.layout_qq_group);

        accountRow = findViewById(ResourceIds.ViewIds.layout_wechat);

        // These rows are clickable as a whole and are hidden as a whole when their value is empty.
        phoneLayout = (LinearLayout) findViewById(ResourceIds.ViewIds.layout_contact_qq);
        qqLayout = (LinearLayout) findViewById(ResourceIds.ViewIds.layout_qq);
        urlLayout = (LinearLayout) findViewById(ResourceIds.ViewIds.layout_service_phone);


        phoneDivider = findViewById(ResourceIds.ViewIds.divider_contact_qq);
        qqDivider = findViewById(ResourceIds.ViewIds.divider_qq);
        qqGroupDivider = findViewById(ResourceIds.ViewIds.divider_qq_group);

        numberText = findViewById(ResourceIds.ViewIds.tv_qq_group_title);
        qqGroupText = findViewById(ResourceIds.ViewIds.tv_qq_group);

        onlineLayout = findViewById(ResourceIds.ViewIds.layout_online_service);
        feedbackLayout = findViewById(ResourceIds.ViewIds.layout_feedback);

        noticeContainer = findViewById(ResourceIds.ViewIds.layout_notice);
        noticeText = findViewById(ResourceIds.ViewIds.tv_notice);

        // 绑定点击事件
        copyWechatButton.setOnClickListener(this); // 复制微信号
        phoneLayout.setOnClickListener(this);

        launchWechatButton.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        onlineLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        urlLayout.setOnClickListener(this);
        qqGroupLayout.setOnClickListener(this);

        // A cached config is shown at once; otherwise the presenter fetches it and the result
        // arrives through onServiceInfoLoaded.
        PayConfig info = AppDataManager.getInstance().getPayConfig();
        if (info != null) {
            bindData(info);
        } else {
            presenter.loadServiceInfo();
        }

    }


    @Override
    public void onClick(final View v) {
        // The config is read again on every click so actions use the newest cached values. With no
        // config, every contact action does nothing, while online service and feedback still open.
        PayConfig info = AppDataManager.getInstance().getPayConfig();
        // This check stands apart from the chain below. The launch button matches none of the
        // later branches, so only the app launch by package name runs.
        if (v == launchWechatButton) {
            ActivityUtils.launchApp(this, "com.tencent.mm");
        }
        // 复制微信号
        if (v == copyWechatButton) {
            if (info != null) {
                ActivityUtils.copyText(info.getWechat());
                ToastUtil.show("已复制微信号，请进入微信联系客服");
            }
        } else if (v == phoneLayout) {
            if (info != null) {
                // The contact-QQ row and the QQ row both open a chat with the same qqKey but with
                // different numbers.
                ActivityUtils.openQqChat(info.getContactQq(), info.getQqKey());
            }
        } else if (v == qqLayout) { // QQ联系
            if (info != null) {
                ActivityUtils.openQqChat(info.getQq(), info.getQqKey());
            }
        } else if (v == urlLayout) {
            if (info != null) {
                ActivityUtils.callPhone(info.getServicePhone());
            }
        } else if (v == qqGroupLayout) { // QQ群号点击
            if (info != null) {
                // Without a group key the group number is copied so the user can join by hand;
                // with a key, the key is used to join directly.
                if (TextUtils.isEmpty(info.getQqGroupKey())) {
                    ActivityUtils.copyText(info.getQqGroup());
                    ToastUtil.show("已复制QQ群号");
                } else {
                    ActivityUtils.joinQqGroup(info.getQqGroupKey(), info.getQqGroup());
                }
            }
        } else if (v == onlineLayout) { // 在线客服
            ActionHandler.openOnlineService();
        } else if (v == feedbackLayout) { // 问题反馈
            ActionHandler.openFeedback();
        }
    }

    @Override
    public ServiceCenterPresenter createPresenter() {
        return new ServiceCenterPresenter(this);
    }

    @Override
    public void onRequestStart() {
        loadingHelper.showLoading("正在加载中...");
    }

    @Override
    public void onServiceInfoLoaded() {
        // The cache is checked again rather than receiving data as a parameter. If it is still
        // null the load is treated as failed, and tapping the error view runs the same load again.
        PayConfig info = AppDataManager.getInstance().getPayConfig();
        if (info == null) {
            loadingHelper.showError("加载失败，请点击屏幕重试", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.loadServiceInfo();
                }
            });
        } else {
            loadingHelper.showContent();
            bindData(info);
        }
    }

    // 把数据显示出来
    public final void bindData(PayConfig info) {
        // 1. 显示公告
        NoticeInfo noticeInfo = AppDataManager.getInstance().getNoticeInfo();
        // The notice shows only for a non-null NoticeInfo with non-empty content, whether or not
        // info is present.
        boolean isShowNotice = noticeInfo != null && !TextUtils.isEmpty(noticeInfo.getContent());
        noticeContainer.setVisibility(isShowNotice ? View.VISIBLE : View.GONE);
        if (isShowNotice) {
            noticeText.setText(Html.fromHtml("" + noticeInfo.getContent()));
        }
        // 2. 显示具体内容
        if (info != null) {
            nameText.setText(info.getWechat());
            emailText.setText(info.getContactQqTitle());
            contactText.setText(info.getContactQq());
            workTimeText.setText(info.getQqTitle());
            qqText.setText(info.getQq());
            websiteText.setText(info.getServicePhoneTitle());
            urlText.setText(info.getServicePhone());
            numberText.setText("" + info.getQqGroupTitle());
            qqGroupText.setText("" + info.getQqGroup());

            // 判断下是否隐藏不显示 (隐藏时不显示那一整行)
            accountRow.setVisibility(TextUtils.isEmpty(info.getWechat())?View.GONE:View.VISIBLE);
            phoneLayout.setVisibility(TextUtils.isEmpty(info.getContactQq())?View.GONE:View.VISIBLE);
            qqLayout.setVisibility(TextUtils.isEmpty(info.getQq())?View.GONE:View.VISIBLE);
            urlLayout.setVisibility(TextUtils.isEmpty(info.getServicePhone())?View.GONE:View.VISIBLE);
            qqGroupLayout.setVisibility(TextUtils.isEmpty(info.getQqGroup())?View.GONE:View.VISIBLE);

            // 下面分割线的显示和隐藏
            phoneDivider.setVisibility(phoneLayout.getVisibility());
            qqDivider.setVisibility(qqLayout.getVisibility());
            qqGroupDivider.setVisibility(qqGroupLayout.getVisibility());
        } else {
            // 隐藏QQ群号码那一行
            qqGroupLayout.setVisibility(View.GONE);
            // 隐藏 微信号那一行
            accountRow.setVisibility(View.GONE);

            // With no config the remaining contact rows are hidden too; the online service and
            // feedback rows are left as they are.
            phoneLayout.setVisibility(View.GONE);
            qqLayout.setVisibility(View.GONE);
            urlLayout.setVisibility(View.GONE);

            qqDivider.setVisibility(View.GONE);
            qqGroupDivider.setVisibility(View.GONE);
        }
    }
}
