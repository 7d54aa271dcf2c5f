/*
 * Shows an ad drawable that is already loaded, and does no loading itself. Tapping the image
 * dismisses the dialog and passes the ad's jump info to AppNavigator.dispatchAction, while the
 * close icon only dismisses.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.model.FloatAdInfo;
import app.navigation.AppNavigator;

import com.brivivia.android.R;

/**
 * 悬浮广告的弹窗：显示已加载的广告大图，点击大图关闭并执行广告的跳转，点击关闭按钮只关闭。
 */
public class FloatAdDialog extends Dialog {

    /**
     * The ad whose jump info the image click dispatches.
     */
    public final FloatAdInfo adInfo;

    public FloatAdDialog(Activity activity, Drawable image, FloatAdInfo adInfo) {
        super(activity, R.style.PpxAppTheme_Dialog);
        this.adInfo = adInfo;
        setContentView(R.layout.app_dialog_float_ad);
        ImageView adView = findViewById(R.id.iv_ad);
        adView.setImageDrawable(image);
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before dispatching, so the dialog is already closing when the jump
                // opens another screen.
                dismiss();
                AppNavigator.dispatchAction(FloatAdDialog.this.adInfo.getJumpInfo());
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
