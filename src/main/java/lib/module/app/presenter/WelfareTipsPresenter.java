/*
 * Claims a share reward. requestShareReward shows loading, sends command CMD_SHARE_REWARD with the
 * activity id in a background task, and reports success or failure to the view.
 */
package lib.module.app.presenter;

import app.request.CommandRequest;
import lib.game.framework.base.Presenter;

/**
 * 福利提示页：分享之后领取分享奖励（命令 10606，每个活动每人一次，奖励是活动的代金券）。
 */
public class WelfareTipsPresenter extends Presenter<WelfareTipsPresenter.WelfareTipsView> {

    public static final int CMD_SHARE_REWARD = 10606;

    public interface WelfareTipsView {
        void showLoading();

        void onRequestSucceeded();

        void onRequestFailed();
    }

    public WelfareTipsPresenter(WelfareTipsView view) {
        super(view);
    }

    /**
     * @param id 分享活动的 id
     */
    public void requestShareReward(final String id) {
        view.showLoading();
        execute(new Task<CommandRequest>() {
            @Override
            public CommandRequest doInBackground() throws Exception {
                // The activity id is sent under the key "id".
                return new CommandRequest(CMD_SHARE_REWARD).call("id", id);
            }

            @Override
            public void onSuccess(CommandRequest result) {
                // The returned request is not inspected; reaching onSuccess only means call
                // returned without throwing.
                view.onRequestSucceeded();
            }

            @Override
            public void onFailure(Exception e) {
                view.onRequestFailed();
            }
        });
    }
}
