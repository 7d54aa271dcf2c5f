package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import server.BackendServer.Call;
import server.BackendServer.Refusal;

/**
 * Messages and the personal center: the replies others made to the user's comments (comment
 * messages) and a user's public profile with the rankings the personal center shows. The system
 * (10801) and service (10802) messages are rows of {@link ListCommands}; a user's played games
 * are 10207 with ouserid.
 */
final class MessageCommands {

    /** The profile keys anyone may see: no phone, token, balance or password. */
    private static final String[] PUBLIC_KEYS = {"userid", "nickname", "avatar", "vipstatus", "viplevel", "medals"};

    private MessageCommands() {
    }

    static void register(BackendServer server) {
        server.add(10017, MessageCommands::personalCenter);
        server.add(10805, MessageCommands::commentMessages);
        server.add(10012, MessageCommands::redDots);
    }

    /**
     * The red dots: the seed's, and type 4 (the mine tab's message badge) made from the session
     * user's system and comment messages: their count, and the newest of them as the version, so
     * that a badge once seen stays away until a new message comes. A guest's type 4 counts none.
     */
    static JsonElement redDots(Call call) throws Refusal {
        JsonArray dots = new JsonArray();
        for (JsonElement e : call.store.list("reddots")) {
            if (Store.number(e.getAsJsonObject(), "type") != 4) {
                dots.add(e);
            }
        }
        int count = 0;
        String version = "0";
        JsonObject user = call.user();
        if (user != null) {
            String me = Store.text(user, "userid");
            long newest = -1;
            for (JsonElement e : call.store.list("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (me.equals(Store.text(m, "userid"))) {
                    count++;
                    if (Store.number(m, "time") > newest) {
                        newest = Store.number(m, "time");
                        version = me + "-m" + Store.text(m, "id");
                    }
                }
            }
            JsonObject replies = commentMessages(call).getAsJsonObject();
            count += replies.get("total").getAsInt();
            JsonArray list = replies.getAsJsonArray("list");
            if (list.size() > 0 && Store.number(list.get(0).getAsJsonObject(), "time") > newest) {
                version = me + "-c" + Store.text(list.get(0).getAsJsonObject(), "commentid");
            }
        }
        JsonObject badge = new JsonObject();
        badge.addProperty("type", 4);
        badge.addProperty("status", count > 0 ? 1 : 0);
        badge.addProperty("versioncode", version);
        badge.addProperty("count", count);
        dots.add(badge);
        return dots;
    }

    /**
     * ouserid (else the session user): {"userinfo": public profile, "moneyranking",
     * "integralranking", "signranking": the users with the most coins, points and days signed in
     * a row, as the user rankings of types 1 to 3}.
     */
    static JsonElement personalCenter(Call call) throws Refusal {
        String id = call.str("ouserid");
        JsonObject user = id == null || id.isEmpty() ? call.needUser() : call.store.get("users", id);
        if (user == null) {
            throw new Refusal("用户不存在");
        }
        JsonObject profile = new JsonObject();
        for (String key : PUBLIC_KEYS) {
            if (user.has(key)) {
                profile.add(key, user.get(key));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("userinfo", profile);
        reply.add("moneyranking", ranking(call, 1));
        reply.add("integralranking", ranking(call, 2));
        reply.add("signranking", ranking(call, 3));
        return reply;
    }

    /** The users with the most of a figure, most first (pagesize of them, 10): userid, nickname, avatar, rank. */
    private static JsonArray ranking(Call call, int type) {
        List<JsonObject> users = WelfareCommands.ranked(call, WelfareCommands.figure(call, type));
        JsonArray list = new JsonArray();
        for (JsonObject u : users.subList(0, Math.min(users.size(), call.num("pagesize", 10)))) {
            JsonObject item = new JsonObject();
            item.add("userid", u.get("userid"));
            item.add("nickname", u.get("nickname"));
            item.add("avatar", u.get("avatar"));
            item.addProperty("rank", list.size() + 1);
            list.add(item);
        }
        return list;
    }

    /** The replies of others to the session user's comments, newest first, paged by page/pagesize. */
    static JsonElement commentMessages(Call call) throws Refusal {
        String me = Store.text(call.needUser(), "userid");
        Set<String> mine = new HashSet<>();
        for (JsonElement e : call.store.list("comments")) {
            if (me.equals(Store.text(e.getAsJsonObject(), "userid"))) {
                mine.add(Store.text(e.getAsJsonObject(), "commentid"));
            }
        }
        List<JsonObject> replies = new ArrayList<>();
        for (JsonElement e : call.store.list("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (mine.contains(Store.text(c, "parentid")) && !me.equals(Store.text(c, "userid"))) {
                replies.add(c);
            }
        }
        replies.sort(Comparator.comparingLong((JsonObject c) -> Store.number(c, "time")).reversed());
        int page = Math.max(1, call.num("page", 1));
        int size = Math.max(1, call.num("pagesize", 20));
        JsonArray slice = new JsonArray();
        replies.stream().skip((long) (page - 1) * size).limit(size).forEach(slice::add);
        return Store.page(slice, replies.size(), page, size, "commentid");
    }
}
