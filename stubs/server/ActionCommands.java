package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import server.BackendServer.Call;
import server.BackendServer.Refusal;

/**
 * Commands that change what the lists show or compute their reply: sign-in and lottery (score),
 * comments and praises, favourites and subscriptions, coupons, the alt-account trade and the
 * update check. What they store, the rows of {@link ListCommands} list afterwards.
 */
final class ActionCommands {

    private static final Random RANDOM = new Random();

    private ActionCommands() {
    }

    static void register(BackendServer server) {
        server.add(10011, ActionCommands::checkUpdate);
        server.add(10115, ActionCommands::rankings);
        server.add(10301, ActionCommands::lotteryInfo);
        server.add(10302, ActionCommands::draw);
        server.add(10303, call -> signInfo(call, call.needUser()));
        server.add(10304, ActionCommands::sign);
        server.add(10905, ActionCommands::deleteComment);
        server.add(10906, ActionCommands::postComment);
        server.add(10909, ActionCommands::praiseComment);
        server.add(10403, call -> toggle(call, "strategies", "strategyid", "favorites", "favorites"));
        server.add(10501, call -> toggle(call, "games", "appid", "subscribed", "warmups"));
        server.add(10602, ActionCommands::receiveCoupon);
        server.add(12114, ActionCommands::tradeAlt);
    }

    /** versioncode of the app: the seed's update when it is newer, else no data. */
    static JsonElement checkUpdate(Call call) {
        JsonObject update = call.store.settings().getAsJsonObject("update");
        if (Store.number(update, "versioncode") > call.num("versioncode", 0)) {
            return update;
        }
        call.message = "当前已是最新版本";
        return JsonNull.INSTANCE;
    }

    /**
     * The home rankings (HomeRankData) for rankclass 5: best sellers, newest, most downloaded;
     * pagesize each. Another rankclass is one ranking's page (1 best sellers, 4 newest, 2 most
     * downloaded), of one class when a classid other than "0" is sent.
     */
    static JsonElement rankings(Call call) {
        int rankClass = call.num("rankclass", 5);
        if (rankClass != 5) {
            String field = rankClass == 1 ? "paycount" : rankClass == 4 ? "opentime" : "download";
            String classId = call.str("classid");
            List<JsonObject> games = new ArrayList<>();
            for (JsonElement e : call.store.list("games")) {
                JsonObject game = e.getAsJsonObject();
                if (classId == null || "0".equals(classId) || classId.equals(Store.text(game, "classid"))) {
                    games.add(game);
                }
            }
            games.sort(Comparator.comparingLong((JsonObject g) -> Store.number(g, field)).reversed());
            int page = Math.max(1, call.num("page", 1));
            int size = call.num("pagesize", 10);
            JsonArray slice = new JsonArray();
            games.stream().skip((long) (page - 1) * size).limit(size).forEach(slice::add);
            return Store.page(slice, games.size(), page, size, "appid");
        }
        JsonObject reply = new JsonObject();
        String[][] lists = {{"sellwelllist", "paycount"}, {"newgamelist", "opentime"}, {"downloadlist", "download"}};
        for (String[] list : lists) {
            List<JsonObject> games = new ArrayList<>();
            for (JsonElement e : call.store.list("games")) {
                games.add(e.getAsJsonObject());
            }
            games.sort(Comparator.comparingLong((JsonObject g) -> Store.number(g, list[1])).reversed());
            JsonArray top = new JsonArray();
            games.stream().limit(call.num("pagesize", 10)).forEach(top::add);
            reply.add(list[0], top);
        }
        return reply;
    }

    /** The prizes and the cost; a guest sees them with no points (drawing needs the login). */
    static JsonElement lotteryInfo(Call call) {
        JsonObject user = call.user();
        JsonObject reply = new JsonObject();
        reply.addProperty("score", user == null ? 0 : Store.number(user, "points"));
        reply.addProperty("cost", Store.number(call.store.settings(), "lotterycost"));
        reply.add("rule", call.store.settings().get("lotteryrule"));
        reply.add("list", call.store.list("prizes"));
        return reply;
    }

    /** One draw: spends the cost, picks a prize by weight, adds its score. */
    static JsonElement draw(Call call) throws Refusal {
        JsonObject user = call.needUser();
        long cost = Store.number(call.store.settings(), "lotterycost");
        if (Store.number(user, "points") < cost) {
            throw new Refusal("积分不足");
        }
        JsonArray prizes = call.store.list("prizes");
        long total = 0;
        for (JsonElement p : prizes) {
            total += Store.number(p.getAsJsonObject(), "weight");
        }
        long pick = (long) (RANDOM.nextDouble() * total);
        int index = 0;
        while (index < prizes.size() - 1 && (pick -= Store.number(prizes.get(index).getAsJsonObject(), "weight")) >= 0) {
            index++;
        }
        JsonObject prize = prizes.get(index).getAsJsonObject();
        long gain = Store.number(prize, "score");
        addScore(call, user, -cost, "积分抽奖");
        user.addProperty("drawdate", Store.today());
        if (gain > 0) {
            addScore(call, user, gain, "抽奖获得" + Store.text(prize, "name"));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("index", index);
        reply.addProperty("score", Store.number(user, "points"));
        reply.addProperty("tip", gain > 0 ? "恭喜获得" + Store.text(prize, "name") : "谢谢参与，再接再厉");
        return reply;
    }

    /** Today's state: total score, the day's score (tomorrow's once signed), the 7-day table. */
    static JsonElement signInfo(Call call, JsonObject user) {
        JsonArray scores = call.store.settings().getAsJsonArray("signscores");
        boolean signed = Store.today().equals(Store.text(user, "signdate"));
        int streak = streak(user);
        int done = signed ? (streak - 1) % scores.size() + 1 : streak % scores.size();
        JsonArray days = new JsonArray();
        for (int i = 0; i < scores.size(); i++) {
            JsonObject day = new JsonObject();
            day.addProperty("day", i + 1);
            day.addProperty("score", scores.get(i).getAsInt());
            day.addProperty("status", i < done ? 1 : 0);
            days.add(day);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("nums", Store.number(user, "points"));
        reply.addProperty("score", scores.get(streak % scores.size()).getAsInt());
        reply.add("rule", call.store.settings().get("signrule"));
        reply.addProperty("state", "已连续签到<font color='#ff7200'>" + streak + "</font>天");
        reply.addProperty("status", signed ? 1 : 0);
        reply.add("list", days);
        return reply;
    }

    /** Once a day: the score of the streak's day is added. */
    static JsonElement sign(Call call) throws Refusal {
        JsonObject user = call.needUser();
        if (Store.today().equals(Store.text(user, "signdate"))) {
            throw new Refusal("您今天已签到，请勿重复签到");
        }
        JsonArray scores = call.store.settings().getAsJsonArray("signscores");
        int streak = streak(user);
        int score = scores.get(streak % scores.size()).getAsInt();
        user.addProperty("signdays", streak + 1);
        user.addProperty("signdate", Store.today());
        addScore(call, user, score, "每日签到");
        call.message = "签到成功，积分+" + score;
        return signInfo(call, user);
    }

    /** Days signed in a row up to today or yesterday; 0 once a day was missed. */
    static int streak(JsonObject user) {
        String last = Store.text(user, "signdate");
        String yesterday = LocalDate.now().minusDays(1).toString();
        return Store.today().equals(last) || yesterday.equals(last) ? (int) Store.number(user, "signdays") : 0;
    }

    /** Adds (or spends) points with a record of the ledger: type 0 income, 2 expense. */
    static void addScore(Call call, JsonObject user, long score, String title) {
        user.addProperty("points", Store.number(user, "points") + score);
        JsonObject record = new JsonObject();
        record.addProperty("userid", Store.text(user, "userid"));
        record.addProperty("title", title);
        record.addProperty("integral", score);
        record.addProperty("type", score >= 0 ? 0 : 2);
        record.addProperty("time", Store.now());
        call.store.insert("integrals", record);
    }

    /**
     * content with appid and star for a comment on a game, strategyid for one on a strategy, or
     * commentid for a reply.
     */
    static JsonElement postComment(Call call) throws Refusal {
        JsonObject user = call.needUser();
        String content = call.need("content", "请输入评论内容");
        JsonObject comment = new JsonObject();
        String parentId = call.str("commentid");
        if (parentId != null && !parentId.isEmpty()) {
            JsonObject parent = call.store.get("comments", parentId);
            if (parent == null) {
                throw new Refusal("评论不存在或已删除");
            }
            parent.addProperty("replies", Store.number(parent, "replies") + 1);
            comment.addProperty("appid", Store.text(parent, "appid"));
            comment.addProperty("strategyid", Store.text(parent, "strategyid"));
            comment.addProperty("parentid", parentId);
        } else if (call.str("strategyid") != null) {
            if (call.store.get("strategies", call.str("strategyid")) == null) {
                throw new Refusal("攻略不存在");
            }
            comment.addProperty("strategyid", call.str("strategyid"));
            comment.addProperty("parentid", "0");
        } else {
            String appId = call.need("appid", "缺少游戏");
            if (call.store.get("games", appId) == null) {
                throw new Refusal("游戏不存在");
            }
            comment.addProperty("appid", appId);
            comment.addProperty("parentid", "0");
            comment.addProperty("star", Math.max(1, Math.min(5, call.num("star", 5))));
        }
        comment.addProperty("userid", Store.text(user, "userid"));
        comment.addProperty("nickname", Store.text(user, "nickname"));
        comment.addProperty("avatar", Store.text(user, "avatar"));
        comment.add("userinfo", GamesCommands.author(user));
        comment.addProperty("content", content);
        comment.addProperty("time", Store.now());
        comment.addProperty("praisecount", 0);
        comment.addProperty("replies", 0);
        call.store.insert("comments", comment);
        Pages.link(call.store, comment);
        GamesCommands.rate(call.store, Store.text(comment, "appid"));
        call.message = "评论成功";
        return comment;
    }

    /** commentid: the user's own comment goes, with its replies. */
    static JsonElement deleteComment(Call call) throws Refusal {
        JsonObject user = call.needUser();
        String id = call.need("commentid", "缺少评论");
        JsonObject comment = call.store.get("comments", id);
        if (comment == null) {
            throw new Refusal("评论不存在或已删除");
        }
        if (!Store.text(user, "userid").equals(Store.text(comment, "userid"))) {
            throw new Refusal("只能删除自己的评论");
        }
        JsonArray comments = call.store.list("comments");
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject c = comments.get(i).getAsJsonObject();
            if (c == comment || id.equals(Store.text(c, "parentid"))) {
                comments.remove(i);
            }
        }
        JsonObject parent = call.store.get("comments", Store.text(comment, "parentid"));
        if (parent != null) {
            parent.addProperty("replies", Store.number(parent, "replies") - 1);
        }
        GamesCommands.rate(call.store, Store.text(comment, "appid"));
        call.message = "删除成功";
        return JsonNull.INSTANCE;
    }

    /** commentid: one praise per user. */
    static JsonElement praiseComment(Call call) throws Refusal {
        JsonObject user = call.needUser();
        String id = call.need("commentid", "缺少评论");
        JsonObject comment = call.store.get("comments", id);
        if (comment == null) {
            throw new Refusal("评论不存在或已删除");
        }
        if (Store.holds(user, "praised", id)) {
            throw new Refusal("您已经赞过了");
        }
        Store.mark(user, "praised", id, true);
        comment.addProperty("praisecount", Store.number(comment, "praisecount") + 1);
        JsonObject reply = new JsonObject();
        reply.addProperty("praisecount", Store.number(comment, "praisecount"));
        return reply;
    }

    /**
     * Turns the user's mark on an item on or off (state 1 / 0 when sent, else the other way) and
     * counts it on the item; the list rows show the marked items.
     */
    static JsonElement toggle(Call call, String collection, String key, String set, String count) throws Refusal {
        JsonObject user = call.needUser();
        String id = call.need(key, "缺少参数" + key);
        JsonObject item = call.store.get(collection, id);
        if (item == null) {
            throw new Refusal("内容不存在或已删除");
        }
        boolean had = Store.holds(user, set, id);
        boolean on = call.num("state", had ? 0 : 1) == 1;
        Store.mark(user, set, id, on);
        item.addProperty(count, Math.max(0, Store.number(item, count) + (on == had ? 0 : on ? 1 : -1)));
        JsonObject reply = new JsonObject();
        reply.addProperty("state", on ? 1 : 0);
        reply.addProperty(count, Store.number(item, count));
        return reply;
    }

    /** couponid: once per user. */
    static JsonElement receiveCoupon(Call call) throws Refusal {
        JsonObject user = call.needUser();
        String id = call.need("couponid", "缺少优惠券");
        JsonObject coupon = call.store.get("coupons", id);
        if (coupon == null) {
            throw new Refusal("优惠券不存在");
        }
        if (Store.holds(user, "coupons", id)) {
            throw new Refusal("您已领取过该优惠券");
        }
        Store.mark(user, "coupons", id, true);
        call.message = "领取成功";
        return coupon;
    }

    /**
     * The alt-account trade: state 2 sells the user's alt account altid of game dataid to the
     * platform for its price in coins (coin must match it), checked by the SMS code sent to the
     * user's phone. The alt is then recycled (state 4, see TradeCommands) and the user's record of
     * it reads "sold".
     */
    static JsonElement tradeAlt(Call call) throws Refusal {
        JsonObject user = call.needUser();
        if (call.num("state", 0) != 2) {
            throw new Refusal("不支持的交易类型");
        }
        JsonObject alt = call.store.get("alts", call.need("altid", "请选择小号"));
        if (alt == null || !Store.text(user, "userid").equals(Store.text(alt, "userid"))
                || !call.need("dataid", "请选择游戏").equals(Store.text(alt, "appid")) || Store.number(alt, "state") != 1) {
            throw new Refusal("该小号不可回收");
        }
        if (Store.number(alt, "price") != call.num("coin", -1)) {
            throw new Refusal("回收价格已变动，请刷新后重试");
        }
        AccountCommands.checkCode(call, Store.text(user, "phone"), call.need("smscode", "请输入短信验证码"));
        alt.addProperty("state", 4);
        user.addProperty("coin", Store.number(user, "coin") + Store.number(alt, "price"));
        JsonObject order = new JsonObject();
        order.addProperty("userid", Store.text(user, "userid"));
        order.addProperty("appid", Store.text(alt, "appid"));
        order.addProperty("title", "平台回收小号" + Store.text(alt, "altnickname"));
        order.addProperty("price", Store.number(alt, "price"));
        order.addProperty("state", 3);
        order.addProperty("time", Store.now());
        // keyed apart from the goods ids that sale records share with their goods
        order.addProperty("goodsid", "alt" + Store.text(alt, "altid"));
        call.store.list("orders").add(order);
        call.message = "回收成功，获得" + Store.number(alt, "price") + "平台币";
        return JsonNull.INSTANCE;
    }
}
