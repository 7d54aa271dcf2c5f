/*
 * Shows a dialog with a gift's name and icon, loaded into the layout's views when the dialog is
 * built, and a close button that dismisses it.
 */
package core.common.sdk.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivia.android.R;

import app.core.main.common.image.ImageLoader;
import lib.core.sdk.ui.dialog.BaseDialog;

/**
 * 在游戏详情里领到礼包后的提示：礼包图标和名称，礼包码已显示在列表里、也可在“我的礼包”中查看
 */
public class GiftDetailDialog extends BaseDialog {

    public GiftDetailDialog(Activity activity, String title, String icon) {
        super(activity);
        // The layout must be set before findViewById, or the lookups below find nothing.
        setContentView(R.layout.app_dialog_gift_detail);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        // The default icon shows while the image loads.
        ImageLoader.with(activity).load(icon).placeholder(R.drawable.app_img_default_icon)
                .into((ImageView) findViewById(R.id.iv_icon));
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
