/*
 * Sends pay and query commands for an order, each as a one-item command list, and copies the
 * reply's fields into public fields on the same object. pay builds the order from the method,
 * scene, amount, and the goods and coupon when given; query asks for the state of an existing
 * order id. Both return this, so the call can be chained to read the fields.
 */
package core.lib.sdk.common.pay.channel;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Hashtable;

import app.base.BaseRequest;
import app.model.PayOrder;
import app.request.PagedRequest;
import lib.core.sdk.entity.PayParams;

/**
 * 支付订单的请求：下单支付（命令 12115）和查询订单（命令 12116）。回复是订单：PayOrder 的字段，
 * 加上 pay_result（1 已支付，2 未支付）、paytype、type（支付场景）、tradeno（支付平台的交易号）、
 * balance（支付后的余额，元）和 coin（金币数）。
 */
public class PayOrderRequest extends BaseRequest {

    public static final int CMD_PAY = 12115;
    public static final int CMD_QUERY = 12116;

    /**
     * 1 已支付，2 未支付；没有回复时为 0
     */
    public int payResult;
    /**
     * Payment method echoed by the server; 0 when missing.
     */
    public int payType;
    public int scene;
    public String orderId;
    public String tradeNo;
    /**
     * Balance after paying, in yuan; 0 when missing.
     */
    public float balance;
    public int coin;
    /**
     * The same reply parsed by Gson as a whole order.
     */
    public PayOrder order;

    /**
     * 用支付方式 channel 为场景 scene（1 订单支付，2 充值，4 购买角色）下单并支付
     */
    public PayOrderRequest pay(int channel, int scene, PayParams params) {
        Hashtable<String, Object> command = new Hashtable<>();
        command.put("cmd", CMD_PAY);
        command.put("paytype", channel);
        command.put("type", scene);
        command.put("amount", params.getAmount());
        // The goods id is left out when null.
        if (params.getGoodsId() != null) {
            command.put("goodsid", params.getGoodsId());
        }
        // The coupon id is left out when null or empty, so "" never reaches the server.
        if (params.getCouponId() != null && !params.getCouponId().isEmpty()) {
            command.put("couponid", params.getCouponId());
        }
        return send(command);
    }

    /**
     * 向服务器查询订单的支付结果
     */
    public PayOrderRequest query(String orderId) {
        Hashtable<String, Object> command = new Hashtable<>();
        command.put("cmd", CMD_QUERY);
        // A null order id is sent as an empty string so the key is always there.
        command.put("orderid", orderId == null ? "" : orderId);
        return send(command);
    }

    public boolean isPaid() {
        // Only 1 counts as paid; 2 (unpaid) and 0 (no reply) both count as not paid.
        return payResult == 1;
    }

    private PayOrderRequest send(Hashtable<String, Object> command) {
        // The request API takes a list of commands, so the single command is wrapped in a list of
        // one.
        ArrayList<Hashtable<String, Object>> list = new ArrayList<>();
        list.add(command);
        request(new PagedRequest.PagedUrlProvider(), list);
        return this;
    }

    @Override
    public boolean onResponse(int cmd, String param, String error) {
        try {
            // A reply that is not a JSON object throws here and is reported as a server data
            // error.
            JSONObject reply = new JSONObject(param);
            // optInt gives 0 when a key is missing, so a missing pay_result reads as 0 and isPaid
            // is false.
            payResult = reply.optInt("pay_result");
            payType = reply.optInt("paytype");
            scene = reply.optInt("type");
            orderId = reply.optString("orderid");
            tradeNo = reply.optString("tradeno");
            balance = (float) reply.optDouble("balance", 0);
            coin = reply.optInt("coin");
            // Parses the same reply text again, so order holds the PayOrder fields beside the flat
            // fields above.
            order = new Gson().fromJson(param, PayOrder.class);
            // The error text from the reply is kept as the message even though the request counts
            // as successful.
            setMessage(error);
            setSuccess(true);
        } catch (JSONException e) {
            setMessage("服务器数据异常");
            setSuccess(false);
        }
        return true;
    }

    @Override
    public boolean onError(int cmd, int errCode, String error) {
        // Keeps the server's error text for the caller and marks the request as failed.
        setMessage(error);
        setSuccess(false);
        return true;
    }
}
