/*
 * Reports whether a payment channel id is switched on by checking the channel list held by
 * AppDataManager.
 */
package lib.app.sdk.core.pay.channel;

import java.util.List;

import lib.game.sdk.common.data.AppDataManager;

/**
 * 支付方式：支付宝 32、微信 33、平台币余额 34。全局配置的 paychannels 列出开通的方式，
 * 没有下发时全部开通。
 */
public class PayChannel {

    public static final int ALIPAY = 32;
    public static final int WECHAT = 33;
    public static final int BALANCE = 34;

    public static boolean isEnabled(int channel) {
        List<Integer> channels = AppDataManager.getInstance().getPayChannels();
        // null means the list was not sent, so every id counts as enabled. An empty list disables
        // all of them. A list of [32, 34] makes isWechatEnabled return false.
        return channels == null || channels.contains(channel);
    }

    public static boolean isAlipayEnabled() {
        return isEnabled(ALIPAY);
    }

    public static boolean isWechatEnabled() {
        return isEnabled(WECHAT);
    }

    public static boolean isBalancePayEnabled() {
        return isEnabled(BALANCE);
    }
}
