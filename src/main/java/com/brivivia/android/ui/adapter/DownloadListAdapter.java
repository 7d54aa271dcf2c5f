/*
 * Binds DownloadTask rows and forwards user actions to the DownloadPresenter given at
 * construction. The action button installs, pauses or resumes depending on the status read at bind
 * time, and delete always calls presenter.delete. The progress percentage, size text and speed
 * come from DownloadDialogs helpers. Both the row's view tag and the item key are the task's tag.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivivia.android.R;

import app.base.adapter.ItemAdapter;
import app.core.client.common.download.DownloadDialogs;
import module.shared.framework.download.task.DownloadTask;
import shared.core.app.presenter.DownloadPresenter;

/**
 * 下载任务：名称、进度条、百分比、大小和速度，按钮随状态暂停、继续、重试或安装，可删除。
 * 行视图的 tag 是任务的 tag，下载中按它找到行更新进度（DownloadManagerActivity）。
 */
public class DownloadListAdapter extends ItemAdapter<DownloadTask, DownloadListAdapter.ViewHolder> {

    public final DownloadPresenter presenter;

    public DownloadListAdapter(DownloadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String getItemKey(DownloadTask item) {
        // A null item gets a null key.
        return item == null ? null : item.getTag();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_download, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final DownloadTask task = getItem(position);
        if (task == null) {
            return;
        }
        // Lets code outside the adapter find this row by the task tag.
        holder.itemView.setTag(task.getTag());
        holder.name.setText(task.getName());
        // One value feeds both the bar and the text. For example, 42 sets the bar to 42 and shows
        // "42%".
        int progress = DownloadDialogs.getProgress(task);
        holder.progressBar.setProgress(progress);
        holder.progress.setText(progress + "%");
        holder.fileSize.setText(DownloadDialogs.getProgressText(task));
        // Captured once per bind. The click listener below uses this value, so the row must be
        // rebound after a status change for a tap to act on the new status.
        final int status = task.getStatus();
        // Waiting, connecting and downloading all count as running and get a pause button.
        boolean running = status == DownloadTask.STATUS_WAITING || status == DownloadTask.STATUS_CONNECTING
                || status == DownloadTask.STATUS_DOWNLOADING;
        // Speed shows only while bytes are flowing, not while waiting or connecting.
        holder.speed.setVisibility(status == DownloadTask.STATUS_DOWNLOADING ? View.VISIBLE : View.GONE);
        holder.speed.setText(DownloadDialogs.getSpeed(task));
        // Label order: running shows pause, completed shows install, failed shows retry, and any
        // other status shows continue.
        holder.action.setText(running ? "暂停" : status == DownloadTask.STATUS_COMPLETED ? "安装"
                : status == DownloadTask.STATUS_FAILED ? "重试" : "继续");
        // Only a completed task marks the button as selected.
        holder.action.setSelected(status == DownloadTask.STATUS_COMPLETED);
        holder.action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same status tests as the label, so the action matches the text. Both
                // failed and other statuses lead to resume.
                if (status == DownloadTask.STATUS_COMPLETED) {
                    presenter.install(task);
                } else if (status == DownloadTask.STATUS_WAITING || status == DownloadTask.STATUS_CONNECTING
                        || status == DownloadTask.STATUS_DOWNLOADING) {
                    presenter.pause(task);
                } else {
                    presenter.resume(task);
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes with no confirmation step.
                presenter.delete(task);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final ProgressBar progressBar;
        public final TextView progress;
        public final TextView fileSize;
        public final TextView speed;
        public final TextView action;
        public final TextView delete;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.app_tv_name);
            progressBar = (ProgressBar) itemView.findViewById(R.id.app_downloading_progressbar);
            progress = (TextView) itemView.findViewById(R.id.app_tv_progress);
            fileSize = (TextView) itemView.findViewById(R.id.app_tv_file_size);
            speed = (TextView) itemView.findViewById(R.id.app_tv_speed);
            action = (TextView) itemView.findViewById(R.id.app_tv_action);
            delete = (TextView) itemView.findViewById(R.id.app_tv_delete);
        }
    }
}
