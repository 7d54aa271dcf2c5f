/*
 * loadPage builds an anonymous PagedRequest whose onOtherResponse catches the game reply. It adds
 * the game command on page 1 only, then loads the server page. When the game came back, bindServer
 * is posted to the main thread, with the server timestamp turned from seconds into milliseconds.
 */
package app.core.client.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;

import app.model.AppInfo;
import app.model.PageResult;
import app.model.ServerInfo;
import app.request.PagedRequest;
import lib.game.framework.base.ListPresenter;
import lib.game.framework.base.PageView;

/**
 * 一个游戏的开服信息：第一页同时取游戏（命令 10101）和服务器列表（10103），游戏和服务器时间交给界面
 */
public class GameServerListPresenter extends ListPresenter<GameServerListPresenter.View, ServerInfo> {

    public interface View extends PageView<ServerInfo> {
        /**
         * 游戏和服务器当前时间（毫秒）
         */
        void bindServer(AppInfo gameInfo, long currentTime);
    }

    public static final int CMD_GAME = 10101;
    public static final int CMD_SERVERS = 10103;
    public static final int PAGE_SIZE = 20;

    public final String gameId;

    public GameServerListPresenter(View view, String gameId) {
        super(view);
        this.gameId = gameId;
    }

    @Override
    protected PageResult<ServerInfo> loadPage(int page) throws Exception {
        // A one-element array lets the anonymous request store the game, since captured locals
        // must be effectively final.
        final AppInfo[] game = new AppInfo[1];
        PagedRequest<ServerInfo> request = new PagedRequest<ServerInfo>() {
            @Override
            public void onOtherResponse(int cmd, String param, String error) {
                // Only the game command's reply is parsed; an empty reply leaves game[0] null and
                // skips bindServer.
                if (cmd == CMD_GAME && !TextUtils.isEmpty(param)) {
                    game[0] = new Gson().fromJson(param, AppInfo.class);
                }
            }
        };
        // Later pages omit the game command, so game[0] stays null and bindServer only fires for
        // page 1.
        if (page == 1) {
            request.addParams(PagedRequest.command(CMD_GAME, "appid", gameId));
        }
        final PageResult<ServerInfo> result = PagedRequest.load(request, CMD_SERVERS, page, PAGE_SIZE,
                ServerInfo.class, "appid", gameId);
        if (game[0] != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // The timestamp is in seconds: 1000 s becomes 1000000 ms.
                    view.bindServer(game[0], result.getTimestamp() * 1000L);
                }
            });
        }
        return result;
    }
}
