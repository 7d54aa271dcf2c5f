/*
 * Each method shows any loading state on the view, runs a single request through execute, and maps
 * the result to view callbacks. loadGoodsInfo separates four outcomes: no answer (retry), no goods
 * (server message), goods not in state 1 (sold or withdrawn), and purchasable goods with their
 * tips. cancelOrder reports only failures. modifyRoleName does not call hideLoading on success;
 * onRoleNameModified is the only callback then.
 */
package lib.core.app.presenter;

import app.entity.MarketApp;
import app.presenter.GoodsDetailPresenter.GoodsRequest;
import app.request.CommandRequest;
import lib.game.framework.base.Presenter;

/**
 * 购买角色：取商品和买家须知（命令 13104），取消未支付的订单（命令 12120），买到后给角色改名（命令 12121）。
 * 支付本身由页面交给支付渠道。
 */
public class PayRolePresenter extends Presenter<PayRolePresenter.PayRoleView> {

    public static final int CMD_CANCEL_ORDER = 12120;
    public static final int CMD_RENAME_ROLE = 12121;

    /**
     * The callbacks this presenter invokes from its Task results.
     */
    public interface PayRoleView {
        /**
         * 商品可以购买时 app 不为 null，txt 是购买说明；否则 errMsg 说明原因
         */
        void showGoodsInfo(MarketApp app, String txt, String errMsg);

        /**
         * 网络失败，可以重新加载
         */
        void retryLoad();

        void showLoading();

        void hideLoading();

        void showSubmitLoading();

        void onRoleNameModified();

        void showToast(String msg);
    }

    public PayRolePresenter(PayRoleView view) {
        super(view);
    }

    public void loadGoodsInfo(final String goodsId) {
        view.showLoading();
        execute(new Task<GoodsRequest>() {
            @Override
            public GoodsRequest doInBackground() {
                return new GoodsRequest().load(goodsId);
            }

            @Override
            public void onSuccess(GoodsRequest request) {
                // An unanswered request is handled the same as onFailure: the view offers a retry
                // instead of an error message.
                if (!request.answered) {
                    view.retryLoad();
                } else if (request.goods == null) {
                    view.showGoodsInfo(null, null, request.getMessage());
                } else if (request.goods.getState() != 1) {
                    view.showGoodsInfo(null, null, "该角色已售出或已下架");
                } else {
                    // Only this branch passes a non-null app, as showGoodsInfo's contract
                    // requires.
                    view.showGoodsInfo(request.goods, request.tips, null);
                }
            }

            @Override
            public void onFailure(Exception e) {
                view.retryLoad();
            }
        });
    }

    /**
     * 用户取消支付：取消这个商品的未支付订单
     */
    public void cancelOrder(final String outOrderId, final String goodsId) {
        // Runs without a loading indicator; the user sees only failures.
        execute(new Task<CommandRequest>() {
            @Override
            public CommandRequest doInBackground() {
                return new CommandRequest(CMD_CANCEL_ORDER).send("orderid", outOrderId, "goodsid", goodsId);
            }

            @Override
            public void onSuccess(CommandRequest request) {
                // A successful cancel is silent; only a rejected one shows the server message.
                if (!request.isSuccess()) {
                    view.showToast(request.getMessage());
                }
            }

            @Override
            public void onFailure(Exception e) {
                view.showToast(e.getMessage());
            }
        });
    }

    /**
     * 给买到的角色改名
     */
    public void modifyRoleName(final String goodsId, final String newName) {
        view.showSubmitLoading();
        execute(new Task<CommandRequest>() {
            @Override
            public CommandRequest doInBackground() {
                return new CommandRequest(CMD_RENAME_ROLE).send("goodsid", goodsId, "rolename", newName);
            }

            @Override
            public void onSuccess(CommandRequest request) {
                // On success only onRoleNameModified is called, so that callback has to end the
                // submit loading itself.
                if (request.isSuccess()) {
                    view.onRoleNameModified();
                } else {
                    view.hideLoading();
                    view.showToast(request.getMessage());
                }
            }

            @Override
            public void onFailure(Exception e) {
                view.hideLoading();
                view.showToast(e.getMessage());
            }
        });
    }
}
