/*
 * List screen of download tasks built on BaseListActivity with a DownloadPresenter. The activity
 * hands that presenter to the DownloadListAdapter and receives task callbacks from it. Tasks are
 * reloaded each time the screen resumes and whenever the base class asks for a refresh. A status
 * change redraws the whole list, while a progress change for a downloading task updates only the
 * matching row's progress bar and texts.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import shared.core.app.presenter.DownloadPresenter;
import app.core.client.common.download.DownloadDialogs;
import app.base.adapter.ItemAdapter;
import module.shared.framework.download.task.DownloadTask;

import com.brivivia.android.R;
import com.brivivia.android.ui.adapter.DownloadListAdapter;
import com.brivivia.sdk.common.base.BaseListActivity;

public class DownloadManagerActivity extends BaseListActivity<DownloadPresenter, DownloadTask> implements DownloadPresenter.DownloadView {
    @Override
    public ItemAdapter createAdapter() {
        return new DownloadListAdapter(this.presenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_common_list;
    }

    @Override
    public DownloadPresenter createPresenter() {
        return new DownloadPresenter(this);
    }

    @Override
    public void refreshData() {
        // presenter can be null here, so both reload paths check it before calling loadTasks.
        if (this.presenter != null) {
            this.presenter.loadTasks();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setPageTitle("我的下载");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.presenter != null) {
            this.presenter.loadTasks();
        }
    }

    @Override
    public void onTaskStatusChanged(DownloadTask downloadTask, int status) {
        if (this.listAdapter != null) {
            // Redraws every row, unlike onTaskProgressChanged, which changes only the views inside
            // one row.
            this.listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTaskProgressChanged(DownloadTask downloadTask, int status) {
        // Only a downloading task's progress is handled. The row is found by the task's tag, so an
        // item view must carry that same tag.
        if (status == DownloadTask.STATUS_DOWNLOADING) {
            View row = listView.findViewWithTag(downloadTask.getTag());
            // findViewWithTag returns null when no current row carries the tag, for example a row
            // scrolled off screen, and that progress update is then skipped.
            if (row != null) {
                ProgressBar progressBar = row.findViewById(R.id.app_downloading_progressbar);
                TextView progressText = row.findViewById(R.id.app_tv_progress);
                TextView sizeText = row.findViewById(R.id.app_tv_file_size);
                TextView speedText = row.findViewById(R.id.app_tv_speed);
                // The value is shown both on the bar and as text with a percent sign; for example
                // 42 becomes "42%".
                int progress = DownloadDialogs.getProgress(downloadTask);
                progressBar.setProgress(progress);
                progressText.setText(progress + "%");
                sizeText.setText(DownloadDialogs.getFileSize(downloadTask));
                // The speed text appears once progress arrives.
                speedText.setVisibility(View.VISIBLE);
                speedText.setText(DownloadDialogs.getSpeed(downloadTask));
            }
        }
    }
}
