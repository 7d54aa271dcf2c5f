/*
 * Tells the game the result of its order by sending a pay result broadcast holding a result code
 * and the order id.
 */
package core.lib.sdk.common.manager;

import android.content.Intent;

import lib.core.base.util.BroadcastUtils;

/**
 * 把游戏订单的支付结果告诉接入 SDK 的游戏：发出 {@link BroadcastActions#ACTION_PAY_RESULT} 广播。
 */
public class PayUtils {

    /**
     * 用户没有支付就关闭了支付页面
     */
    public static void onPayCancel() {
        // A cancel carries no order id, so the pay_outorderid extra is null.
        send(3, null);
    }

    /**
     * 服务器确认订单已支付
     */
    public static void onPaySuccess(String orderId) {
        send(1, orderId);
    }

    /**
     * Both extras are always put, so receivers can read the same two keys for every result.
     */
    private static void send(int payResult, String orderId) {
        Intent intent = new Intent(BroadcastActions.ACTION_PAY_RESULT);
        intent.putExtra("pay_result", payResult);
        intent.putExtra("pay_outorderid", orderId);
        BroadcastUtils.send(intent);
    }
}
