/*
 * Claims a coupon by sending command 10602 with the coupon id, app id and coupon type from a
 * background task, then reports the result both to the view and to the rest of the app.
 * receiveCoupon shows loading before the task is queued. On success the view gets the app id, and
 * an app-wide broadcast carries the couponId and appId extras. On failure loading is hidden and
 * the exception message is shown as a toast.
 */
package module.shared.app.presenter;

import android.content.Intent;

import app.core.framework.util.ToastUtil;
import app.request.CommandRequest;
import lib.core.app.common.constant.ActionConstants;
import lib.core.base.util.BroadcastUtils;
import lib.game.framework.base.Presenter;

/**
 * 领取代金券（命令 10602，每张每人一次）；领到后发出 {@link ActionConstants#ACTION_COUPON_RECEIVED}。
 */
public class CouponPresenter extends Presenter<CouponPresenter.CouponView> {

    public static final int CMD_RECEIVE_COUPON = 10602;

    public interface CouponView {
        void showLoading();

        void hideLoading();

        void onCouponReceived(String appId);
    }

    public CouponPresenter(CouponView view) {
        super(view);
    }

    public void receiveCoupon(final String couponId, final String appId, final int couponType) {
        view.showLoading();
        execute(new Task<CommandRequest>() {
            @Override
            public CommandRequest doInBackground() throws Exception {
                // The arguments after the command alternate between key and value, so the three
                // parameters are sent as couponid, appid and coupontype.
                return new CommandRequest(CMD_RECEIVE_COUPON).call("couponid", couponId, "appid", appId, "coupontype", couponType);
            }

            @Override
            public void onSuccess(CommandRequest result) {
                // The view is told before the broadcast goes out, so the calling page updates even
                // when no receiver is registered.
                view.onCouponReceived(appId);
                Intent intent = new Intent(ActionConstants.ACTION_COUPON_RECEIVED);
                intent.putExtra("couponId", couponId);
                intent.putExtra("appId", appId);
                BroadcastUtils.send(intent);
            }

            @Override
            public void onFailure(Exception e) {
                view.hideLoading();
                ToastUtil.show(e.getMessage());
            }
        });
    }
}
