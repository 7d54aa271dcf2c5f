/*
 * Shows trade notes as HTML in a web view and closes through confirm only once the read box is
 * checked. A title set before showing is stored and applied in onCreate.
 */
package com.brivivia.android.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.framework.util.ToastUtil;
import lib.core.sdk.ui.dialog.BaseDialog;

import com.brivivia.android.R;
import com.brivivia.sdk.ui.widget.InnerWebView;

/**
 * 交易须知：标题、须知正文（HTML）、“我已阅读”勾选框；勾选后才能确认关闭。
 */
public class TradeTipsViewDialog extends BaseDialog {

    @BindView(R.id.chb_is_read)
    public CheckBox mChbIsRead;
    @BindView(R.id.tv_check_tips)
    public TextView mTvCheckTips;
    @BindView(R.id.view_webview)
    public InnerWebView mViewWebview;

    public TextView titleView;
    public CharSequence title;
    public final String tips;

    public TradeTipsViewDialog(Context context, String tips) {
        super(context);
        this.tips = tips;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.app_dialog_trade_tips, null);
        setContentView(view);
        // Fills the @BindView fields from the inflated view, so it must run after inflation and
        // before mViewWebview, the checkbox or the label are used.
        ButterKnife.bind(this, view);
        setCanceledOnTouchOutside(false);
        titleView = (TextView) view.findViewById(R.id.tv_dialog_title);
        titleView.setText(title);
        // tips is loaded as text/html in utf-8 with no base URL.
        mViewWebview.loadDataWithBaseURL(null, tips, "text/html", "utf-8", null);
        mTvCheckTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the label toggles the box too, so the whole line works as the check
                // control.
                mChbIsRead.toggle();
            }
        });
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mChbIsRead.isChecked()) {
                    // The toast quotes the label's current text.
                    ToastUtil.show("请先勾选“" + mTvCheckTips.getText() + "”");
                    return;
                }
                dismiss();
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        // Stored for onCreate, and applied directly once titleView exists.
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }
}
