/*
 * Passes coupon-claimed broadcasts on to the tip view. The constructor registers the receiver for
 * ACTION_COUPON_RECEIVED and release removes it, so every presenter must be released or it keeps
 * listening and keeps its view reachable.
 */
package app.core.client.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import lib.core.app.common.constant.ActionConstants;
import lib.core.base.util.BroadcastUtils;
import lib.game.framework.base.Presenter;

/**
 * 首充券弹框：各页（FirstPayCouponFragment）领到券后告诉弹框（{@link View#onCouponClaimed()}）。
 */
public class FirstPayCouponTipPresenter extends Presenter<FirstPayCouponTipPresenter.View> {

    public interface View {
        void onCouponClaimed();
    }

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // release calls super.release before unregistering, so a broadcast arriving in between
            // is dropped here instead of reaching a view that is being torn down.
            if (!isReleased()) {
                view.onCouponClaimed();
            }
        }
    };

    public FirstPayCouponTipPresenter(View view) {
        super(view);
        BroadcastUtils.registerReceiver(receiver, new IntentFilter(ActionConstants.ACTION_COUPON_RECEIVED));
    }

    @Override
    public void release() {
        super.release();
        BroadcastUtils.unregisterReceiver(receiver);
    }
}
