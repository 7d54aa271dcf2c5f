package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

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
 * messages (10801) are listed as a row of {@link ListCommands} would list them, the service
 * messages (10802) are one; a user's played games are 10207 with ouserid. A fetch of either list
 * of the message centre marks the user's messages seen, and the badge counts the unseen ones.
 */
final class MessageCommands {

    /** The profile keys anyone may see: no phone, token, balance or password. */
    private static final String[] PUBLIC_KEYS = {"userid", "nickname", "avatar", "vipstatus", "viplevel", "medals"};

    private MessageCommands() {
    }

    static void register(BackendServer server) {
        server.add(10017, MessageCommands::personalCenter);
        ListCommands.Row messages = ListCommands.row(10801, "messages").mine("userid").sort("time").page();
        server.add(10801, call -> {
            markSeen(call);
            return messages.run(call);
        });
        server.add(10805, call -> {
            markSeen(call);
            return commentMessages(call);
        });
        server.add(10012, MessageCommands::redDots);
    }

    /**
     * The red dots: the seed's, and type 4 (the mine tab's message badge) made from the session
     * user's system and comment messages: the count of those not seen (listed after the user's
     * last fetch of the message centre's lists), and the newest of all as the version, so that a
     * badge once seen stays away until a new message comes. A guest's type 4 counts none.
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
            JsonArray seen = user.has("seenmessages") ? user.getAsJsonArray("seenmessages") : new JsonArray();
            long newest = -1;
            for (String key : messageKeys(call, user)) {
                count += seen.contains(new JsonPrimitive(key)) ? 0 : 1;
            }
            for (JsonElement e : call.store.list("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (me.equals(Store.text(m, "userid")) && Store.number(m, "time") > newest) {
                    newest = Store.number(m, "time");
                    version = me + "-m" + Store.text(m, "id");
                }
            }
            List<JsonObject> replies = replies(call);
            if (!replies.isEmpty() && Store.number(replies.get(0), "time") > newest) {
                version = me + "-c" + Store.text(replies.get(0), "commentid");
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
        call.needUser();
        List<JsonObject> replies = replies(call);
        int page = Math.max(1, call.num("page", 1));
        int size = Math.max(1, call.num("pagesize", 20));
        JsonArray slice = new JsonArray();
        replies.stream().skip((long) (page - 1) * size).limit(size).forEach(slice::add);
        return Store.page(slice, replies.size(), page, size, "commentid");
    }

    /** The replies of others to the session user's comments, newest first; none for a guest. */
    private static List<JsonObject> replies(Call call) {
        List<JsonObject> replies = new ArrayList<>();
        JsonObject user = call.user();
        if (user == null) {
            return replies;
        }
        String me = Store.text(user, "userid");
        Set<String> mine = new HashSet<>();
        for (JsonElement e : call.store.list("comments")) {
            if (me.equals(Store.text(e.getAsJsonObject(), "userid"))) {
                mine.add(Store.text(e.getAsJsonObject(), "commentid"));
            }
        }
        for (JsonElement e : call.store.list("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (mine.contains(Store.text(c, "parentid")) && !me.equals(Store.text(c, "userid"))) {
                replies.add(c);
            }
        }
        replies.sort(Comparator.comparingLong((JsonObject c) -> Store.number(c, "time")).reversed());
        return replies;
    }

    /** The session user's system messages ("m" id) and the replies to their comments ("c" commentid). */
    private static List<String> messageKeys(Call call, JsonObject user) {
        List<String> keys = new ArrayList<>();
        for (JsonElement e : call.store.list("messages")) {
            if (Store.text(user, "userid").equals(Store.text(e.getAsJsonObject(), "userid"))) {
                keys.add("m" + Store.text(e.getAsJsonObject(), "id"));
            }
        }
        for (JsonObject c : replies(call)) {
            keys.add("c" + Store.text(c, "commentid"));
        }
        return keys;
    }

    /** A fetch of the message centre's lists: the user has seen every message there is now. */
    private static void markSeen(Call call) {
        JsonObject user = call.user();
        if (user != null) {
            JsonArray seen = new JsonArray();
            messageKeys(call, user).forEach(seen::add);
            user.add("seenmessages", seen);
        }
    }
}
