/*
 * Pages through a user's reserved games with command 10502, passing userId as ouserid, and cancels
 * a reservation with command 10501 and state 0. removeSubscribe first tells the view that deletion
 * has started. It then reports either the removed game id on success, or the failure together with
 * a toast of the exception's message.
 */
package core.app.main.presenter;

import app.core.framework.util.ToastUtil;
import app.model.AppInfo;
import app.model.PageResult;
import app.request.CommandRequest;
import app.request.PagedRequest;
import lib.game.framework.base.ListPresenter;
import lib.game.framework.base.PageView;

/**
 * 预约的游戏（命令 10502；userId 为空时是自己的），删除预约（10501 state 0）
 */
public class SubscribePresenter extends ListPresenter<SubscribePresenter.ViewCallback, AppInfo> {

    public interface ViewCallback extends PageView<AppInfo> {
        void onDeleteStart();

        void onDeleteFailed();

        /**
         * 删除成功，参数是删除的游戏 id
         */
        void onDeleteSuccess(String appId);
    }

    public static final int CMD_SUBSCRIBE = 10501;
    public static final int CMD_LIST = 10502;
    public static final int PAGE_SIZE = 20;

    public final String userId;

    public SubscribePresenter(ViewCallback view, String userId) {
        super(view);
        this.userId = userId;
    }

    @Override
    protected PageResult<AppInfo> loadPage(int page) throws Exception {
        // Each page asks for PAGE_SIZE items; paging itself is left to PagedRequest.load.
        return PagedRequest.load(CMD_LIST, page, PAGE_SIZE, AppInfo.class, "ouserid", userId);
    }

    public void removeSubscribe(final String appId) {
        view.onDeleteStart();
        execute(new Task<CommandRequest>() {
            @Override
            public CommandRequest doInBackground() throws Exception {
                return new CommandRequest(CMD_SUBSCRIBE).call("appid", appId, "state", 0);
            }

            @Override
            public void onSuccess(CommandRequest result) {
                // The view receives the same appId that was passed to removeSubscribe, not an id
                // read from the response.
                view.onDeleteSuccess(appId);
            }

            @Override
            public void onFailure(Exception e) {
                view.onDeleteFailed();
                ToastUtil.show(e.getMessage());
            }
        });
    }
}
