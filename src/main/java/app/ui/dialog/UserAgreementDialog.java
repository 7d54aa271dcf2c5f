/*
 * Shows a full-width agreement prompt at the bottom of the screen that back press and outside
 * touches cannot close, so one of its three controls has to. Tapping the agreement text opens the
 * licence page and leaves the prompt up. Cancelling flags the app to exit and finishes the host
 * activity. Confirming records that the licence was shown and then dismisses.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.config.ServerConfig;
import app.core.AppContextHolder;
import app.navigation.AppNavigator;
import app.navigation.SettingPreference;

import com.brivivia.sdk.R;

public class UserAgreementDialog extends Dialog implements
        View.OnClickListener {

    public TextView agreeText;

    public TextView cancelText;

    public Button sureButton;

    public Activity activity;

    public UserAgreementDialog(Activity activity) {
        this(activity, R.style.PpxAppTheme_Dialog);
        initViews();
    }

    /**
     * Only the one-argument constructor wires the click listeners, through initViews.
     */
    public UserAgreementDialog(Activity activity, int theme) {
        super(activity, theme);
        this.activity = activity;
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        setContentView(com.brivivia.android.R.layout.app_dialog_user_agreement);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.width = dm.widthPixels;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
    }

    public final void initViews() {
        agreeText = findViewById(com.brivivia.android.R.id.tv_agree);
        cancelText = findViewById(com.brivivia.android.R.id.tv_cancel);
        sureButton = findViewById(com.brivivia.android.R.id.btn_sure);
        agreeText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.brivivia.android.R.id.tv_agree:
                // Any "/?" in the base URL is removed before the licence path is appended; the
                // dialog stays open behind the page.
                String url = ServerConfig.getBaseUrl().replace("/?", "") +
                        "/html/license.html";
                AppNavigator.openWebPage(url);
                break;
            case com.brivivia.android.R.id.tv_cancel:
                // The exit flag is set on the shared AppContextHolder, and then the activity
                // stored by the constructor is finished.
                dismiss();
                AppContextHolder.getInstance().setExitApp(true);
                activity.finish();
                break;
            case com.brivivia.android.R.id.btn_sure:
                // This is the only path that closes the prompt without ending the activity, and it
                // saves the shown flag before dismissing.
                SettingPreference.getInstance().setLicenceShown(true);
                dismiss();
                break;
        }
    }
}
