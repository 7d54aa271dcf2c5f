/*
 * Drives the screen that puts a game character up for sale. loadGame fetches the chosen game with
 * command 10101, and submit posts the sale request with command 12124. Both show a loading state
 * on the view first, build the request in doInBackground through execute, and send a server
 * refusal or an exception to the matching error method. On success the server's data JSON carries
 * a goodsid, which the view receives together with the server message.
 */
package app.presenter;

import com.google.gson.JsonParser;

import app.model.AppInfo;
import app.request.CommandRequest;
import lib.game.framework.base.Presenter;

/**
 * 申请出售角色：取预先选定的游戏（命令 10101），提交出售申请（命令 12124），提交后角色上架，交易记录里列在“出售中”。
 */
public class ApplySaleRolePresenter extends Presenter<ApplySaleRolePresenter.ApplySaleRoleView> {

    public static final int CMD_GAME = 10101;
    public static final int CMD_APPLY_SALE = 12124;

    public interface ApplySaleRoleView {
        void showLoading();

        void showGame(AppInfo appInfo);

        void showLoadError(String message);

        void showSubmitLoading();

        /**
         * 申请已提交，角色以商品 goodsId 上架
         */
        void onApplied(String goodsId, String message);

        void onApplyFailed(String message);
    }

    public ApplySaleRolePresenter(ApplySaleRoleView view) {
        super(view);
    }

    public void loadGame(final String gameId) {
        view.showLoading();
        execute(new Task<CommandRequest>() {
            @Override
            public CommandRequest doInBackground() {
                // Arguments after the command number are key-value pairs; only the game id is sent
                // here.
                return new CommandRequest(CMD_GAME).send("appid", gameId);
            }

            @Override
            public void onSuccess(CommandRequest request) {
                if (request.isSuccess()) {
                    // A successful reply's data is parsed straight into an AppInfo for the view.
                    view.showGame(request.parse(AppInfo.class));
                } else {
                    // Server refusal: the server's own message is shown, the same path the
                    // exception case uses.
                    view.showLoadError(request.getMessage());
                }
            }

            @Override
            public void onFailure(Exception e) {
                view.showLoadError(e.getMessage());
            }
        });
    }

    /**
     * 提交出售申请
     *
     * @param price 售价（元）
     * @param desc  角色描述
     * @param pwd   二级密码，可以为空
     */
    public void submit(final String appId, final String altId, final String serverName, final String price,
                       final String title, final String desc, final String pwd) {
        view.showSubmitLoading();
        execute(new Task<CommandRequest>() {
            @Override
            public CommandRequest doInBackground() {
                // Seven key-value pairs, all strings, including price, so no number formatting
                // happens here and the values go out as the caller passed them.
                return new CommandRequest(CMD_APPLY_SALE).send("appid", appId, "altid", altId,
                        "servername", serverName, "price", price, "title", title, "desc", desc, "pwd", pwd);
            }

            @Override
            public void onSuccess(CommandRequest request) {
                if (request.isSuccess()) {
                    // request.data is read as a JSON object with a goodsid field, for example
                    // {"goodsid":"1010"}, and that id is handed to the view.
                    String goodsId = JsonParser.parseString(request.data).getAsJsonObject().get("goodsid").getAsString();
                    view.onApplied(goodsId, request.getMessage());
                } else {
                    view.onApplyFailed(request.getMessage());
                }
            }

            @Override
            public void onFailure(Exception e) {
                // The exception message may be null and is passed on unchanged.
                view.onApplyFailed(e.getMessage());
            }
        });
    }
}
