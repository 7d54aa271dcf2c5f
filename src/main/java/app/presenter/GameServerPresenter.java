/*
 * Pages through the games for one day of the server-opening list with command 10107, sending the
 * day type fixed at construction.
 */
package app.presenter;

import app.model.AppInfo;
import app.model.PageResult;
import app.request.PagedRequest;
import lib.game.framework.base.ListPresenter;
import lib.game.framework.base.PageView;

/**
 * 开服表的一天：type 0 今日、1 明日、2 昨日开服的游戏，每个游戏带当天开服的服务器（命令 10107）
 */
public class GameServerPresenter extends ListPresenter<GameServerPresenter.GameServerView, AppInfo> {

    public interface GameServerView extends PageView<AppInfo> {
    }

    public static final int PAGE_SIZE = 20;

    public final int type;

    public GameServerPresenter(GameServerView view, int type) {
        super(view);
        this.type = type;
    }

    @Override
    protected PageResult<AppInfo> loadPage(int page) throws Exception {
        // The command number is written inline; type 0, 1 or 2 picks today, tomorrow or yesterday
        // and is sent as the type parameter.
        return PagedRequest.load(10107, page, PAGE_SIZE, AppInfo.class, "type", type);
    }
}
