/*
 * Wraps PayTask to confirm one order and adapts its PayCallback to the narrower PayQueryCallback.
 * Each query call builds a new PayTask, stores it in task and starts it with the order id. The
 * success handler reads the coin count from that stored task's reply.
 */
package core.platform.sdk.pay;

import app.model.PayOrder;
import lib.core.sdk.task.PayTask;

/**
 * 查询一笔支付（如赎回小号）的结果，与 {@link PayTask} 一样向服务器确认订单，
 * 成功时给出实付金额（分）和账号的金币数。回调都在主线程；同一个任务可以再次 query。
 */
public class PayQueryTask {

    public final PayQueryCallback callback;
    /**
     * Replaced on every query; onSuccess reads reply.coin from whatever task this field holds at
     * that moment.
     */
    public PayTask task;

    public PayQueryTask(PayQueryCallback callback) {
        this.callback = callback;
    }

    public void query(String orderId) {
        task = new PayTask(new PayTask.PayCallback() {
            @Override
            public void onQuerying() {
                callback.onStart();
            }

            @Override
            public void onTimeout() {
                callback.onTimeout();
            }

            @Override
            public void onSuccess(int channel, int paySource, String platOrderId, String outOrderId, PayOrder order) {
                // money comes from the order and coin from the PayTask reply; the channel and
                // paySource values are dropped.
                callback.onSuccess(order.money, task.reply.coin, platOrderId, outOrderId, order);
            }

            @Override
            public void onError(String result) {
                callback.onError(result);
            }
        });
        task.start(orderId);
    }

    public interface PayQueryCallback {

        void onStart();

        /**
         * @param money      实付金额（分）
         * @param coin       账号的金币数
         * @param tradeNo    支付平台的交易号
         * @param outOrderId 订单号
         */
        void onSuccess(int money, int coin, String tradeNo, String outOrderId, PayOrder order);

        void onError(String reason);

        void onTimeout();
    }
}
