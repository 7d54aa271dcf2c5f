/*
 * Shows the tasks of one group, chosen by the "INTENT_KEY_TYPE" extra, through
 * MakeMoneyTaskPresenter. The adapter gets this activity as a TaskActionListener: its action
 * button calls onTaskAction, which asks the presenter to claim the reward. The presenter answers
 * through onTaskRewarded, which toasts the message and refreshes. Each load may replace the page
 * title with the tips text from the result.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.brivivia.android.ui.adapter.MakeMoneyTaskListAdapter;
import com.brivivia.sdk.common.base.BaseListActivity;

import app.base.adapter.ItemAdapter;
import app.core.main.common.model.MakeMoneyTask;
import app.core.main.listener.TaskActionListener;
import app.model.PageResult;
import app.navigation.AppNavigator;
import app.presenter.MakeMoneyTaskPresenter;

/**
 * 一组赚钱任务（INTENT_KEY_TYPE）：可领取的任务点按钮领奖励，其余点条目去完成。
 */
public class MakeMoneyTaskListActivity extends BaseListActivity<MakeMoneyTaskPresenter, MakeMoneyTask>
        implements MakeMoneyTaskPresenter.TaskView, TaskActionListener {

    public int type;

    @Override
    public void readIntent() {
        // Defaults to group 1 when the extra is absent; the value is fixed for the life of the
        // screen because createPresenter captures it.
        type = getIntent().getIntExtra("INTENT_KEY_TYPE", 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("赚钱任务");
    }

    @Override
    public MakeMoneyTaskPresenter createPresenter() {
        return new MakeMoneyTaskPresenter(this, type);
    }

    @Override
    public ItemAdapter createAdapter() {
        return new MakeMoneyTaskListAdapter(this);
    }

    @Override
    public void onDataLoaded(PageResult<MakeMoneyTask> result, boolean hasMore) {
        super.onDataLoaded(result, hasMore);
        // 列表带回这组任务的名称
        if (result != null && !TextUtils.isEmpty(result.getTips())) {
            setPageTitle(result.getTips());
        }
    }

    @Override
    public void onItemClick(int position, MakeMoneyTask item) {
        // Only tasks with status 0 that carry jump info navigate; other statuses and tasks without
        // a target ignore the tap.
        if (item.getStatus() == 0 && item.getJumpInfo() != null) {
            AppNavigator.dispatchAction(item.getJumpInfo());
        }
    }

    @Override
    public void onTaskAction(String taskId, int position) {
        // The position is passed through so the presenter can report which row was rewarded.
        presenter.receiveReward(taskId, position);
    }

    @Override
    public void onTaskRewarded(int position, String message) {
        showToast(message);
        // Refreshes the whole list instead of patching one row, so the status of the rewarded task
        // comes from the server.
        presenter.refresh();
    }
}
