/*
 * Transparent, title-less page that loads the image named by the INTENT_KEY_FILE_PATH extra into
 * iv_bg. The close icon and view_turn both finish it, and view_turn first opens the integral
 * detail page. Every way out reaches onDestroy, which reports the tip status to PopupManager.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.brivivia.android.R;
import com.brivivia.framework.base.BaseMvpActivity;

import app.core.main.common.image.ImageLoader;
import app.navigation.AppNavigator;
import app.navigation.PopupManager;
import lib.game.framework.base.Presenter;

/**
 * 已获得积分提示：INTENT_KEY_FILE_PATH 的图片；点图片去看积分收入明细，关闭后图片提示结束。
 */
public class HasGainedScoreActivity extends BaseMvpActivity implements View.OnClickListener {

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_has_gained_score;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this call and the
        // background come before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.color.ppx_view_transparent);
        super.onCreate(savedInstanceState);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.view_turn).setOnClickListener(this);
        ImageLoader.with(this).load(getIntent().getStringExtra("INTENT_KEY_FILE_PATH")).into((ImageView) findViewById(R.id.iv_bg));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_turn) {
            // Opens the detail with argument 0, then falls through to finish like the close icon.
            AppNavigator.openIntegralDetail(0);
        }
        finish();
    }

    @Override
    public void onDestroy() {
        // Runs after super.onDestroy with fixed arguments, also when the page is closed by back.
        super.onDestroy();
        // 更新弹窗提示状态
        PopupManager.getInstance().updateTipStatus(5, 4);
    }
}
