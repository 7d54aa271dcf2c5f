package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import server.BackendServer.Call;
import server.BackendServer.Refusal;

/**
 * The start-up and home commands that compute their reply: the global config, the mine tab's data
 * (entrances, tips and the three user rankings) and applying for a recharge's rebate.
 */
final class HomeCommands {

    private HomeCommands() {
    }

    static void register(BackendServer server) {
        server.add(10009, HomeCommands::config);
        server.add(10032, HomeCommands::mine);
        server.add(10034, HomeCommands::applyRebate);
    }

    /** The seed's config; rechargecount is the logged-in user's paid orders. */
    static JsonElement config(Call call) {
        JsonObject config = call.store.settings().getAsJsonObject("config").deepCopy();
        JsonObject user = call.user();
        int paid = 0;
        for (JsonElement e : call.store.list("payorders")) {
            JsonObject order = e.getAsJsonObject();
            if (user != null && Store.text(user, "userid").equals(Store.text(order, "userid"))
                    && Store.number(order, "state") == 1) {
                paid++;
            }
        }
        config.addProperty("rechargecount", paid);
        return config;
    }

    /**
     * The entrances by group, the tips for a logged-in user (VIP, sharing) and the top users by
     * coins, points and sign-in streak.
     */
    static JsonElement mine(Call call) {
        JsonObject user = call.user();
        JsonObject reply = new JsonObject();
        JsonArray common = new JsonArray();
        JsonArray more = new JsonArray();
        for (JsonElement e : call.store.list("mineentrances")) {
            ("more".equals(Store.text(e.getAsJsonObject(), "group")) ? more : common).add(e);
        }
        reply.add("commonlist", common);
        reply.add("morelist", more);
        JsonObject tips = call.store.settings().getAsJsonObject("minetips");
        if (user != null) {
            reply.add("sharegmtip", tips.get("sharegmtip"));
            reply.add("viptip", tips.get(Store.number(user, "viplevel") > 0 ? "viptipvip" : "viptip"));
        }
        reply.add("moneyranklist", ranking(call, 1));
        reply.add("integralranklist", ranking(call, 2));
        reply.add("signranklist", ranking(call, 3));
        return reply;
    }

    /** The users ranked as the user rankings of that type (10306) rank them. */
    private static JsonArray ranking(Call call, int type) {
        JsonArray list = new JsonArray();
        for (JsonObject u : WelfareCommands.ranked(call, WelfareCommands.figure(call, type))) {
            JsonObject item = new JsonObject();
            item.add("userid", u.get("userid"));
            item.add("nickname", u.get("nickname"));
            item.add("avatar", u.get("avatar"));
            item.addProperty("rank", list.size() + 1);
            list.add(item);
        }
        return list;
    }

    /** orderid of the user's recharge not yet applied; afterwards it is an applied record. */
    static JsonElement applyRebate(Call call) throws Refusal {
        JsonObject user = call.needUser();
        JsonObject order = call.store.get("rebates", call.need("orderid", "缺少订单号"));
        if (order == null || !Store.text(user, "userid").equals(Store.text(order, "userid"))) {
            throw new Refusal("订单不存在");
        }
        if (Store.number(order, "state") != 0) {
            throw new Refusal("该订单已申请过返利");
        }
        order.addProperty("state", 1);
        order.addProperty("time", Store.now());
        String remark = call.str("remark");
        if (remark != null) {
            order.addProperty("remark", remark);
        }
        call.message = "返利申请已提交，请等待审核";
        return JsonNull.INSTANCE;
    }
}
