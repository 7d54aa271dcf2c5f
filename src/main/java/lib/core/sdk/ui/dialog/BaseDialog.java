/*
 * Dialog base class whose one-argument constructor applies the PpxAppTheme_Dialog style;
 * subclasses can pass another theme through the two-argument constructor.
 */
package lib.core.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.brivivia.sdk.R;

/**
 * 对话框基类：默认使用无标题、透明背景的对话框主题。
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        this(context, R.style.PpxAppTheme_Dialog);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
