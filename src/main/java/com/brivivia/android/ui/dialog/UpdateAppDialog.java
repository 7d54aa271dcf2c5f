/*
 * Shows an app-update prompt and drives the download of the update package. onCreate inflates the
 * layout, binds the views and then calls initDialog, which sizes the window and copies gameInfo
 * out of the UpdateInfo. The download callbacks do nothing until gameInfo is set. Confirm either
 * opens an action URL, installs a package that was already downloaded, or starts a
 * DownloadController with this dialog as its listener. Its callbacks switch between the button row
 * and the progress row.
 */
package com.brivivia.android.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.AppContextHolder;
import app.core.client.common.download.DownloadDialogs;
import app.core.client.common.entity.UpdateInfo;
import app.util.AdPolicy;
import module.shared.framework.download.task.DownloadTask;
import app.core.framework.activity.AppActivityTracker;
import module.shared.framework.util.InstallUtils;
import core.common.framework.util.PackageUtils;
import lib.core.sdk.ui.dialog.BaseDialog;
import module.shared.sdk.core.download.DownloadController;
import module.shared.sdk.core.download.TaskManager;
import app.model.AppInfo;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.button.BaseMagicButton;
import com.brivivia.framework.base.BaseApplication;
import com.brivivia.sdk.ui.widget.button.AlphaButton;

/**
 * 版本更新对话框
 */
public class UpdateAppDialog extends BaseDialog implements DownloadController.DownloadListener {
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_content)
    public TextView mTvContent;
    @BindView(R.id.btn_cancel)
    public AlphaButton mBtnCancel;
    @BindView(R.id.btn_confirm)
    public AlphaButton mBtnConfirm;
    @BindView(R.id.space_bottom)
    public Space mSpaceBottom;
    @BindView(R.id.progressbar)
    public ProgressBar mProgressbar;
    @BindView(R.id.tv_progress)
    public TextView mTvProgress;
    @BindView(R.id.layout_progress)
    public LinearLayout mLayoutProgress;
    @BindView(R.id.layout_btn)
    public LinearLayout mLayoutBtn;

    public UpdateInfo updateInfo;

    /**
     * Created only when the user confirms the download prompt; resetButtons cancels it and sets it
     * back to null.
     */
    public DownloadController downloader;

    /**
     * The update package taken from updateInfo; download callbacks compare each task's file hash
     * with this package's hash.
     */
    public AppInfo gameInfo;

    public UpdateAppDialog(Context context, UpdateInfo info) {
        super(context, R.style.PpxAppTheme_Dialog);
        updateInfo = info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_dialog_update_app);
        // Views must be bound before initDialog, which writes to mTvTitle, mTvContent and
        // mBtnCancel.
        ButterKnife.bind(this);
        initDialog();
    }

    @Override
    public void onTaskStatusChanged(DownloadTask task, int status) {
        // gameInfo is assigned in initDialog, so callbacks that arrive earlier, or when the update
        // carries no app info, are ignored.
        if (gameInfo == null) {
            return;
        }

        // Completion restores the buttons only for the task whose file hash matches the update
        // package.
        if (status == DownloadTask.STATUS_COMPLETED && task != null && TextUtils.equals(task.getFileHash(), gameInfo.getFileHash())) {
            resetButtons();
            return;
        }
        String fileHash = gameInfo.getFileHash();
        if (task != null && TextUtils.equals(task.getFileHash(), fileHash)) {
            int state = BaseMagicButton.getButtonState(gameInfo, false);
            // Progress is shown only while the button state computed for gameInfo is downloading or
            // paused.
            if (state == BaseMagicButton.STATE_DOWNLOADING || state == BaseMagicButton.STATE_PAUSED) {
                showProgress(DownloadDialogs.getProgress(task), DownloadDialogs.getProgressText(task));
            }
        }
    }

    @Override
    public void onDownloadStopped(DownloadTask task, int reason) {
        // Any stop, whatever the task or reason, cancels the controller and brings the buttons
        // back.
        resetButtons();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                // With force type 1, cancel quits the whole process: it sets the exit flag,
                // finishes every tracked activity and terminates the VM, so nothing after
                // System.exit runs. Any other force type only dismisses the dialog.
                if (updateInfo.getForceType() == 1) {
                    AppContextHolder.getInstance().setExitApp(true);
                    AppActivityTracker.getInstance().finishAll();
                    System.exit(0);
                } else {
                    dismiss();
                }
                break;
            case R.id.btn_confirm:
                if (updateInfo.getActionType() == 1) {
                    // 跳转到指定的网页
                    if (!TextUtils.isEmpty(updateInfo.getActionUrl())) {
                        AdPolicy.handleActionUrl(updateInfo.getActionUrl());
                    }
                } else {
                    AppInfo info = updateInfo.getAppInfo();
                    if (info != null) {
                        String hash = info.getFileHash();
                        DownloadTask task = TaskManager.getTask(hash);
                        // An existing task is installed only when its status is 5 and PackageUtils
                        // accepts the file at its path; any other case, including no task for this
                        // hash, goes to the download prompt.
                        boolean valid = (task != null && task.getStatus() == 5 && PackageUtils.isFileValid(task.getFilePath()));
                        if (valid) {
                            InstallUtils.installApk(BaseApplication.getInstance(), task.getFilePath());
                        } else {
                            DownloadDialogs.showConfirmDialog(info, "开始下载更新包，请稍候", new DownloadDialogs.ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    // The dialog passes itself as listener, so onTaskStatusChanged
                                    // and onDownloadStopped receive this download's events.
                                    downloader = new DownloadController(UpdateAppDialog.this);
                                    downloader.startDownload();
                                }
                            });
                        }
                    }
                }
                break;
        }
    }

    /**
     * Sizes the window to 80% of the screen width with wrapped height; for example, a screen 1080
     * pixels wide gives a width of 864.
     */
    public final void initDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        int screenWidth = AdPolicy.getScreenSize()[0];
        int screenHeight = AdPolicy.getScreenSize()[1];
        params.width = (int) (screenWidth * 0.8f);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        if (updateInfo != null) {
            gameInfo = updateInfo.getAppInfo();
            // 设置按键后才不会被取消
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            mTvTitle.setText(updateInfo.getTitle());
            mTvContent.setText(updateInfo.getContent());
            if (updateInfo.getForceType() == 1) {
                mBtnCancel.setText("退出应用");
            }
        }
    }

    /**
     * Can be called repeatedly, since the controller is cancelled only when one is present.
     */
    public final void resetButtons() {
        if (downloader != null) {
            downloader.cancel();
            downloader = null;
        }
        mLayoutBtn.setVisibility(View.VISIBLE);
        mLayoutProgress.setVisibility(View.GONE);
    }

    /**
     * Hides the buttons and shows the progress row. The text argument stays on screen only when
     * gameInfo is null; otherwise it is replaced by downloaded and total sizes worked out from
     * percent.
     */
    public final void showProgress(int percent, String text) {
        mLayoutBtn.setVisibility(View.GONE);
        mLayoutProgress.setVisibility(View.VISIBLE);
        mProgressbar.setProgress(percent);
        mTvProgress.setText(text);
        if (gameInfo != null) {
            // The cast makes the multiplication long: 2,000,000,000 bytes at 50 gives
            // 100,000,000,000 before dividing by 100, which int could not hold. Integer division
            // truncates, so 1,000 bytes at 33 gives 330.
            long downSize = (long) gameInfo.getPackageBytes() * percent / 100L;
            long totalSize = gameInfo.getPackageBytes();
            mTvProgress.setText(String.format("%s/%s", AdPolicy.formatSize(downSize), AdPolicy.formatSize(totalSize)));
        }
    }
}
