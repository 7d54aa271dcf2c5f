/*
 * Debug screen that shows the version name, version code and channel id, and lets the user pick
 * one of three server environments with radio buttons. onCreate runs initViews, which fills in the
 * texts and checks the button for the stored environment, and only then runs bindListeners. That
 * order means restoring the check does not trigger a switch. Picking a button stores environment
 * 0, 1 or 2 in ServerConfig, shows a toast, and three seconds later finishes all tracked
 * activities and exits the process.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import app.util.AdPolicy;
import app.core.framework.activity.AppActivityTracker;
import lib.game.framework.base.Presenter;
import core.lib.sdk.common.utils.MoneyFormat;
import app.config.ServerConfig;

import com.brivivia.android.R;
import com.brivivia.sdk.common.base.BaseTitleActivity;

public class DebugActivity extends BaseTitleActivity {
    @BindView
    public RadioGroup mRadioGroup;
    @BindView
    public RadioButton mRbtnUrlOnline;
    @BindView
    public RadioButton mRbtnUrlOnlineTest;
    @BindView
    public RadioButton mRbtnUrlTest;
    @BindView
    public TextView mTvChannelId;
    @BindView
    public TextView mTvVersionCode;
    @BindView
    public TextView mTvVersionName;

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_debug;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initViews();
        bindListeners();
    }

    public final void initViews() {
        setPageTitle("DEBUG");
        this.mTvVersionName.setText(AdPolicy.getVersionName());
        this.mTvVersionCode.setText(String.valueOf(AdPolicy.getVersionCode()));
        this.mTvChannelId.setText(String.valueOf(MoneyFormat.getChannelId()));
        restoreUrlChoice();
    }

    public final void bindListeners() {
        this.mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                DebugActivity.onUrlChecked(DebugActivity.this, i);
            }
        });
    }

    /**
     * Static bridge used by the radio group listener; it only forwards the checked id to
     * switchEnvironment.
     */
    public static void onUrlChecked(DebugActivity debugActivity, int i) {
        debugActivity.switchEnvironment(i);
    }

    /**
     * A stored value other than 0, 1 or 2 leaves every button unchecked.
     */
    public final void restoreUrlChoice() {
        int environment = ServerConfig.getEnvironment();
        if (environment == 0) {
            this.mRbtnUrlOnline.setChecked(true);
        } else if (environment == 1) {
            this.mRbtnUrlOnlineTest.setChecked(true);
        } else if (environment == 2) {
            this.mRbtnUrlTest.setChecked(true);
        }
    }

    /**
     * An id outside the three cases leaves ServerConfig unchanged, but the toast and the delayed
     * exit below still run.
     */
    public final void switchEnvironment(int i) {
        switch (i) {
            case R.id.rbtn_url_online:
                ServerConfig.setEnvironment(0);
                break;
            case R.id.rbtn_url_online_test:
                ServerConfig.setEnvironment(1);
                break;
            case R.id.rbtn_url_test:
                ServerConfig.setEnvironment(2);
                break;
        }
        t_placeholder();
    }

    /**
     * Shows the toast at once and posts the shutdown on a Handler 3000 ms later, so the message is
     * visible before finishAll and System.exit run.
     */
    private void t_placeholder() {
        showToast("已切换环境，即将关闭，请重新打开App");
        // The app is closed so the new environment is used on the next launch
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppActivityTracker.getInstance().finishAll();
                System.exit(0);
            }
        }, 3000L);
    }
}
