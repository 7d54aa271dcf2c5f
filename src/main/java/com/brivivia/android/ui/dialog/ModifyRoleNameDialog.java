/*
 * Settings are held in public fields and copied into the views once in onCreate. setHint and
 * setLeftButton therefore affect the views only if called before the dialog is first shown,
 * whereas setTitle also updates a view that already exists.
 */
package com.brivivia.android.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.core.framework.util.ToastUtil;
import lib.core.sdk.ui.dialog.BaseDialog;

import com.brivivia.android.R;

/**
 * 输入一行文字的对话框（买到的小号改名，也用于出售时填写标题、描述）：标题、输入框、左边取消、右边确定。
 * 确定时文字不能为空，交给 {@link OnConfirmListener}，对话框由调用方在处理完后关闭。
 */
public class ModifyRoleNameDialog extends BaseDialog {

    public interface OnConfirmListener {
        void onConfirm(String text);
    }

    public CharSequence title;
    public String text;
    /**
     * Also used as the toast text when confirm is pressed with empty input.
     */
    public String hint = "请输入新的小号名称";
    public String leftText = "取消";
    public View.OnClickListener leftListener;
    public OnConfirmListener confirmListener;

    public TextView titleView;
    public EditText editText;

    /**
     * @param text 输入框里原有的文字
     */
    public ModifyRoleNameDialog(Context context, String text) {
        super(context);
        this.text = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_dialog_modify_role_name);
        titleView = (TextView) findViewById(R.id.tv_dialog_title);
        editText = (EditText) findViewById(R.id.et_content);
        TextView leftButton = (TextView) findViewById(R.id.btn_left);
        titleView.setText(title);
        editText.setHint(hint);
        editText.setText(text);
        leftButton.setText(leftText);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (leftListener != null) {
                    leftListener.onClick(v);
                }
            }
        });
        findViewById(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed before the check, so whitespace-only text counts as empty and
                // surrounding spaces are never passed on.
                String input = editText.getText().toString().trim();
                if (TextUtils.isEmpty(input)) {
                    ToastUtil.show(hint);
                    return;
                }
                // The dialog stays open here. With no listener set, a valid confirm does nothing.
                if (confirmListener != null) {
                    confirmListener.onConfirm(input);
                }
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * The hint is read by onCreate for the input and again at each confirm for the toast, so
     * calling this after showing changes only the toast.
     */
    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setLeftButton(String text, View.OnClickListener listener) {
        this.leftText = text;
        this.leftListener = listener;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }
}
