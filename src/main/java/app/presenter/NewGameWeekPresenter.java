/*
 * Fetches one fixed page of ten games with command 10112 and reports that no further page exists.
 */
package app.presenter;

import app.model.AppInfo;
import app.model.PageResult;
import app.request.PagedRequest;
import lib.game.framework.base.ListPresenter;
import lib.game.framework.base.PageView;

/**
 * 一周新游 top10：已上线的游戏按下载量排列，只取一页 10 个（命令 10112）
 */
public class NewGameWeekPresenter extends ListPresenter<NewGameWeekPresenter.NewGameWeekView, AppInfo> {

    public interface NewGameWeekView extends PageView<AppInfo> {
    }

    public static final int TOP_COUNT = 10;

    public NewGameWeekPresenter(NewGameWeekView view) {
        super(view);
    }

    @Override
    protected PageResult<AppInfo> loadPage(int page) throws Exception {
        // The page argument is ignored and page 1 is always requested, so any further load would
        // repeat the same ten games; the hasMore override below reports false to match.
        return PagedRequest.load(10112, 1, TOP_COUNT, AppInfo.class);
    }

    /**
     * 只有一页
     */
    @Override
    protected boolean hasMore(PageResult<AppInfo> result) {
        return false;
    }
}
