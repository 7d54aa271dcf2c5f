/*
 * Polls the server for an order's payment state on a shared thread pool and reports the outcome on
 * the main thread through PayCallback. start calls onQuerying on the caller's thread. A worker
 * then queries up to MAX_QUERIES times with a pause between queries. The first failed reply ends
 * with onError and the first paid reply with onSuccess; otherwise onTimeout follows. Each start
 * runs on its own, and reply holds the latest reply from any run.
 */
package lib.core.sdk.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.model.PayOrder;
import core.lib.sdk.common.pay.channel.PayOrderRequest;

/**
 * 确认支付结果：支付方式报告成功后，向服务器查询订单（命令 12116），直到服务器确认已支付。
 * 每隔 {@link #INTERVAL_MILLIS} 查一次，查了 {@link #MAX_QUERIES} 次仍未确认就超时；
 * 查询失败（网络、订单不存在）报错误。回调都在主线程；同一个任务可以再次 start。
 */
public class PayTask {

    public static final int MAX_QUERIES = 3;
    public static final long INTERVAL_MILLIS = 1000;

    /**
     * Shared by all PayTask instances; a cached pool creates threads as needed and reuses idle
     * ones.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public final PayCallback callback;

    /**
     * 服务器最近一次的回复
     */
    public volatile PayOrderRequest reply;

    public PayTask(PayCallback callback) {
        this.callback = callback;
    }

    public void start(final String outOrderId) {
        callback.onQuerying();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < MAX_QUERIES; i++) {
                    // There is no pause before the first query; with 3 queries at 1000 ms, the
                    // last query goes out about 2 seconds after the first.
                    if (i > 0 && !pause()) {
                        // An interrupt during the pause ends polling early and falls through to
                        // onTimeout.
                        break;
                    }
                    reply = new PayOrderRequest().query(outOrderId);
                    // The local copy keeps the posted callback on this query's reply even if reply
                    // is overwritten by a later query or another start.
                    final PayOrderRequest r = reply;
                    // A failed query ends polling at once; only a successful but unpaid reply
                    // leads to another query.
                    if (!r.isSuccess()) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(r.getMessage());
                            }
                        });
                        return;
                    }
                    if (r.isPaid()) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(r.payType, r.scene, r.tradeNo, r.orderId, r.order);
                            }
                        });
                        return;
                    }
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onTimeout();
                    }
                });
            }
        });
    }

    private static boolean pause() {
        try {
            Thread.sleep(INTERVAL_MILLIS);
            return true;
        } catch (InterruptedException e) {
            // Returning false tells the polling loop to stop.
            return false;
        }
    }

    private static void post(Runnable action) {
        // Callbacks posted here are not tied to any page lifecycle and run whenever the main
        // looper reaches them.
        MAIN_HANDLER.post(action);
    }

    public interface PayCallback {

        /**
         * 开始查询（调用 start 的线程）
         */
        void onQuerying();

        void onTimeout();

        /**
         * @param channel       支付方式
         * @param paySource     支付场景
         * @param platOrderId   支付平台的交易号
         * @param outOrderId    订单号
         * @param payResultInfo 订单
         */
        void onSuccess(int channel, int paySource, String platOrderId, String outOrderId, PayOrder payResultInfo);

        void onError(String result);
    }
}
