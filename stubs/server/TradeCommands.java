package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer.Call;
import server.BackendServer.Refusal;

/**
 * The trade commands that change state or compute: goods detail, a player's sale application,
 * alt accounts to recycle or redeem (grouped by game), cancelling an unpaid order, renaming a
 * bought role, revoking or deleting a trade record.
 * <p>
 * Payments of a role (type 4) or of an alt's redemption (type 3) are checked and settled here
 * for PayCommands.
 * <p>
 * States: goods "1" on sale, "3" sold, "4" off sale; a user's trade record (collection orders,
 * one per goods and user) 1 bought, 2 selling, 3 sold, 4 revoked; an alt account 1 with its user,
 * 2 on sale, 4 recycled by the platform (status 1: its time to redeem is over).
 */
final class TradeCommands {

    private TradeCommands() {
    }

    static void register(BackendServer server) {
        server.add(13104, TradeCommands::goodsDetail);
        server.add(12124, TradeCommands::applySale);
        server.add(12125, TradeCommands::recycleAlts);
        server.add(12120, TradeCommands::cancelOrder);
        server.add(12121, TradeCommands::renameRole);
        server.add(12122, TradeCommands::operateRecord);
    }

    /** dataid: {goods, tips} with the buyer's notes. */
    static JsonElement goodsDetail(Call call) throws Refusal {
        JsonObject goods = call.store.get("goods", call.need("dataid", "缺少参数dataid"));
        if (goods == null) {
            throw new Refusal("内容不存在或已删除");
        }
        JsonObject reply = new JsonObject();
        reply.add("goods", goods);
        reply.add("tips", call.store.settings("tradetexts").get("buytips"));
        return reply;
    }

    /**
     * appid, altid (a role of the user's in that game), servername, price (yuan), title, desc,
     * pwd: the role goes on the market and the user's record of it reads "selling".
     */
    static JsonElement applySale(Call call) throws Refusal {
        JsonObject user = call.needUser();
        String appId = call.need("appid", "请选择游戏");
        JsonObject alt = call.store.get("alts", call.need("altid", "请选择角色"));
        if (alt == null || !Store.text(user, "userid").equals(Store.text(alt, "userid"))
                || !appId.equals(Store.text(alt, "appid")) || Store.number(alt, "state") != 1) {
            throw new Refusal("该角色不可出售");
        }
        String serverName = call.need("servername", "请输入区服");
        int price = call.num("price", 0);
        if (price <= 0) {
            throw new Refusal("请输入正确的出售价格");
        }
        JsonObject game = call.store.get("games", appId);
        JsonObject goods = new JsonObject();
        goods.addProperty("userid", Store.text(user, "userid"));
        goods.addProperty("appid", appId);
        goods.addProperty("appname", game == null ? "" : Store.text(game, "appname"));
        goods.addProperty("icon", game == null ? "" : Store.text(game, "icon"));
        goods.addProperty("imageurl", "");
        goods.addProperty("title", call.need("title", "请输入商品标题"));
        goods.addProperty("price", price);
        goods.addProperty("oldprice", price);
        goods.addProperty("rolename", Store.text(alt, "altnickname"));
        goods.addProperty("altid", Store.text(alt, "altid"));
        goods.addProperty("servername", serverName);
        goods.addProperty("desc", call.str("desc"));
        goods.add("imgs", new JsonArray());
        goods.addProperty("state", "1");
        goods.addProperty("time", Store.now());
        String goodsId = call.store.insert("goods", goods);
        JsonObject record = goods.deepCopy();
        record.addProperty("state", "2");
        // the second password stays on the seller's own record, for the buyer once sold
        record.addProperty("pwd", call.str("pwd"));
        call.store.list("orders").add(record);
        alt.addProperty("state", 2);
        call.message = "提交成功，角色已上架出售";
        JsonObject reply = new JsonObject();
        reply.addProperty("goodsid", goodsId);
        return reply;
    }

    /** state 1 (to recycle) or 4 (to redeem), page, pagesize: the user's alts grouped by game. */
    static JsonElement recycleAlts(Call call) throws Refusal {
        JsonObject user = call.needUser();
        String state = String.valueOf(call.num("state", 1));
        Map<String, JsonArray> byGame = new LinkedHashMap<>();
        for (JsonElement e : call.store.list("alts")) {
            JsonObject alt = e.getAsJsonObject();
            if (Store.text(user, "userid").equals(Store.text(alt, "userid")) && state.equals(Store.text(alt, "state"))) {
                byGame.computeIfAbsent(Store.text(alt, "appid"), k -> new JsonArray()).add(alt);
            }
        }
        List<JsonObject> groups = new ArrayList<>();
        for (Map.Entry<String, JsonArray> g : byGame.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("appid", g.getKey());
            group.add("appinfo", call.store.get("games", g.getKey()));
            group.add("altaccountlist", g.getValue());
            groups.add(group);
        }
        int size = call.num("pagesize", Math.max(1, groups.size()));
        int page = Math.max(1, call.num("page", 1));
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(groups.size(), page * size); i++) {
            slice.add(groups.get(i));
        }
        JsonObject reply = Store.page(slice, groups.size(), page, size, "appid");
        if ("1".equals(state)) {
            reply.add("tips", call.store.settings("tradetexts").get("recycletips"));
        }
        return reply;
    }

    /** orderid, goodsid: the user's unpaid order of the goods is cancelled. */
    static JsonElement cancelOrder(Call call) throws Refusal {
        JsonObject user = call.needUser();
        JsonObject order = call.store.get("payorders", call.need("orderid", "缺少订单号"));
        if (order == null || !Store.text(user, "userid").equals(Store.text(order, "userid"))
                || !call.need("goodsid", "缺少商品").equals(Store.text(order, "goodsid"))) {
            throw new Refusal("订单不存在");
        }
        if (Store.number(order, "state") == 1) {
            throw new Refusal("订单已支付");
        }
        order.addProperty("state", -1);
        call.message = "订单已取消";
        return JsonNull.INSTANCE;
    }

    /** goodsid, rolename: the buyer renames the role they bought. */
    static JsonElement renameRole(Call call) throws Refusal {
        JsonObject user = call.needUser();
        JsonObject record = record(call, user, call.need("goodsid", "缺少商品"));
        if (record == null || Store.number(record, "state") != 1) {
            throw new Refusal("只能修改已购买的角色");
        }
        String name = call.need("rolename", "请输入新的小号名称");
        record.addProperty("rolename", name);
        call.message = "修改成功";
        return JsonNull.INSTANCE;
    }

    /**
     * goodsid, op: 1 revokes a sale that is on (the goods leave the market, the role returns to
     * the user), 2 deletes a record that is not selling. Replies the record's state, -2 when
     * deleted.
     */
    static JsonElement operateRecord(Call call) throws Refusal {
        JsonObject user = call.needUser();
        String goodsId = call.need("goodsid", "缺少商品");
        JsonObject record = record(call, user, goodsId);
        if (record == null) {
            throw new Refusal("交易记录不存在");
        }
        boolean selling = Store.number(record, "state") == 2;
        if (call.num("op", 0) == 2) {
            if (selling) {
                throw new Refusal("出售中的角色请先撤销");
            }
            call.store.list("orders").remove(record);
            call.message = "已删除";
            return new JsonPrimitive(-2);
        }
        if (!selling) {
            throw new Refusal("该角色不在出售中");
        }
        record.addProperty("state", "4");
        JsonObject goods = call.store.get("goods", goodsId);
        if (goods != null) {
            goods.addProperty("state", "4");
            JsonObject alt = call.store.get("alts", Store.text(goods, "altid"));
            if (alt != null) {
                alt.addProperty("state", 1);
            }
        }
        call.message = "已撤销";
        return new JsonPrimitive(4);
    }

    /**
     * A payment for trade (type 4 buys the role goodsid, 3 redeems the alt account goodsid) must
     * pay its price for something that can be had.
     */
    static void checkPayment(Call call, JsonObject user, int type, String goodsId, long money) throws Refusal {
        if (type == 4) {
            JsonObject goods = call.store.get("goods", goodsId);
            if (goods == null || !"1".equals(Store.text(goods, "state"))) {
                throw new Refusal("该角色已售出或已下架");
            }
            if (Store.text(user, "userid").equals(Store.text(goods, "userid"))) {
                throw new Refusal("不能购买自己出售的角色");
            }
            checkPrice(goods, money);
        } else if (type == 3) {
            JsonObject alt = call.store.get("alts", goodsId);
            if (alt == null || !Store.text(user, "userid").equals(Store.text(alt, "userid"))
                    || Store.number(alt, "state") != 4 || Store.number(alt, "status") == 1) {
                throw new Refusal("该小号不可赎回");
            }
            checkPrice(alt, money);
        }
    }

    private static void checkPrice(JsonObject item, long money) throws Refusal {
        if (Store.number(item, "price") * 100 != money) {
            throw new Refusal("支付金额有误");
        }
    }

    /**
     * A trade payment is paid: a bought role is sold (the seller's record reads sold, the buyer's
     * bought, the alt account moves to the buyer); a redeemed alt account returns to its user.
     */
    static void settle(Store store, JsonObject order) {
        int type = (int) Store.number(order, "type");
        String userId = Store.text(order, "userid");
        if (type == 4) {
            JsonObject goods = store.get("goods", Store.text(order, "goodsid"));
            goods.addProperty("state", "3");
            goods.addProperty("time", Store.now());
            for (JsonElement e : store.list("orders")) {
                JsonObject record = e.getAsJsonObject();
                if (Store.text(goods, "goodsid").equals(Store.text(record, "goodsid"))) {
                    record.addProperty("state", "3");
                }
            }
            JsonObject bought = goods.deepCopy();
            bought.addProperty("userid", userId);
            bought.addProperty("state", "1");
            store.list("orders").add(bought);
            JsonObject alt = store.get("alts", Store.text(goods, "altid"));
            if (alt != null) {
                alt.addProperty("userid", userId);
                alt.addProperty("state", 1);
            }
        } else if (type == 3) {
            store.get("alts", Store.text(order, "goodsid")).addProperty("state", 1);
        }
    }

    private static JsonObject record(Call call, JsonObject user, String goodsId) {
        for (JsonElement e : call.store.list("orders")) {
            JsonObject record = e.getAsJsonObject();
            if (goodsId.equals(Store.text(record, "goodsid"))
                    && Store.text(user, "userid").equals(Store.text(record, "userid"))) {
                return record;
            }
        }
        return null;
    }
}
