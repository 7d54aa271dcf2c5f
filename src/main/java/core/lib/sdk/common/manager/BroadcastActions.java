/*
 * Names the broadcast actions that SDK screens use to signal one another, each built from the
 * shared prefix.
 */
package core.lib.sdk.common.manager;

/**
 * SDK 页面之间的广播 Action（通过 BroadcastUtils 发送与接收）
 */
public class BroadcastActions {

    /**
     * Every action below starts with this prefix, so they do not clash with other apps' actions.
     */
    public static final String PREFIX = "com.brivivia.sdk.action.";

    /**
     * 账号资料已更新（如换绑手机）
     */
    public static final String ACCOUNT_UPDATED = PREFIX + "ACCOUNT_UPDATED";

    /**
     * 平台币余额变化
     */
    public static final String ACTION_BALANCE_CHANGED = PREFIX + "BALANCE_CHANGED";

    /**
     * 分享代金券成功，extra "couponId"
     */
    public static final String ACTION_COUPON_SHARED = PREFIX + "COUPON_SHARED";

    public static final String ACTION_GIFT_INFO = PREFIX + "GIFT_INFO";

    /**
     * Received by FloatConfig, which stores the icon as shown.
     */
    public static final String ACTION_SHOW_FLOAT = PREFIX + "SHOW_FLOAT";

    /**
     * Received by FloatConfig, which stores the icon as hidden.
     */
    public static final String ACTION_HIDE_FLOAT = PREFIX + "HIDE_FLOAT";

    public static final String ACTION_SUB_ACCOUNT_CHOSEN = PREFIX + "SUB_ACCOUNT_CHOSEN";

    /**
     * 游戏订单的支付结果（PayUtils 发出），extra "pay_result"（1 成功，3 取消）、"pay_outorderid"
     */
    public static final String ACTION_PAY_RESULT = PREFIX + "PAY_RESULT";
}
