/*
 * Shows a full-screen splash, then hands off to MainActivity. After the permission callback
 * returns, it starts two presenter loads and schedules the switch to MainActivity 2500 ms later.
 * If onSplashInfosLoaded runs before that, its list is stored and forwarded as an extra. A
 * jumpdata query parameter from the launching intent's URI is forwarded as well.
 */
package com.brivivia.android.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import core.app.client.common.entity.SplashAdInfo;
import app.navigation.PermissionManager;
import app.navigation.PopupManager;
import core.app.client.presenter.SplashPresenter;
import lib.core.sdk.base.util.ActivityUtils;

import com.brivivia.android.R;
import com.brivivia.framework.base.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎页
 */

public class SplashActivity extends BaseMvpActivity<SplashPresenter> implements SplashPresenter.SplashView {

    // 欢迎页信息列表
    public List<SplashAdInfo> splashInfos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 弹窗管理从这里开始跟踪页面，主页面创建时已在它的列表里
        PopupManager.getInstance();
        // 隐藏标题栏和状态栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature must be requested before any content is added, so these window
        // calls come before super.onCreate.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        PermissionManager.getInstance().requestPhoneAndStoragePermissions(new PermissionManager.PermissionCallback() {
            @Override
            public void onResult(boolean hasPermission) {
                // The loads and the delayed hand-off run whatever hasPermission reports, so a
                // denial does not stop startup.
                presenter.loadSplashInfos();
                presenter.loadStartupData();

                // 延迟2.5秒进入主页
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may have been finished during the 2.5 s wait, so navigation
                        // runs only if ActivityUtils reports it still alive.
                        if (ActivityUtils.isAlive(SplashActivity.this)) {
                            startMainActivity();
                        }
                    }
                }, 2500L);
            }
        });
    }

    @Override
    public SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_splash;
    }

    @Override
    public void onSplashInfosLoaded(List<SplashAdInfo> infos) {
        // Infos that arrive after startMainActivity has run are stored but never forwarded.
        splashInfos = infos;
    }

    public final void startMainActivity() {
        // 获取外部JumpData参数
        Uri data;
        String jumpData = null;
        // For a launch URI such as "...?jumpdata=abc", jumpData becomes "abc". With no intent or
        // no URI it stays null and no extra is added.
        if (getIntent() != null && (data = getIntent().getData()) != null) {
            jumpData = data.getQueryParameter("jumpdata");
        }
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (splashInfos != null) {
            // The list is copied because putParcelableArrayListExtra requires an ArrayList.
            intent.putParcelableArrayListExtra("splashinfos", new ArrayList<>(splashInfos));
        }
        if (!TextUtils.isEmpty(jumpData)) {
            intent.putExtra("jump", jumpData);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.ppx_fade_in, R.anim.ppx_fade_out);
        // Finishing removes the splash from the back stack, so back from MainActivity does not
        // return here.
        finish();
    }
}
