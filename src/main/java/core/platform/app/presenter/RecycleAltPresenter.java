/*
 * Pages game groups with their sub-accounts for one state (command 12125) and sells a chosen
 * sub-account to the platform. loadPage does the network call and stores lastId as a cursor shared
 * between page calls, so each later page depends on the one loaded before it. sell runs a
 * PurchaseRequest in the background. On success it adds the sale price to the cached coin balance,
 * updates the view and broadcasts ACTION_ACCOUNT_CHANGED.
 */
package core.platform.app.presenter;

import android.content.Intent;

import java.io.IOException;

import app.core.sdk.common.account.AccountManager;
import app.model.PageResult;
import app.request.PagedRequest;
import app.request.PurchaseRequest;
import core.platform.app.common.entity.RecycleAltGroup;
import lib.core.app.common.constant.ActionConstants;
import lib.core.base.util.BroadcastUtils;
import lib.game.framework.base.ListPresenter;
import lib.game.framework.base.PageView;

/**
 * 回收小号：按游戏分组列出我的小号（命令 12125），state 1 为可卖给平台的，4 为已被平台回收、可赎回的；
 * 卖出小号给平台（命令 12114，要短信验证码），卖出后金币增加，发出 ACTION_ACCOUNT_CHANGED（赎回页签列出它）。
 */
public class RecycleAltPresenter extends ListPresenter<RecycleAltPresenter.RecycleAltView, RecycleAltGroup> {

    public static final int CMD_ALTS = 12125;
    public static final int PAGE_SIZE = 10;
    /** 可卖给平台 */
    public static final int STATE_OWNED = 1;
    /** 已被平台回收，可赎回 */
    public static final int STATE_RECYCLED = 4;

    public interface RecycleAltView extends PageView<RecycleAltGroup> {
        String getEmptyText();

        /**
         * 卖出小号的说明（HTML）
         */
        void showTip(String tip);

        void onRequestStart();

        void onRequestFailed();

        void updateCoin();

        /**
         * 卖出成功：pos 组里的第 subPos 个小号已卖出，reason 是服务器的提示
         */
        void onRecycleResult(int subPos, int pos, String reason);

        void showToast(String msg);
    }

    public final int state;
    /**
     * Cursor from the most recently loaded page; page 1 always sends "0" instead, so a refresh
     * restarts paging whatever this holds.
     */
    public String lastId = "0";

    public RecycleAltPresenter(RecycleAltView view, int state) {
        super(view);
        this.state = state;
    }

    @Override
    protected PageResult<RecycleAltGroup> loadPage(int page) throws Exception {
        PagedRequest<RecycleAltGroup> request = new PagedRequest<>();
        request.putParam("state", state);
        request.sendRequest(CMD_ALTS, page, page == 1 ? "0" : lastId, PAGE_SIZE, RecycleAltGroup.class);
        // A null result counts as failure, so the lines below can use it without null checks.
        if (!request.isSuccess() || request.getResult() == null) {
            throw new IOException(request.getMessage());
        }
        final PageResult<RecycleAltGroup> result = request.getResult();
        // A missing cursor falls back to "0", the same value page 1 sends.
        lastId = result.getLastId() == null ? "0" : result.getLastId();
        // The tip is requested only on page 1 of the sellable tab. loadPage does network work, so
        // the view call is posted with runOnMainThread.
        if (page == 1 && state == STATE_OWNED) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // A null tip reaches the view as an empty string.
                    view.showTip(result.getTips() == null ? "" : result.getTips());
                }
            });
        }
        return result;
    }

    /**
     * 卖出小号
     *
     * @param pos      小号所在的组
     * @param subPos   小号在组里的位置
     * @param type     交易类型，2 为卖给平台
     * @param appId    游戏 id
     * @param altId    小号 id
     * @param coin     回收价（金币）
     * @param smsCode  短信验证码
     */
    public void sell(final int pos, final int subPos, final int type, final String appId, final String altId,
                     final String coin, final String smsCode) {
        // The view hears onRequestStart before the request; afterwards it gets onRecycleResult on
        // success or onRequestFailed on refusal or exception.
        view.onRequestStart();
        execute(new Task<PurchaseRequest>() {
            @Override
            public PurchaseRequest doInBackground() {
                // No exception is declared; a server refusal comes back as a request whose
                // isSuccess is false and is handled in onSuccess.
                return new PurchaseRequest().purchase(type, appId, altId, coin, smsCode);
            }

            @Override
            public void onSuccess(PurchaseRequest request) {
                if (request.isSuccess()) {
                    if (AccountManager.isLogin()) {
                        // The sale price is parsed as an integer and added to the cached balance.
                        // For example, 500 coins plus a sale at "120" stores 620. When nobody is
                        // logged in, no balance is written, but updateCoin still runs.
                        AccountManager.setCoin(AccountManager.getUserInfo().getCoin() + Integer.parseInt(coin));
                    }
                    view.updateCoin();
                    view.onRecycleResult(subPos, pos, request.getMessage());
                    // Sent after the view is updated so listeners for ACTION_ACCOUNT_CHANGED
                    // reload account data.
                    BroadcastUtils.send(new Intent(ActionConstants.ACTION_ACCOUNT_CHANGED));
                } else {
                    view.onRequestFailed();
                    view.showToast(request.getMessage());
                }
            }

            @Override
            public void onFailure(Exception e) {
                view.onRequestFailed();
                view.showToast(e.getMessage());
            }
        });
    }
}
