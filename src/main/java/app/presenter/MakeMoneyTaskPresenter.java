/*
 * Lists one group of tasks with command 10311, using the type key chosen in the constructor, and
 * claims a task's reward with command 10312. receiveReward runs as a Task: the task id is sent in
 * the background, and on success the view gets the same position back with the server message. A
 * refusal or network failure is shown as a toast instead.
 */
package app.presenter;

import app.core.framework.util.ToastUtil;
import app.core.main.common.model.MakeMoneyTask;
import app.request.CommandRequest;
import lib.game.framework.base.PageView;

/**
 * 一组赚钱任务（命令 10311，按 type）：状态 0 去完成，1 可领取，2 已完成；领取奖励（命令 10312）。
 */
public class MakeMoneyTaskPresenter extends CommandListPresenter<MakeMoneyTaskPresenter.TaskView, MakeMoneyTask> {

    public static final int CMD_TASKS = 10311;
    public static final int CMD_TASK_REWARD = 10312;

    public interface TaskView extends PageView<MakeMoneyTask> {
        void onTaskRewarded(int position, String message);
    }

    public MakeMoneyTaskPresenter(TaskView view, int type) {
        super(view, CMD_TASKS, MakeMoneyTask.class);
        param("type", type);
    }

    public void receiveReward(final String taskId, final int position) {
        execute(new Task<CommandRequest>() {
            @Override
            public CommandRequest doInBackground() throws Exception {
                return new CommandRequest(CMD_TASK_REWARD).call("taskid", taskId);
            }

            @Override
            public void onSuccess(CommandRequest result) {
                view.onTaskRewarded(position, result.getMessage());
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtil.show(e.getMessage());
            }
        });
    }
}
