/*
 * Settings page that reads and writes SettingPreference directly, without a presenter. The three
 * download checkboxes are first set from the stored values, and only then get listeners, each
 * writing its own flag back on every change. The page also shows the app version. For a logged-in
 * user it shows a logout button, which marks the logout in DeviceInfo and ends the session through
 * ActivityUtils.logout.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import lib.core.sdk.base.util.ActivityUtils;
import app.common.DeviceInfo;
import app.core.framework.util.ToastUtil;
import app.core.sdk.common.account.AccountManager;
import app.navigation.SettingPreference;
import app.util.AdPolicy;
import lib.game.framework.base.Presenter;

import com.brivivia.android.R;
import com.brivivia.sdk.common.base.BaseTitleActivity;

/**
 * 设置：下载与安装的开关（SettingPreference），版本号，退出登录。
 */
public class SettingActivity extends BaseTitleActivity {

    public CheckBox cbAutoInstall;
    public CheckBox cbOnlyWifi;
    public CheckBox cbAutoDelete;
    public View btnLogout;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_setting;
    }

    @Override
    public Presenter createPresenter() {
        // 设置直接读写 SettingPreference
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("设置");
        // Final so the anonymous listeners can capture it; one instance serves all three switches.
        final SettingPreference preference = SettingPreference.getInstance();
        cbAutoInstall = (CheckBox) findViewById(R.id.cb_auto_install);
        cbOnlyWifi = (CheckBox) findViewById(R.id.cb_only_wifi);
        cbAutoDelete = (CheckBox) findViewById(R.id.cb_auto_delete);
        // The checked states are restored before any listener is attached, so restoring them does
        // not write the stored values back.
        cbAutoInstall.setChecked(preference.isAutoInstall());
        cbOnlyWifi.setChecked(preference.isOnlyWifiDownload());
        cbAutoDelete.setChecked(preference.isAutoDeleteAfterInstall());
        cbAutoInstall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is saved at once; there is no save button and no undo.
                preference.setAutoInstall(isChecked);
            }
        });
        cbOnlyWifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                preference.setOnlyWifiDownload(isChecked);
            }
        });
        cbAutoDelete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                preference.setAutoDeleteAfterInstall(isChecked);
            }
        });
        ((TextView) findViewById(R.id.tv_version)).setText("当前版本 " + AdPolicy.getVersionName());
        btnLogout = findViewById(R.id.btn_logout);
        // Visibility is decided once, in onCreate, so a login that happens elsewhere while the
        // page is open does not reveal the button.
        btnLogout.setVisibility(AccountManager.isLogin() ? View.VISIBLE : View.GONE);
        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 与个人中心的退出账号相同：记下主动退出，清除会话并关闭本页
                DeviceInfo.getInstance().setLogout(true);
                ToastUtil.show("已退出登录");
                // Runs after the logout flag is set, so the flag is already recorded when the
                // session is cleared.
                ActivityUtils.logout(SettingActivity.this);
            }
        });
    }
}
