/*
 * Pages through orders that are still open for a rebate using a cursor. Page 1 always starts from
 * "0", and each later page continues from the last id the previous page returned, so pages must be
 * loaded in order. The first page also sets unappliedCount, and apply lowers it by one for each
 * successful application. The constructor registers a receiver that reloads everything when the
 * login state changes. release unregisters it, so every instance has to be released.
 */
package lib.game.sdk.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.Hashtable;

import app.base.BaseRequest;
import app.model.PageResult;
import app.model.PayOrder;
import app.request.PagedRequest;
import lib.core.app.common.constant.ActionConstants;
import lib.core.base.util.BroadcastUtils;
import lib.game.framework.base.ListPresenter;
import lib.game.framework.base.PageView;

/**
 * 申请返利：列出当前用户还没申请返利的充值（未登录时为空），申请后该充值转入申请记录；
 * 登录状态变化时重新加载。
 */
public class RebateListPresenter extends ListPresenter<RebateListPresenter.RebateListView, PayOrder> {

    /**
     * 可申请返利的充值
     */
    public static final int CMD_REBATE_ORDERS = 10033;

    /**
     * 申请返利
     */
    public static final int CMD_APPLY_REBATE = 10034;

    public static final int PAGE_SIZE = 10;

    public interface RebateListView extends PageView<PayOrder> {
        void onApplied(PayOrder order, String message);

        void onApplyFailed(String message);
    }

    /**
     * 下一页从这一条之后取
     */
    public String lastId = "0";

    /**
     * 未申请的充值数，取到第一页后才有
     */
    public int unappliedCount;

    /**
     * Ignored once the presenter is released. The count is cleared before reloading because the
     * account may have changed, so it reads 0 until the new first page arrives.
     */
    public final BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isReleased()) {
                unappliedCount = 0;
                loadData();
            }
        }
    };

    public RebateListPresenter(RebateListView view) {
        super(view);
        BroadcastUtils.registerReceiver(loginReceiver, new IntentFilter(ActionConstants.ACTION_LOGIN_STATE_CHANGED));
    }

    @Override
    protected PageResult<PayOrder> loadPage(int page) throws Exception {
        PagedRequest<PayOrder> request = new PagedRequest<>();
        // Example: page 1 sends "0". If that page ends at id X, page 2 sends X, and page 3 sends
        // whatever id page 2 ended on.
        request.sendRequest(CMD_REBATE_ORDERS, page, page == 1 ? "0" : lastId, PAGE_SIZE, PayOrder.class);
        // A failed or empty response becomes an exception, so ListPresenter reports the message,
        // and lastId and the count keep their previous values.
        if (!request.isSuccess() || request.getResult() == null) {
            throw new Exception(request.getMessage());
        }
        PageResult<PayOrder> result = request.getResult();
        lastId = result.getLastId();
        // Only the first page's total is kept; later pages leave the count alone.
        if (page == 1) {
            unappliedCount = result.getTotalCount();
        }
        return result;
    }

    public int getUnappliedCount() {
        return unappliedCount;
    }

    /**
     * 申请这笔充值的返利
     */
    public void apply(final PayOrder order) {
        execute(new Task<BaseRequest>() {
            @Override
            public BaseRequest doInBackground() {
                Hashtable<String, Object> params = new Hashtable<>();
                // A one-command batch sent through the paged requests' URL provider.
                params.put("cmd", CMD_APPLY_REBATE);
                params.put("orderid", order.orderId);
                ArrayList<Hashtable<String, Object>> list = new ArrayList<>();
                list.add(params);
                BaseRequest request = new BaseRequest() {
                    @Override
                    public boolean onResponse(int cmd, String param, String error) {
                        setMessage(error);
                        return super.onResponse(cmd, param, error);
                    }
                };
                request.request(new PagedRequest.PagedUrlProvider(), list);
                return request;
            }

            @Override
            public void onSuccess(BaseRequest result) {
                if (result.isSuccess()) {
                    // Math.max stops the count at zero. For example, applying right after a login
                    // reload, while the count is still 0, leaves it at 0.
                    unappliedCount = Math.max(0, unappliedCount - 1);
                    view.onApplied(order, result.getMessage());
                } else {
                    view.onApplyFailed(result.getMessage());
                }
            }

            @Override
            public void onFailure(Exception e) {
                view.onApplyFailed(e.getMessage());
            }
        });
    }

    @Override
    public void release() {
        // After the superclass release, isReleased holds, so the receiver would ignore a broadcast
        // that is already in flight; unregistering then stops any further deliveries.
        super.release();
        BroadcastUtils.unregisterReceiver(loginReceiver);
    }
}
