package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import server.BackendServer.Call;
import server.BackendServer.Refusal;

/**
 * The games area's commands that compute: the open-server table by day, gift codes (and the gifts
 * the caller holds), strategy praises and questions and answers; the games' scores from their
 * comments; and the game packages to download. Seed servers name their day relative to today
 * ({@code dayoffset}, {@code clock}); when the server starts they get their opening time and each
 * game lists its servers ({@code serverlist}).
 */
final class GamesCommands {

    private static final Random RANDOM = new SecureRandom();

    /** The path under which game packages are downloaded. */
    static final String PACKAGES = "/packages/";

    private GamesCommands() {
    }

    static void register(BackendServer server) {
        placeServers(server.store);
        for (String collection : new String[]{"comments", "answers"}) {
            for (JsonElement e : server.store.list(collection)) {
                JsonObject item = e.getAsJsonObject();
                item.add("userinfo", author(item));
            }
        }
        for (JsonElement g : server.store.list("games")) {
            rate(server.store, Store.text(g.getAsJsonObject(), "appid"));
        }
        server.add(10107, GamesCommands::openServers);
        server.add(10108, GamesCommands::receiveGift);
        server.add(10109, GamesCommands::myGifts);
        server.add(10405, GamesCommands::praiseStrategy);
        server.add(10703, GamesCommands::submitQa);
        server.add(10704, GamesCommands::myQa);
    }

    /**
     * Gives each game that installs (online, no H5 address) the address of its package here
     * (base + appid + ".apk") and the package's MD5 (filehash, the key of its download); so too
     * the app of the update offered.
     */
    static void placePackages(Store store, String base) {
        List<JsonObject> apps = new ArrayList<>();
        store.list("games").forEach(g -> apps.add(g.getAsJsonObject()));
        apps.add(store.settings().getAsJsonObject("update").getAsJsonObject("appinfo"));
        for (JsonObject game : apps) {
            String h5 = Store.text(game, "h5url");
            if (Store.number(game, "state") == 1 && (h5 == null || h5.isEmpty())) {
                String name = Store.text(game, "appid") + ".apk";
                game.addProperty("packageaddress", base + name);
                try {
                    byte[] md5 = MessageDigest.getInstance("MD5").digest(packageBytes(name));
                    game.addProperty("filehash", String.format("%032x", new BigInteger(1, md5)));
                } catch (NoSuchAlgorithmException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** A game's package: its name repeated to 256 KB (the stand-in has no real packages). */
    static byte[] packageBytes(String name) {
        byte[] bytes = new byte[256 * 1024];
        byte[] text = name.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = text[i % text.length];
        }
        return bytes;
    }

    /** GET PACKAGES + name: the package (whole; a Range asked for is not served). */
    static void sendPackage(HttpExchange ex) throws IOException {
        byte[] bytes = packageBytes(ex.getRequestURI().getPath().substring(PACKAGES.length()));
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The game's score as the comment list's header reads it (starinfo): ascore the mean of the
     * stars of its comments on a 10-point scale, and each number of stars' share of them (0..1);
     * none while no comment rates it.
     */
    static void rate(Store store, String appId) {
        JsonObject game = store.get("games", appId);
        if (game == null) {
            return;
        }
        int[] counts = new int[6];
        int total = 0;
        for (JsonElement e : store.list("comments")) {
            int star = (int) Store.number(e.getAsJsonObject(), "star");
            if (appId.equals(Store.text(e.getAsJsonObject(), "appid")) && star >= 1 && star <= 5) {
                counts[star]++;
                total++;
            }
        }
        game.remove("starinfo");
        if (total > 0) {
            JsonObject info = new JsonObject();
            String[] keys = {"onestar", "twostar", "threestar", "fourstar", "fivestar"};
            int stars = 0;
            for (int star = 1; star <= 5; star++) {
                stars += star * counts[star];
                info.addProperty(keys[star - 1], (float) counts[star] / total);
            }
            info.addProperty("ascore", String.format(Locale.ROOT, "%.1f", 2.0 * stars / total));
            game.add("starinfo", info);
        }
    }

    /** The author of a comment or answer as the app reads it (CommentInfo.userinfo): id, nickname, avatar. */
    static JsonObject author(JsonObject user) {
        JsonObject author = new JsonObject();
        for (String key : new String[]{"userid", "nickname", "avatar"}) {
            author.add(key, user.get(key));
        }
        return author;
    }

    /** Gives each seed server its opening time (today + dayoffset at clock) and each game its servers. */
    static void placeServers(Store store) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        for (JsonElement e : store.list("servers")) {
            JsonObject server = e.getAsJsonObject();
            if (server.has("dayoffset")) {
                String[] clock = Store.text(server, "clock").split(":");
                Calendar day = dayStart((int) Store.number(server, "dayoffset"));
                day.add(Calendar.MINUTE, Integer.parseInt(clock[0]) * 60 + Integer.parseInt(clock[1]));
                server.addProperty("opentime", day.getTimeInMillis() / 1000);
                server.addProperty("servertimestring", format.format(day.getTime()));
            }
        }
        for (JsonElement g : store.list("games")) {
            JsonObject game = g.getAsJsonObject();
            game.add("serverlist", servers(store, Store.text(game, "appid"), Long.MIN_VALUE, Long.MAX_VALUE));
        }
    }

    private static Calendar dayStart(int offset) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, offset);
        return day;
    }

    /** The game's servers opening in [from, to) seconds, earliest first. */
    private static JsonArray servers(Store store, String appId, long from, long to) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.list("servers")) {
            JsonObject s = e.getAsJsonObject();
            long time = Store.number(s, "opentime");
            if (appId != null && appId.equals(Store.text(s, "appid")) && time >= from && time < to) {
                list.add(s);
            }
        }
        list.sort((a, b) -> Long.compare(Store.number(a, "opentime"), Store.number(b, "opentime")));
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    /** type 0 today, 1 tomorrow, other yesterday: the games with servers opening that day, each with those servers. */
    static JsonElement openServers(Call call) {
        int type = call.num("type", 0);
        long from = dayStart(type == 0 ? 0 : type == 1 ? 1 : -1).getTimeInMillis() / 1000;
        JsonArray games = new JsonArray();
        for (JsonElement g : call.store.list("games")) {
            JsonArray servers = servers(call.store, Store.text(g.getAsJsonObject(), "appid"), from, from + 86400);
            if (servers.size() > 0) {
                JsonObject game = g.getAsJsonObject().deepCopy();
                game.add("serverlist", servers);
                games.add(game);
            }
        }
        return slice(games, call);
    }

    private static JsonObject slice(JsonArray all, Call call) {
        int page = Math.max(1, call.num("page", 1));
        int size = call.num("pagesize", Math.max(1, all.size()));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            list.add(all.get(i));
        }
        return Store.page(list, all.size(), page, size, "id");
    }

    /** giftid: the user's code of the gift, made on the first receipt (status 1 = still to be had). */
    static JsonElement receiveGift(Call call) throws Refusal {
        JsonObject user = call.needUser();
        JsonObject gift = call.store.get("gifts", call.need("giftid", "缺少礼包"));
        if (gift == null) {
            throw new Refusal("礼包不存在");
        }
        JsonObject code = userCode(call, user, Store.text(gift, "giftid"));
        if (code == null) {
            if (Store.number(gift, "status") != 1) {
                throw new Refusal("礼包已领完");
            }
            code = new JsonObject();
            code.addProperty("giftid", Store.text(gift, "giftid"));
            code.addProperty("userid", Store.text(user, "userid"));
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < 12; i++) {
                text.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(RANDOM.nextInt(32)));
            }
            code.addProperty("code", text.toString());
            call.store.insert("giftcodes", code);
            call.message = "领取成功";
        } else {
            call.message = "您已领取过该礼包";
        }
        return received(gift, code);
    }

    private static JsonObject userCode(Call call, JsonObject user, String giftId) {
        for (JsonElement e : call.store.list("giftcodes")) {
            JsonObject code = e.getAsJsonObject();
            if (giftId.equals(Store.text(code, "giftid")) && Store.text(user, "userid").equals(Store.text(code, "userid"))) {
                return code;
            }
        }
        return null;
    }

    /** A gift the caller has received shows as received (status 2), with the caller's code. */
    static void markHeld(Call call, JsonObject gift) {
        JsonObject user = call.user();
        JsonObject code = user == null ? null : userCode(call, user, Store.text(gift, "giftid"));
        if (code != null) {
            gift.addProperty("status", 2);
            gift.addProperty("code", Store.text(code, "code"));
        }
    }

    /** The gifts of a game's detail (giftlist) as the caller holds them. */
    static void markHeldGifts(Call call, JsonObject game) {
        for (JsonElement gift : game.getAsJsonArray("giftlist")) {
            markHeld(call, gift.getAsJsonObject());
        }
    }

    private static JsonObject received(JsonObject gift, JsonObject code) {
        JsonObject copy = gift.deepCopy();
        copy.addProperty("status", 2);
        copy.addProperty("code", Store.text(code, "code"));
        return copy;
    }

    /** The gifts the user received, with their codes and games, newest first. */
    static JsonElement myGifts(Call call) throws Refusal {
        JsonObject user = call.needUser();
        JsonArray list = new JsonArray();
        JsonArray codes = call.store.list("giftcodes");
        for (int i = codes.size() - 1; i >= 0; i--) {
            JsonObject code = codes.get(i).getAsJsonObject();
            JsonObject gift = call.store.get("gifts", Store.text(code, "giftid"));
            if (gift != null && Store.text(user, "userid").equals(Store.text(code, "userid"))) {
                JsonObject item = received(gift, code);
                item.add("appinfo", call.store.get("games", Store.text(gift, "appid")));
                list.add(item);
            }
        }
        return slice(list, call);
    }

    /** strategyid: one praise per user. */
    static JsonElement praiseStrategy(Call call) throws Refusal {
        JsonObject user = call.needUser();
        String id = call.need("strategyid", "缺少攻略");
        JsonObject strategy = call.store.get("strategies", id);
        if (strategy == null) {
            throw new Refusal("攻略不存在");
        }
        if (Store.holds(user, "strategypraises", id)) {
            throw new Refusal("点赞1次就够啦~");
        }
        Store.mark(user, "strategypraises", id, true);
        strategy.addProperty("praisecount", Store.number(strategy, "praisecount") + 1);
        JsonObject reply = new JsonObject();
        reply.addProperty("praisecount", Store.number(strategy, "praisecount"));
        return reply;
    }

    /** content with questionid answers that question, with appid asks a new one about the game. */
    static JsonElement submitQa(Call call) throws Refusal {
        JsonObject user = call.needUser();
        String content = call.need("content", "请输入内容");
        JsonObject item = new JsonObject();
        item.addProperty("userid", Store.text(user, "userid"));
        item.addProperty("time", Store.now());
        String questionId = call.str("questionid");
        if (questionId != null && !questionId.isEmpty()) {
            JsonObject question = call.store.get("questions", questionId);
            if (question == null) {
                throw new Refusal("问题不存在或已删除");
            }
            question.addProperty("answercount", Store.number(question, "answercount") + 1);
            item.addProperty("questionid", questionId);
            item.add("userinfo", author(user));
            item.addProperty("content", content);
            call.store.insert("answers", item);
            call.message = "回答成功";
        } else {
            String appId = call.need("appid", "缺少游戏");
            if (call.store.get("games", appId) == null) {
                throw new Refusal("游戏不存在");
            }
            item.addProperty("appid", appId);
            item.addProperty("questiontitle", content);
            item.addProperty("answercount", 0);
            call.store.insert("questions", item);
            call.message = "提问成功";
        }
        return item;
    }

    /** mode 1 the questions a user asked, 2 those the user answered; ouserid, else the session user. */
    static JsonElement myQa(Call call) throws Refusal {
        String userId = call.str("ouserid");
        if (userId == null || userId.isEmpty()) {
            userId = Store.text(call.needUser(), "userid");
        }
        boolean asked = call.num("mode", 1) == 1;
        JsonArray list = new JsonArray();
        for (JsonElement e : call.store.list("questions")) {
            JsonObject q = e.getAsJsonObject();
            boolean mine = asked ? userId.equals(Store.text(q, "userid")) : answered(call.store, userId, Store.text(q, "questionid"));
            if (mine) {
                list.add(q);
            }
        }
        return slice(list, call);
    }

    private static boolean answered(Store store, String userId, String questionId) {
        for (JsonElement e : store.list("answers")) {
            JsonObject a = e.getAsJsonObject();
            if (userId.equals(Store.text(a, "userid")) && questionId.equals(Store.text(a, "questionid"))) {
                return true;
            }
        }
        return false;
    }
}
