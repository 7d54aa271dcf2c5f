/*
 * Lists mall goods with command 10313 through CommandListPresenter, which gets the command and the
 * MallGoods class in the constructor, and exchanges one item with command 10314. exchange runs as
 * a Task. doInBackground sends the goods id, onSuccess passes the server message to the view, and
 * a refusal, thrown as IOException by CommandRequest.call, is shown as a toast.
 */
package app.presenter;

import app.core.framework.util.ToastUtil;
import app.model.MallGoods;
import app.request.CommandRequest;
import lib.game.framework.base.PageView;

/**
 * 积分商城：商品列表（命令 10313），用积分兑换（命令 10314，积分不够或兑完时被拒绝）。
 */
public class IntegralMallPresenter extends CommandListPresenter<IntegralMallPresenter.MallView, MallGoods> {

    public static final int CMD_MALL_GOODS = 10313;
    public static final int CMD_EXCHANGE = 10314;

    public interface MallView extends PageView<MallGoods> {
        void onExchanged(String message);
    }

    public IntegralMallPresenter(MallView view) {
        super(view, CMD_MALL_GOODS, MallGoods.class);
    }

    public void exchange(final String goodsId) {
        execute(new Task<CommandRequest>() {
            @Override
            public CommandRequest doInBackground() throws Exception {
                return new CommandRequest(CMD_EXCHANGE).call("goodsid", goodsId);
            }

            @Override
            public void onSuccess(CommandRequest result) {
                view.onExchanged(result.getMessage());
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtil.show(e.getMessage());
            }
        });
    }
}
