/*
 * Dialog that shows a claimed gift code and optional usage text. Copy puts the code on the
 * clipboard, toasts and closes, while close only dismisses.
 */
package core.shared.kit.ui.dialog;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivivia.android.R;

import app.core.framework.util.ToastUtil;
import lib.core.sdk.base.util.ActivityUtils;
import lib.core.sdk.ui.dialog.BaseDialog;

/**
 * 领到的礼包码：码、使用方法，复制按钮把码复制到剪贴板
 */
public class GiftCodeDialog extends BaseDialog {

    public final String code;

    public GiftCodeDialog(Activity activity, final String code, String method) {
        super(activity);
        this.code = code;
        setContentView(R.layout.app_dialog_gift_code);
        ((TextView) findViewById(R.id.tv_code)).setText(code);
        TextView methodView = (TextView) findViewById(R.id.tv_method);
        // An empty or null method hides the row; the text is still set, so a null would render as
        // "null" after the prefix but stay invisible.
        methodView.setVisibility(TextUtils.isEmpty(method) ? View.GONE : View.VISIBLE);
        // method is parsed as HTML, so markup in it formats the usage text.
        methodView.setText(Html.fromHtml("使用方法：" + method));
        findViewById(R.id.btn_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the final constructor parameter captured by the listener, which holds the
                // same value as the code field.
                ActivityUtils.copyText(code);
                ToastUtil.show("已复制");
                dismiss();
            }
        });
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
