package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.BackendServer.Call;
import server.BackendServer.Refusal;

/**
 * Payments. Alipay (32) and WeChat (33) are outside payments that cannot be made here: their
 * orders stay unpaid, answered with pay_result 2 (failure), unless a test calls
 * {@link BackendServer#setOrderPaid(String)}. Balance (34) is the app's own ledger (the user's
 * balance, in cents like all amounts): it pays at once when the balance covers the amount.
 * An order is kept with the keys of the app's PayOrder (id, money, time); a coupon given with it
 * takes its discount off the money and counts as used once the order is paid.
 */
final class PayCommands {

    static final int ALIPAY = 32;
    static final int WECHAT = 33;
    static final int BALANCE = 34;

    private PayCommands() {
    }

    static void register(BackendServer server) {
        server.add(12115, PayCommands::pay);
        server.add(12116, PayCommands::query);
    }

    /**
     * paytype, amount (cents), type (1 pays an order, 2 recharges the balance, 3 redeems an alt
     * account, 4 buys a role; see TradeCommands), goodsid, couponid.
     */
    static JsonElement pay(Call call) throws Refusal {
        JsonObject user = call.needUser();
        int payType = call.num("paytype", 0);
        int amount = call.num("amount", 0);
        int type = call.num("type", 1);
        if (payType != ALIPAY && payType != WECHAT && payType != BALANCE) {
            throw new Refusal("请选择支付方式");
        }
        if (amount <= 0) {
            throw new Refusal("支付金额有误");
        }
        if (payType == BALANCE && type == 2) {
            throw new Refusal("余额不能用于充值");
        }
        String couponId = call.str("couponid");
        int money = amount;
        if (couponId != null && !couponId.isEmpty()) {
            if (payType == BALANCE) {
                throw new Refusal("余额支付不能使用代金券");
            }
            money -= SdkCommands.discount(user, call.store.get("coupons", couponId), amount);
        }
        TradeCommands.checkPayment(call, user, type, call.str("goodsid"), money);
        if (payType == BALANCE && cents(user) < money) {
            throw new Refusal("余额不足");
        }
        JsonObject order = new JsonObject();
        order.addProperty("userid", Store.text(user, "userid"));
        order.addProperty("username", Store.text(user, "username"));
        order.addProperty("paytype", payType);
        order.addProperty("money", money);
        order.addProperty("type", type);
        order.addProperty("goodsid", call.str("goodsid"));
        order.addProperty("couponid", couponId);
        order.addProperty("state", 0);
        order.addProperty("time", Store.now());
        order.addProperty("id", call.store.insert("payorders", order));
        if (payType == BALANCE) {
            setCents(user, cents(user) - money);
            settle(call.store, order);
        }
        return result(call, order);
    }

    /** orderid: the order's state as the billing side knows it. */
    static JsonElement query(Call call) throws Refusal {
        JsonObject user = call.needUser();
        JsonObject order = call.store.get("payorders", call.need("orderid", "缺少订单号"));
        if (order == null || !Store.text(user, "userid").equals(Store.text(order, "userid"))) {
            throw new Refusal("订单不存在");
        }
        return result(call, order);
    }

    static void markPaid(Store store, String orderId) {
        JsonObject order = store.get("payorders", orderId);
        if (order == null) {
            throw new IllegalArgumentException("no order " + orderId);
        }
        if (Store.number(order, "state") == 0) {
            settle(store, order);
            if (Store.number(order, "type") == 2) {
                JsonObject user = store.get("users", Store.text(order, "userid"));
                setCents(user, cents(user) + Store.number(order, "money"));
            }
        }
    }

    /** The order is paid: it gets the billing side's trade number and uses up its coupon. */
    private static void settle(Store store, JsonObject order) {
        order.addProperty("state", 1);
        order.addProperty("tradeno", "T" + Store.text(order, "orderid"));
        String couponId = Store.text(order, "couponid");
        if (couponId != null && !couponId.isEmpty()) {
            Store.mark(store.get("users", Store.text(order, "userid")), "usedcoupons", couponId, true);
        }
        TradeCommands.settle(store, order);
    }

    private static JsonObject result(Call call, JsonObject order) {
        boolean paid = Store.number(order, "state") == 1;
        call.message = paid ? "支付成功" : "支付未完成";
        JsonObject user = call.store.get("users", Store.text(order, "userid"));
        JsonObject reply = order.deepCopy();
        reply.addProperty("pay_result", paid ? 1 : 2);
        reply.addProperty("balance", cents(user) / 100f);
        reply.addProperty("coin", Store.number(user, "coin"));
        return reply;
    }

    static long cents(JsonObject user) {
        return Store.number(user, "balance");
    }

    private static void setCents(JsonObject user, long cents) {
        user.addProperty("balance", cents);
    }
}
