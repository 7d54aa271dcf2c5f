/*
 * Shows a transparent popup with no title bar whose background image is loaded from a file path in
 * the intent, with a close button and a tappable area. Opening it stores the current date as a
 * yyyyMMdd string for the current user id in AppPreference. Tapping the area opens the jump target
 * of the cached MediaInfo and closes the popup. onDestroy reports tip status to PopupManager
 * however the popup was closed. No presenter is used.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;

import app.core.main.common.image.ImageLoader;
import app.navigation.AppNavigator;
import app.navigation.AppPreference;
import app.navigation.PopupManager;
import lib.game.framework.base.Presenter;
import app.core.sdk.common.account.AccountManager;
import lib.game.sdk.common.data.AppDataManager;
import app.model.MediaInfo;

import com.brivivia.android.R;
import com.brivivia.framework.base.BaseMvpActivity;

import java.text.SimpleDateFormat;

/**
 * 绑定手机号获得积分提示
 */
public class GetScoreByBindPhoneActivity extends BaseMvpActivity implements View.OnClickListener {

    @BindView
    public ImageView mIvBg;

    @BindView
    public ImageView mIvClose;

    @BindView
    public View mViewTurn;

    @Override
    public Presenter createPresenter() {
        // No presenter; the base class receives null.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_has_gained_score;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Formatted in the device's default time zone as eight digits (year, month, day) and
        // stored under the current user id before any UI is set up.
        String date = new SimpleDateFormat("yyyyMMdd").format(System.currentTimeMillis());
        AppPreference.getInstance().setScoreByBindPhoneTime(AccountManager.getUserId(), date);

        // Window features must be requested before content is set, hence this runs ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.color.ppx_view_transparent);

        super.onCreate(savedInstanceState);

        mViewTurn.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
        String filePath = getIntent().getStringExtra("INTENT_KEY_FILE_PATH");
        ImageLoader.with(this).load(filePath).into(mIvBg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close: {
                finish();
                break;
            }
            // Without MediaInfo or a jump target, the tap does nothing and the popup stays open.
            case R.id.view_turn: {
                MediaInfo mediaInfo = AppDataManager.getInstance().getMediaInfo();
                if (mediaInfo != null && mediaInfo.getJumpInfo() != null) {
                    AppNavigator.openWebPage(mediaInfo.getJumpInfo());
                    finish();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The tip status is reported on every destruction of this activity, regardless of which
        // control closed it.
        super.onDestroy();
        // 更新弹窗提示状态
        PopupManager.getInstance().updateTipStatus(5, 4);
    }
}
