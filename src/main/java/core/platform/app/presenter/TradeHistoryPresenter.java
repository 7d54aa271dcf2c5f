/*
 * Pages the user's trade records for one trade type through OrderStateRequest, keeping lastId as
 * the cursor between pages. It also lets the user revoke or delete a record. Both actions go
 * through operate, which sends command 12122 with the record's goods id and an op code in the
 * background. On success the view receives the integer the server returns in data. On refusal or
 * error it hides loading and shows the message.
 */
package core.platform.app.presenter;

import java.io.IOException;

import app.entity.MarketApp;
import app.model.PageResult;
import app.request.OrderStateRequest;
import app.request.CommandRequest;
import lib.game.framework.base.ListPresenter;
import lib.game.framework.base.PageView;

/**
 * 我的交易记录（命令 12113，按 {@link core.app.main.data.remote.request.TradeType} 分类，分页），
 * 撤销出售中的角色、删除交易记录（命令 12122）。
 */
public class TradeHistoryPresenter extends ListPresenter<TradeHistoryPresenter.TradeView, MarketApp> {

    public static final int CMD_OPERATE_RECORD = 12122;
    public static final int PAGE_SIZE = 10;
    /** 撤销出售 */
    public static final int OP_REVOKE = 1;
    /** 删除记录 */
    public static final int OP_DELETE = 2;

    public interface TradeView extends PageView<MarketApp> {
        void showLoading();

        void hideLoading();

        /**
         * 撤销或删除的结果：result 为 -2 时记录已删除，否则是撤销后记录的状态
         */
        void onRecordResult(String recordId, int result);

        String getEmptyText();

        void showToast(String msg);
    }

    public final int tradeType;
    /**
     * Cursor from the last loaded page; page 1 ignores it and sends "0", and a missing cursor
     * resets it to "0".
     */
    public String lastId = "0";

    public TradeHistoryPresenter(TradeView view, int tradeType) {
        super(view);
        this.tradeType = tradeType;
    }

    @Override
    protected PageResult<MarketApp> loadPage(int page) throws Exception {
        OrderStateRequest request = new OrderStateRequest()
                .loadOrderState(page, page == 1 ? "0" : lastId, PAGE_SIZE, tradeType);
        // A null result is treated as failure so it can be dereferenced below.
        if (!request.isSuccess() || request.getResult() == null) {
            throw new IOException(request.getMessage());
        }
        lastId = request.getResult().getLastId() == null ? "0" : request.getResult().getLastId();
        return request.getResult();
    }

    /**
     * 撤销出售中的角色
     */
    public void revokeRecord(MarketApp record) {
        operate(record, OP_REVOKE);
    }

    /**
     * 删除一条交易记录
     */
    public void deleteRecord(MarketApp record) {
        operate(record, OP_DELETE);
    }

    private void operate(final MarketApp record, final int op) {
        // hideLoading is called only on the failure paths; on success, onRecordResult is the
        // view's only signal.
        view.showLoading();
        execute(new Task<CommandRequest>() {
            @Override
            public CommandRequest doInBackground() {
                // The goods id identifies the record, and op is 1 to revoke or 2 to delete.
                return new CommandRequest(CMD_OPERATE_RECORD).send("goodsid", record.getGoodsId(), "op", op);
            }

            @Override
            public void onSuccess(CommandRequest request) {
                if (request.isSuccess()) {
                    // data is trimmed and then parsed as an int. For example, " -2\n" gives -2,
                    // which the view reads as deleted; other values are the record state after a
                    // revoke. The goods id is passed as recordId.
                    view.onRecordResult(record.getGoodsId(), Integer.parseInt(request.data.trim()));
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
