/*
 * Starts a payment by opening the pay channel page for a result, after checking that a user is
 * logged in and the amount is positive. The payment method, the scene and the amount with its
 * coupon go in as extras under the keys below. The page that started the payment must match
 * REQUEST_CODE in onActivityResult to read the outcome.
 */
package core.lib.sdk.common.pay.channel;

import android.app.Activity;
import android.content.Intent;

import app.core.framework.util.ToastUtil;
import app.core.sdk.common.account.AccountManager;
import core.lib.sdk.entity.PayInfo;
import lib.core.sdk.entity.PayParams;

import com.brivivia.sdk.ui.activity.PayChannelActivity;

/**
 * 发起支付：打开支付渠道页面 {@link PayChannelActivity}，由它向服务器下单并用所选方式支付。
 * 结果作为请求码 {@link #REQUEST_CODE} 的 Activity 结果（RESULT_OK）交回发起支付的页面：
 * pay_result（1 成功，2 失败，3 取消）、pay_msg、pay_outorderid（订单号）、pay_type（支付方式）。
 * <p>
 * channel 是支付方式（32 支付宝，33 微信，34 平台币余额），scene 是支付场景（1 订单支付，
 * 2 平台币充值，4 购买角色）。
 */
public class PayLauncher {

    /**
     * Must be unique among the caller's own request codes, or its onActivityResult cannot tell
     * this result apart.
     */
    public static final int REQUEST_CODE = 16;

    public static final String EXTRA_CHANNEL = "pay_channel";
    public static final String EXTRA_SCENE = "pay_scene";
    public static final String EXTRA_PARAMS = "pay_params";

    /**
     * 支付游戏传来的订单（金额和选用的代金券）
     */
    public static boolean startPay(Activity activity, int channel, int scene, PayInfo payInfo) {
        // Copies only the amount in cents and the coupon id from the game's order; other PayParams
        // fields keep their defaults.
        PayParams params = new PayParams();
        params.setAmount(payInfo.getMoney());
        params.setCouponId(payInfo.getCouponId());
        return startPay(activity, channel, scene, params);
    }

    /**
     * 开始支付；未登录或金额不对时提示并返回 false，支付页面打开后返回 true
     */
    public static boolean startPay(Activity activity, int channel, int scene, PayParams params) {
        // The login check runs first, so a logged-out user sees the login hint even when the
        // amount is also wrong.
        if (!AccountManager.isLogin()) {
            ToastUtil.show("请先登录");
            return false;
        }
        // Zero and negative amounts are rejected before the page opens.
        if (params.getAmount() <= 0) {
            ToastUtil.show("支付金额有误");
            return false;
        }
        Intent intent = new Intent(activity, PayChannelActivity.class);
        intent.putExtra(EXTRA_CHANNEL, channel);
        intent.putExtra(EXTRA_SCENE, scene);
        intent.putExtra(EXTRA_PARAMS, params);
        // Opens the page from the given activity, so the result goes back to that activity.
        activity.startActivityForResult(intent, REQUEST_CODE);
        return true;
    }
}
