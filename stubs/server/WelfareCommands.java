package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.ToLongFunction;

import server.BackendServer.Call;
import server.BackendServer.Refusal;

/**
 * The welfare commands that rank or change state: user and invite rankings and the show-name
 * mode, the tasks that earn points and their rewards, the points mall, all coupons by game and
 * the share reward. Points move through {@link ActionCommands#addScore}, so each change is a
 * record of the points ledger (10305).
 */
final class WelfareCommands {

    private static final String[] UNITS = {"", "平台币", "积分", "天", "元"};

    private WelfareCommands() {
    }

    static void register(BackendServer server) {
        server.add(10306, WelfareCommands::userRankings);
        server.add(10307, WelfareCommands::inviteRankings);
        server.add(10308, WelfareCommands::showNameMode);
        server.add(10311, WelfareCommands::tasks);
        server.add(10312, WelfareCommands::taskReward);
        server.add(10314, WelfareCommands::exchange);
        server.add(10605, WelfareCommands::allCoupons);
        server.add(10606, WelfareCommands::shareReward);
    }

    /**
     * type: the users ranked by that field; tips give the rank of ouserid (else the session's
     * user) when on the list.
     */
    static JsonElement userRankings(Call call) {
        int type = Math.max(1, Math.min(UNITS.length - 1, call.num("type", 1)));
        ToLongFunction<JsonObject> figure = figure(call, type);
        List<JsonObject> users = ranked(call, figure);
        String userId = call.str("ouserid");
        boolean other = userId != null && !userId.isEmpty();
        if (!other && call.user() != null) {
            userId = Store.text(call.user(), "userid");
        }
        JsonArray list = new JsonArray();
        String tips = "";
        for (int i = 0; i < users.size(); i++) {
            JsonObject user = users.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("userid", Store.text(user, "userid"));
            row.addProperty("nickname", Store.text(user, "nickname"));
            row.addProperty("avatar", Store.text(user, "avatar"));
            row.addProperty("rank", i + 1);
            row.addProperty("value", figure.applyAsLong(user) + UNITS[type]);
            list.add(row);
            if (Store.text(user, "userid").equals(userId)) {
                tips = (other ? "TA的排名：第" : "我的排名：第") + (i + 1) + "名";
            }
        }
        JsonObject reply = page(call, list, "userid");
        reply.addProperty("tips", tips);
        return reply;
    }

    /**
     * sorttype 0 by the coins earned inviting, 1 by the users invited (the invites collection); a
     * user whose mode is 2 shows as "匿名用户".
     */
    static JsonElement inviteRankings(Call call) {
        List<JsonObject> invites = new ArrayList<>();
        for (JsonElement e : call.store.list("invites")) {
            invites.add(e.getAsJsonObject());
        }
        String field = call.num("sorttype", 0) == 1 ? "count" : "coin";
        invites.sort(Comparator.comparingLong((JsonObject i) -> Store.number(i, field)).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject invite : invites) {
            JsonObject user = call.store.get("users", Store.text(invite, "userid"));
            JsonObject row = new JsonObject();
            row.addProperty("userid", Store.text(user, "userid"));
            row.addProperty("nickname", mode(user) == 2 ? "匿名用户" : Store.text(user, "nickname"));
            row.addProperty("avatar", Store.text(user, "avatar"));
            row.addProperty("rank", list.size() + 1);
            row.addProperty("money", Store.number(invite, "coin"));
            row.addProperty("count", Store.number(invite, "count"));
            list.add(row);
        }
        return page(call, list, "userid");
    }

    /** mode 1 shows the user's name on the invite rankings, 2 hides it; without mode, reads it (0 for a guest). */
    static JsonElement showNameMode(Call call) throws Refusal {
        JsonObject reply = new JsonObject();
        int mode = call.num("mode", 0);
        if (mode == 0) {
            reply.addProperty("mode", call.user() == null ? 0 : mode(call.user()));
            return reply;
        }
        JsonObject user = call.needUser();
        if (mode != 1 && mode != 2) {
            throw new Refusal("参数错误");
        }
        user.addProperty("showname", mode);
        call.message = mode == 1 ? "已展示名字" : "已隐藏名字";
        reply.addProperty("mode", mode);
        return reply;
    }

    /**
     * type: the tasks of that group, each with its status for the user (0 to do, 1 done and the
     * reward waiting, 2 rewarded) and the text of its button; tips = the group's title.
     */
    static JsonElement tasks(Call call) {
        JsonObject user = call.user();
        String type = String.valueOf(call.num("type", 1));
        JsonArray list = new JsonArray();
        for (JsonElement e : call.store.list("tasks")) {
            JsonObject task = e.getAsJsonObject();
            if (!type.equals(Store.text(task, "type"))) {
                continue;
            }
            JsonObject row = task.deepCopy();
            int status = user == null ? 0 : Store.holds(user, "tasks", claimKey(task)) ? 2 : done(call, user, task) ? 1 : 0;
            row.addProperty("status", status);
            row.addProperty("buttontext", status == 0 ? "去完成" : status == 1 ? "领取" : "已完成");
            list.add(row);
        }
        JsonObject reply = page(call, list, "taskid");
        JsonObject group = call.store.find("taskgroups", "type", type);
        reply.addProperty("tips", group == null ? "" : Store.text(group, "title"));
        return reply;
    }

    /** taskid: the reward of a finished task, once (daily tasks once a day). */
    static JsonElement taskReward(Call call) throws Refusal {
        JsonObject user = call.needUser();
        JsonObject task = call.store.find("tasks", "taskid", call.need("taskid", "缺少任务"));
        if (task == null) {
            throw new Refusal("任务不存在");
        }
        if (Store.holds(user, "tasks", claimKey(task))) {
            throw new Refusal("奖励已领取");
        }
        if (!done(call, user, task)) {
            throw new Refusal("任务还没有完成");
        }
        Store.mark(user, "tasks", claimKey(task), true);
        long integral = Store.number(task, "integral");
        ActionCommands.addScore(call, user, integral, "完成任务：" + Store.text(task, "title"));
        call.message = "领取成功，积分+" + integral;
        JsonObject reply = new JsonObject();
        reply.addProperty("score", Store.number(user, "points"));
        return reply;
    }

    /** goodsid: spends the goods' points and gives its coupon. */
    static JsonElement exchange(Call call) throws Refusal {
        JsonObject user = call.needUser();
        JsonObject goods = call.store.find("mallgoods", "goodsid", call.need("goodsid", "请选择商品"));
        if (goods == null) {
            throw new Refusal("商品不存在");
        }
        if (Store.number(goods, "stock") <= 0) {
            throw new Refusal("商品已兑完");
        }
        long cost = Store.number(goods, "integral");
        if (Store.number(user, "points") < cost) {
            throw new Refusal("积分不足");
        }
        goods.addProperty("stock", Store.number(goods, "stock") - 1);
        Store.mark(user, "coupons", Store.text(goods, "couponid"), true);
        ActionCommands.addScore(call, user, -cost, "兑换" + Store.text(goods, "title"));
        call.message = "兑换成功，代金券已放入我的代金券";
        JsonObject reply = new JsonObject();
        reply.addProperty("score", Store.number(user, "points"));
        return reply;
    }

    /** The free coupons grouped by game (CouponItem: appinfo, couponlist), status 1 when the user holds one. */
    static JsonElement allCoupons(Call call) {
        JsonObject user = call.user();
        JsonArray list = new JsonArray();
        for (JsonElement g : call.store.list("games")) {
            JsonArray coupons = new JsonArray();
            String appId = Store.text(g.getAsJsonObject(), "appid");
            for (JsonElement c : call.store.list("coupons")) {
                JsonObject coupon = c.getAsJsonObject();
                if (appId.equals(Store.text(coupon, "appid")) && Store.holds(coupon, "source", "free")) {
                    JsonObject row = coupon.deepCopy();
                    boolean held = user != null && Store.holds(user, "coupons", Store.text(coupon, "couponid"));
                    row.addProperty("status", held ? 1 : 0);
                    coupons.add(row);
                }
            }
            if (coupons.size() > 0) {
                JsonObject item = new JsonObject();
                item.add("appinfo", g);
                item.add("couponlist", coupons);
                list.add(item);
            }
        }
        return page(call, list, "appid");
    }

    /** id: the reward for sharing that promotion, once per user: the coupon the settings name. */
    static JsonElement shareReward(Call call) throws Refusal {
        JsonObject user = call.needUser();
        String id = call.need("id", "缺少活动");
        if (Store.holds(user, "shared", id)) {
            throw new Refusal("已经领取过分享奖励");
        }
        Store.mark(user, "shared", id, true);
        Store.mark(user, "coupons", Store.text(call.store.settings(), "sharecoupon"), true);
        call.message = "分享成功，代金券已发放";
        return new JsonObject();
    }

    /**
     * What a ranking type ranks by: 1 coins, 2 points, 3 days signed in a row, 4 the yuan the user
     * has recharged (paid recharge orders).
     */
    static ToLongFunction<JsonObject> figure(Call call, int type) {
        switch (type) {
            case 1:
                return u -> Store.number(u, "coin");
            case 2:
                return u -> Store.number(u, "points");
            case 3:
                return ActionCommands::streak;
            default:
                return u -> {
                    long cents = 0;
                    for (JsonElement e : call.store.list("payorders")) {
                        JsonObject order = e.getAsJsonObject();
                        if (Store.holds(order, "userid", Store.text(u, "userid")) && Store.number(order, "type") == 2
                                && Store.number(order, "state") == 1) {
                            cents += Store.number(order, "money");
                        }
                    }
                    return cents / 100;
                };
        }
    }

    /** The users, the largest figure first. */
    static List<JsonObject> ranked(Call call, ToLongFunction<JsonObject> figure) {
        List<JsonObject> users = new ArrayList<>();
        for (JsonElement e : call.store.list("users")) {
            users.add(e.getAsJsonObject());
        }
        users.sort(Comparator.comparingLong(figure).reversed());
        return users;
    }

    private static int mode(JsonObject user) {
        return Store.number(user, "showname") == 2 ? 2 : 1;
    }

    /**
     * Whether the user field the task checks is set (for a daily task: set to today); "recharge"
     * checks for a paid recharge.
     */
    private static boolean done(Call call, JsonObject user, JsonObject task) {
        String field = Store.text(task, "check");
        if ("recharge".equals(field)) {
            return figure(call, 4).applyAsLong(user) > 0;
        }
        JsonElement v = user.get(field);
        if (v == null || v.isJsonNull()) {
            return false;
        }
        if (v.isJsonArray()) {
            return v.getAsJsonArray().size() > 0;
        }
        if (Store.number(task, "daily") == 1) {
            return Store.today().equals(v.getAsString());
        }
        return !v.getAsString().isEmpty() && !"0".equals(v.getAsString());
    }

    private static String claimKey(JsonObject task) {
        String id = Store.text(task, "taskid");
        return Store.number(task, "daily") == 1 ? id + "@" + Store.today() : id;
    }

    /** The page asked for (page, pagesize) of the whole list. */
    private static JsonObject page(Call call, JsonArray all, String idKey) {
        int page = Math.max(1, call.num("page", 1));
        int size = call.num("pagesize", all.size());
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * size; size > 0 && i < Math.min(all.size(), page * size); i++) {
            slice.add(all.get(i));
        }
        return Store.page(slice, all.size(), page, size, idKey);
    }
}
