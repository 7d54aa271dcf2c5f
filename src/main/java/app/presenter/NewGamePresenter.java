/*
 * Loads released games with command 10111 through the shared PagedRequest.load helper, twenty per
 * page, passing the page number straight through.
 */
package app.presenter;

import app.model.AppInfo;
import app.model.PageResult;
import app.request.PagedRequest;
import lib.game.framework.base.ListPresenter;
import lib.game.framework.base.PageView;

/**
 * 新游首发：已上线的游戏，按上线时间从新到旧（命令 10111）
 */
public class NewGamePresenter extends ListPresenter<NewGamePresenter.NewGameView, AppInfo> {

    public interface NewGameView extends PageView<AppInfo> {
    }

    public static final int PAGE_SIZE = 20;

    public NewGamePresenter(NewGameView view) {
        super(view);
    }

    @Override
    protected PageResult<AppInfo> loadPage(int page) throws Exception {
        // No extra keys are sent, so every instance requests the same list.
        return PagedRequest.load(10111, page, PAGE_SIZE, AppInfo.class);
    }
}
