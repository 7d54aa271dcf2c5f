/*
 * Keeps at most one blocking progress dialog, attached to the activity that ActivityContext
 * reports as current. show only changes the text when the open dialog already belongs to that
 * activity. Otherwise it closes the old dialog through hide and creates a new one. hide dismisses
 * the dialog only while its owner activity is still alive, and it always drops the reference.
 */
package core.app.main.common.navigation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import lib.common.sdk.core.context.ActivityContext;

/**
 * 全局的加载对话框：在当前页面上显示“加载中”提示，hide 关闭。
 */
public class LoadingManager {

    private static final LoadingManager INSTANCE = new LoadingManager();

    private ProgressDialog dialog;

    public static LoadingManager getInstance() {
        return INSTANCE;
    }

    /**
     * 显示提示文字 message；已在显示时只更新文字
     */
    public void show(String message) {
        Context context = ActivityContext.getContext();
        // With no Activity there is no window to show a dialog in, so the call is ignored.
        if (!(context instanceof Activity)) {
            return;
        }
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == context) {
            dialog.setMessage(message);
            return;
        }
        hide();
        dialog = new ProgressDialog(context);
        dialog.setOwnerActivity((Activity) context);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(message);
        dialog.show();
    }

    public void hide() {
        if (dialog != null) {
            Activity owner = dialog.getOwnerActivity();
            if (dialog.isShowing() && owner != null && !owner.isFinishing()) {
                dialog.dismiss();
            }
            // The reference is cleared even when dismiss was skipped because the owner is
            // finishing.
            dialog = null;
        }
    }
}
