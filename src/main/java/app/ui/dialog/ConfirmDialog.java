/*
 * MessageDialog with a fixed exit-confirmation message; the positive and negative setters map onto
 * the base class's confirm and cancel buttons, so callers only choose texts and listeners.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import core.app.sdk.ui.dialog.MessageDialog;

/**
 * 确认对话框：询问是否确定，带肯定和否定两个按钮。
 */
public class ConfirmDialog extends MessageDialog {

    public ConfirmDialog(Context context) {
        super(context, "确定要退出吗？");
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        setConfirmButton(text, listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        setCancelButton(text, listener);
    }
}
