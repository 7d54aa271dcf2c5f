/*
 * Checks the server for a newer app version on a background AsyncTask and, when one is found,
 * shows UpdateAppDialog on the current activity. checkUpdate stores the manualCheck flag in a
 * shared field that the task and showUpdateDialog read later. An overlapping second call therefore
 * changes how a running check behaves. showUpdateDialog counts each showing per message id in
 * AppPreference.
 */
package app.navigation;

import android.os.AsyncTask;
import android.text.TextUtils;

import app.core.client.common.entity.UpdateInfo;
import app.core.framework.activity.AppActivityTracker;
import app.core.framework.util.ToastUtil;
import app.core.sdk.net.api.request.UpdateRequest;

import com.brivivia.android.ui.dialog.UpdateAppDialog;

/**
 * app版本更新检查
 */
public class UpdateChecker {
    private static UpdateChecker instance;

    /**
     * Set to true once an update is found, and never reset in this class.
     */
    private boolean updateFound;// 是否有更新
    private boolean manualCheck;

    private UpdateChecker() {
    }

    public static synchronized UpdateChecker getInstance() {
        if (instance == null) {
            instance = new UpdateChecker();
        }
        return instance;
    }

    public void checkUpdate(boolean manualCheck) {
        // Kept in a field rather than captured in the task, so a later call made before this task
        // finishes changes the value the task sees.
        this.manualCheck = manualCheck;

        new AsyncTask<Void, Void, UpdateInfo>() {

            @Override
            protected UpdateInfo doInBackground(Void... voids) {
                try {

                    // app更新检测请求
                    UpdateRequest appUpdateRequest = new UpdateRequest();
                    appUpdateRequest.send();

                    // app更新请求是否成功
                    if (appUpdateRequest.isSuccess() && !TextUtils.isEmpty(appUpdateRequest.getData())) {
                        // Only a successful response with non-empty data produces an UpdateInfo
                        // for onPostExecute.
                        return UpdateInfo.parse(appUpdateRequest.getData());
                    }
                    if (!UpdateChecker.this.manualCheck) {
                        // The server's message is shown only when manualCheck is false.
                        ToastUtil.show(appUpdateRequest.getMessage());
                    }
                    // After cancel(true), AsyncTask calls onCancelled instead of onPostExecute. So
                    // the null branch below is not reached from this method.
                    cancel(true);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!UpdateChecker.this.manualCheck) {
                        ToastUtil.show("检查更新失败");
                    }
                    cancel(true);
                }
                return null;
            }

            @Override
            protected void onPostExecute(UpdateInfo updateInfo) {
                if (updateInfo != null) {
                    updateFound = true;
                    showUpdateDialog(updateInfo);
                } else if (!UpdateChecker.this.manualCheck) {
                    ToastUtil.show("当前已是最新版本");
                }
            }
        }.execute();
    }

    private void showUpdateDialog(UpdateInfo updateInfo) {
        if (updateInfo != null) {
            String msgId = updateInfo.getMsgId();
            // Reads the count stored for this message id. An id that differs from the stored one
            // reads as 0.
            int msgShowTime = AppPreference.getInstance().getMsgShowTime(msgId);
            // 提示次数(手动检查更新才有提示次数，自动检查更新不需要提示次数)
            if (manualCheck) {
                int msgTipsTime = updateInfo.getTipsTimes();
                // On a manual check, a positive tipsTimes caps the showings. For example, a cap of
                // 3 with 3 already shown returns without a dialog, while 0 or a negative value
                // means no cap. Automatic checks skip the cap.
                if (msgTipsTime > 0 && msgShowTime >= msgTipsTime) {
                    return;
                }
            }
            // The count is raised before the dialog is shown, on every path that gets this far.
            AppPreference.getInstance().setMsgShowTime(msgId, msgShowTime + 1);
            UpdateAppDialog updateAppDialog = new UpdateAppDialog(AppActivityTracker.getInstance().getCurrentActivity(), updateInfo);
            updateAppDialog.show();
        }
    }
}
