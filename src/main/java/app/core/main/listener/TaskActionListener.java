package app.core.main.listener;

/**
 * 赚钱任务的操作：领取任务奖励
 */
public interface TaskActionListener {

    /**
     * @param taskId   任务 id
     * @param position 任务在列表里的位置
     */
    void onTaskAction(String taskId, int position);
}
