/*
 * ListPresenter asks loadPage for each page number. loadPage fetches PAGE_SIZE activities for that
 * page with command 10106, keyed by the game id sent as appid.
 */
package app.core.client.presenter;

import app.model.ActivityItem;
import app.model.PageResult;
import app.request.PagedRequest;
import lib.game.framework.base.ListPresenter;
import lib.game.framework.base.PageView;

/**
 * 一个游戏的活动列表（命令 10106）
 */
public class GameActivityListPresenter extends ListPresenter<GameActivityListPresenter.View, ActivityItem> {

    public interface View extends PageView<ActivityItem> {
    }

    public static final int PAGE_SIZE = 20;

    public final String gameId;

    public GameActivityListPresenter(View view, String gameId) {
        super(view);
        this.gameId = gameId;
    }

    @Override
    protected PageResult<ActivityItem> loadPage(int page) throws Exception {
        return PagedRequest.load(10106, page, PAGE_SIZE, ActivityItem.class, "appid", gameId);
    }
}
