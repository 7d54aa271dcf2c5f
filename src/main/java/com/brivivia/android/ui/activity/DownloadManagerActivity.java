package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import shared.core.app.presenter.DownloadPresenter;
import app.core.client.common.download.DownloadDialogs;
import app.base.adapter.ItemAdapter;
import lib.game.framework.base.Presenter;
import module.shared.framework.download.task.DownloadTask;

import com.brivivia.android.R;
import com.brivivia.android.ui.adapter.DownloadListAdapter;
import com.brivivia.sdk.common.base.BaseListActivity;

/**
 * Lists download tasks. A status change redraws through the adapter, while progress updates only
 * the matching visible row.
 */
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
        // A null presenter skips the reload instead of failing.
        Presenter presenter = this.presenter;
        if (presenter != null) {
            ((DownloadPresenter) presenter).loadTasks();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setPageTitle("我的下载");
    }

    @Override
    public void onResume() {
        // Reloads on every resume so tasks changed while the screen was hidden show up.
        super.onResume();
        Presenter presenter = this.presenter;
        if (presenter != null) {
            ((DownloadPresenter) presenter).loadTasks();
        }
    }

    @Override
    public void onTaskStatusChanged(DownloadTask downloadTask, int i) {
        RecyclerView.Adapter adapter = this.listAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTaskProgressChanged(DownloadTask downloadTask, int i) {
        // Only progress state 3 is handled. The row is found by the task's tag, so an item view
        // must carry that same tag.
        if (i == 3) {
            String tag = downloadTask.getTag();
            View findViewWithTag = listView.findViewWithTag(tag);
            // A task with no row on screen is skipped.
            if (findViewWithTag != null) {
                ProgressBar progressBar = (ProgressBar) findViewWithTag.findViewById(R.id.app_downloading_progressbar);
                TextView textView = (TextView) findViewWithTag.findViewById(R.id.app_tv_progress);
                TextView textView2 = (TextView) findViewWithTag.findViewById(R.id.app_tv_file_size);
                TextView textView3 = (TextView) findViewWithTag.findViewById(R.id.app_tv_speed);
                int progress = DownloadDialogs.getProgress(downloadTask);
                progressBar.setProgress(progress);
                // A progress of 42 shows as "42%".
                textView.setText(progress + "%");
                textView2.setText(DownloadDialogs.getFileSize(downloadTask));
                // 0 is View.VISIBLE, so the speed text appears once progress arrives.
                textView3.setVisibility(0);
                textView3.setText(DownloadDialogs.getSpeed(downloadTask));
            }
        }
    }
}
