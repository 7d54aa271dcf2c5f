/*
 * A tap on add disables the button and sends the trimmed remark in a background task. On success
 * the returned AltInfo is stored with AccountManager, passed to the listener, and the dialog
 * closes. On failure the button is enabled again and the error is shown as a toast. Any other
 * click closes the dialog, and every close goes through dismiss, which releases the presenter
 * first.
 */
package lib.app.sdk.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.brivivia.sdk.R;

import app.core.framework.util.ToastUtil;
import app.core.sdk.common.account.AccountManager;
import app.model.AltInfo;
import app.request.CommandRequest;
import lib.core.sdk.ui.dialog.BaseDialog;
import lib.game.framework.base.Presenter;

/**
 * 添加小号：填写备注（可不填），服务器建好小号（命令 10022）后记入当前用户的小号，交给监听器并关闭。
 */
public class SubAccountDialog extends BaseDialog implements View.OnClickListener {

    public static final int CMD_ADD_SUB_ACCOUNT = 10022;

    public final OnSubAccountSelectedListener listener;
    /**
     * Runs the add request; released in dismiss.
     */
    public final Presenter<SubAccountDialog> presenter = new Presenter<>(this);
    public EditText remarkEdit;
    public View addButton;

    /**
     * listener must not be null, because onSuccess calls it without a check.
     */
    public SubAccountDialog(Context context, OnSubAccountSelectedListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_dialog_sub_account);
        remarkEdit = (EditText) findViewById(R.id.sdk_et_sub_account_remark);
        addButton = findViewById(R.id.sdk_btn_sub_account_add);
        addButton.setOnClickListener(this);
        findViewById(R.id.sdk_btn_sub_account_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only add and cancel have this listener, so any view other than add means cancel.
        if (v != addButton) {
            dismiss();
            return;
        }
        // Stays disabled while the request runs so repeated taps do not send several requests;
        // onFailure enables it again, and success closes the dialog instead.
        addButton.setEnabled(false);
        // Read on the UI thread before the task starts; a blank remark is sent as an empty string.
        final String remark = remarkEdit.getText().toString().trim();
        presenter.execute(new Presenter.Task<AltInfo>() {
            @Override
            public AltInfo doInBackground() throws Exception {
                return new CommandRequest(CMD_ADD_SUB_ACCOUNT).call("remark", remark).parse(AltInfo.class);
            }

            @Override
            public void onSuccess(AltInfo altInfo) {
                // The new sub-account is stored before the listener is told about it.
                AccountManager.addSubAccount(altInfo);
                listener.onSubAccountSelected(altInfo);
                dismiss();
            }

            @Override
            public void onFailure(Exception e) {
                addButton.setEnabled(true);
                ToastUtil.show(e.getMessage());
            }
        });
    }

    @Override
    public void dismiss() {
        // Success, cancel and any other close all pass through here, so each close releases the
        // presenter.
        presenter.release();
        super.dismiss();
    }

    public interface OnSubAccountSelectedListener {
        void onSubAccountSelected(AltInfo altInfo);
    }
}
