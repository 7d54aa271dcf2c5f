/*
 * Explanation dialog with two text buttons taken from its layout. Both setters go through
 * setButton, which sets the label and installs a click handler that dismisses the dialog first and
 * then calls the caller's listener, if there is one.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.brivivia.android.R;

/**
 * 启动时申请权限前的说明：列出要申请的权限和用途，两个按钮都先关闭对话框再交给调用方
 * （开启：发起系统申请；稍后：不申请继续）。
 */
public class PermissionDialog extends Dialog {

    /**
     * Exposed so callers can reach the button views directly.
     */
    public final TextView negativeButton;

    public final TextView positiveButton;

    public PermissionDialog(Activity activity) {
        super(activity, R.style.PpxAppTheme_Dialog);
        setContentView(R.layout.app_dialog_permission);
        negativeButton = findViewById(R.id.btn_negative);
        positiveButton = findViewById(R.id.btn_positive);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        setButton(negativeButton, text, listener);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        setButton(positiveButton, text, listener);
    }

    /**
     * Each call replaces the button's earlier handler; a null listener leaves a button that only
     * dismisses.
     */
    public final void setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
    }
}
