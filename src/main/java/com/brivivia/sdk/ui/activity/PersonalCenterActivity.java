/*
 * Shows the signed-in user's personal center: avatar, nickname, account, balance, masked phone,
 * real-name state and VIP badge, plus rows that open account pages or toggle the floating icon.
 * onCreate reads the optional ModInfo extra first, then initView binds the views, routes every row
 * to one click handler and calls refreshUserInfo, which fills the account fields from
 * AccountManager. onUserInfoUpdated, part of the presenter's view interface, repeats that refresh.
 * The red dot on the upgrade row compares ModInfo's version with the last-read version kept in
 * DeviceInfo, and tapping that row stores the new one.
 */
package com.brivivia.sdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.core.base.util.BroadcastUtils;
import app.core.framework.util.ToastUtil;
import lib.game.sdk.common.data.AppDataManager;
import core.lib.sdk.common.manager.BroadcastActions;
import app.model.ModInfo;
import lib.game.sdk.common.helper.ActionHandler;
import core.lib.sdk.common.helper.FloatConfig;
import core.lib.sdk.common.stat.Analytics;
import app.core.sdk.common.account.AccountManager;
import lib.core.sdk.base.util.ActivityUtils;
import app.common.DeviceInfo;
import app.core.main.common.image.ImageLoader;
import core.lib.sdk.common.utils.MoneyFormat;
import lib.game.sdk.common.util.ResourceIds;
import core.lib.sdk.presenter.PersonalCenterPresenter;

import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.ui.widget.button.SwitchButton;
import com.brivivia.sdk.ui.widget.roundimageview.RoundedImageView;

public class PersonalCenterActivity extends BaseTitleActivity<PersonalCenterPresenter> implements
        PersonalCenterPresenter.PersonalCenterView, View.OnClickListener {

    public ImageLoader imageLoader;
    public RoundedImageView avatarImage;
    public ImageView vipIcon, redDot;
    public TextView nickNameText, accountText, balanceText, rechargeText, bindItem,
            phoneText, realNameStatusText, currencyLabelText;
    public LinearLayout profileLayout, accountSecurityLayout, vipLayout, customerServiceLayout, upgradeLayout,
            bindPhoneLayout, identityLayout, modifyPwdLayout, floatSwitchLayout, logoutLayout;
    public SwitchButton floatSwitch;
    public View dividerView;
    /**
     * Null when the intent has no "KEY_DATA" extra; both places that use it check for null first.
     */
    public ModInfo modInfo;

    @Override
    public int getLayoutId() {
        return ResourceIds.LayoutIds.activity_personal_center;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before initView, which reads modInfo to decide on the upgrade red dot.
        initData();
        setPageTitle("个人中心");
        initView();
    }

    public final void initData() {
        modInfo = getIntent().getParcelableExtra("KEY_DATA");
    }

    public final void initView() {
        imageLoader = new ImageLoader();
        avatarImage = (RoundedImageView) findViewById(ResourceIds.ViewIds.iv_avatar);
        nickNameText = (TextView) findViewById(ResourceIds.ViewIds.tv_nickname);
        currencyLabelText = (TextView) findViewById(ResourceIds.ViewIds.tv_currency_title);
        //检测是否使用了自定义货币单位
        currencyLabelText.setText(MoneyFormat.format(getString(ResourceIds.StringIds.my_currency)));

        vipIcon = (ImageView) findViewById(ResourceIds.ViewIds.iv_vip_tag);
        phoneText = (TextView) findViewById(ResourceIds.ViewIds.tv_phone);
        accountText = (TextView) findViewById(ResourceIds.ViewIds.tv_user_account);
        balanceText = (TextView) findViewById(ResourceIds.ViewIds.tv_user_balance);
        rechargeText = (TextView) findViewById(ResourceIds.ViewIds.tv_recharge);
        realNameStatusText = (TextView) findViewById(ResourceIds.ViewIds.tv_real_name_state);
        bindItem = (TextView) findViewById(ResourceIds.ViewIds.tv_bind);
        findViewById(ResourceIds.ViewIds.tv_float_title);
        findViewById(ResourceIds.ViewIds.iv_float_icon);

        profileLayout = (LinearLayout) findViewById(ResourceIds.ViewIds.layout_profile);
        accountSecurityLayout = (LinearLayout) findViewById(ResourceIds.ViewIds.layout_account_security);
        vipLayout = (LinearLayout) findViewById(ResourceIds.ViewIds.layout_vip);
        customerServiceLayout = (LinearLayout) findViewById(ResourceIds.ViewIds.layout_customer_service);
        upgradeLayout = (LinearLayout) findViewById(ResourceIds.ViewIds.layout_upgrade);
        bindPhoneLayout = (LinearLayout) findViewById(ResourceIds.ViewIds.layout_bind_phone);
        identityLayout = (LinearLayout) findViewById(ResourceIds.ViewIds.layout_identity);
        modifyPwdLayout = (LinearLayout) findViewById(ResourceIds.ViewIds.layout_modify_pwd);
        floatSwitchLayout = (LinearLayout) findViewById(ResourceIds.ViewIds.layout_float_switch);
        logoutLayout = (LinearLayout) findViewById(ResourceIds.ViewIds.layout_logout);

        redDot = (ImageView) findViewById(ResourceIds.ViewIds.iv_red_dot);
        floatSwitch = (SwitchButton) findViewById(ResourceIds.ViewIds.switch_float);
        dividerView = findViewById(ResourceIds.ViewIds.divider_account_security);
        rechargeText.setOnClickListener(this);
        bindItem.setOnClickListener(this);
        profileLayout.setOnClickListener(this);
        accountSecurityLayout.setOnClickListener(this);
        vipLayout.setOnClickListener(this);
        customerServiceLayout.setOnClickListener(this);
        upgradeLayout.setOnClickListener(this);
        bindPhoneLayout.setOnClickListener(this);
        identityLayout.setOnClickListener(this);
        modifyPwdLayout.setOnClickListener(this);
        floatSwitchLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);

        // The toggle listener is attached only after this initial state is set, so setting it here
        // cannot run that listener.
        if (FloatConfig.isFloatShown()) {
            floatSwitch.toggleOn();
        } else {
            floatSwitch.toggleOff();
        }

        floatSwitch.setOnToggleChanged(new SwitchButton.ToggleListener() {
            @Override
            public void onToggleChanged(View view, boolean isOn) {
                // The switch only broadcasts show or hide requests and shows a toast; FloatConfig
                // itself is not written here.
                if (isOn) {
                    BroadcastUtils.send(new Intent(BroadcastActions.ACTION_SHOW_FLOAT));
                    ToastUtil.show("悬浮图标已显示");
                } else {
                    BroadcastUtils.send(new Intent(BroadcastActions.ACTION_HIDE_FLOAT));
                    ToastUtil.show("悬浮图标已隐藏");
                }
            }
        });

        refreshUserInfo();
        if (modInfo != null) {
            int state = modInfo.getState();
            String platformVer = modInfo.getVersion();
            // 状态为1且该版本未查看过时显示红点
            if (state == 1 && !DeviceInfo.getInstance().getReadUpdateVersion().equals(platformVer)) {
                redDot.setVisibility(View.VISIBLE);
            }
        }

        // A VIP switch of 0 hides both the VIP row and the badge; refreshUserInfo also keeps the
        // badge hidden in that case.
        if (AccountManager.getVipSwitch() == 0) {
            vipLayout.setVisibility(View.GONE);
            vipIcon.setVisibility(View.GONE);
        }
        accountSecurityLayout.setVisibility(!AppDataManager.getInstance().accountSecurityEnabled ? View.GONE : View.VISIBLE);
        // The divider copies the account-security row's visibility, so it disappears together with
        // that row.
        dividerView.setVisibility(accountSecurityLayout.getVisibility());
    }

    @Override
    public PersonalCenterPresenter createPresenter() {
        return new PersonalCenterPresenter(this);
    }

    @Override
    public void onUserInfoUpdated() {
        refreshUserInfo();
    }

    @Override
    public void onClick(View v) {
        if (v == rechargeText) { // 充值
            ActionHandler.openRecharge();
            Analytics.onEvent(15);
        } else if (v == bindItem) {
            ActionHandler.openBindPage();
            Analytics.onEvent(16);
        } else if (v == profileLayout) { // 个人资料
            ActionHandler.openProfile();
        } else if (v == accountSecurityLayout) {
            ActionHandler.openAccountSecurity();
        } else if (v == vipLayout) {
            ActionHandler.openVipCenter();
        } else if (v == customerServiceLayout) {
            ActionHandler.openServiceCenter();
        } else if (v == upgradeLayout) { // 个人中心-平台版本升级
            ActionHandler.openPlatformUpgrade();
            // Storing the version keeps the dot hidden on later visits until ModInfo offers a
            // different version.
            redDot.setVisibility(View.GONE);
            if (modInfo != null) {
                DeviceInfo.getInstance().setReadUpdateVersion(modInfo.getVersion());
            }
            Analytics.onEvent(17);
        } else if (v == bindPhoneLayout) { // 绑定手机号
            // With no phone bound, the user goes to BindPhoneActivity. Bind types 1 and 3 only get
            // a toast, and any other bound type opens the change-phone page.
            if (TextUtils.isEmpty(AccountManager.getPhone())) { // 没有绑定手机号
                startActivity(new Intent(this, BindPhoneActivity.class));
            } else if (AccountManager.getPhoneBindType() == 1 || AccountManager.getPhoneBindType() == 3) { // 手机号无法变更
                showToast("该账号无法换绑手机号，请联系客服处理");
            } else {
                ActionHandler.openChangePhone();
            }
        } else if (v == identityLayout) { // 防沉迷信息登记
            startActivity(new Intent(this, IdentityCollectNewActivity.class));
        } else if (v == modifyPwdLayout) { // 修改密码
            // Password type 1 goes to the phone-based reset screen; every other type uses the
            // plain modify-password screen.
            if (AccountManager.getPwdType() == 1) {
                startActivity(new Intent(this, ModifyPwdByPhoneActivity.class));
            } else {
                startActivity(new Intent(this, ModifyPwdActivity.class));
            }
        } else if (v == logoutLayout) { // 退出账号
            showToast("正在退出中，请稍候...");
            // The logout flag is stored in DeviceInfo before ActivityUtils.logout runs.
            DeviceInfo.getInstance().setLogout(true);
            ActivityUtils.logout(this);
        } else if (v == floatSwitchLayout) { // 切换悬浮图标
            floatSwitch.toggle();
        }
    }

    /**
     * 刷新用户信息
     */
    public final void refreshUserInfo() {
        // 账号信息
        String avatarUrl = AccountManager.getAvatarUrl();
        imageLoader.displayImage(avatarImage, ResourceIds.DrawableIds.ic_default_avatar, ResourceIds.DrawableIds.ic_default_avatar,
                avatarUrl);
        nickNameText.setText(AccountManager.getNickname());
        accountText.setText("账号：" + AccountManager.getUserName());
        balanceText.setText(AccountManager.getBalance());
        phoneText.setText(ActivityUtils.maskPhone(AccountManager.getPhone()));
        realNameStatusText.setText(AccountManager.getRealNameState() == 1 ? "已实名" : "");
        if (AccountManager.getVipStatus() != 0 && AccountManager.getVipSwitch() != 0) {
            vipIcon.setVisibility(View.VISIBLE);
            vipIcon.setImageResource(ActivityUtils.getVipIconRes(AccountManager.getVipLevel()));
        } else {
            vipIcon.setVisibility(View.GONE);
        }
    }
}
