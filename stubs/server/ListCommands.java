package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import server.BackendServer.Call;
import server.BackendServer.Refusal;

/**
 * The list commands: one table row each, naming the collection it reads, the filters its keys
 * drive and the shape of the reply. To answer a new list command, add a row to {@link #TABLE}.
 * <p>
 * Filters: {@code only(field, value)} a fixed value (or an array holding it); {@code by(key,
 * field)} the command's key, when sent (or a fallback value; a value meaning "any" filters
 * nothing), equal to the field or held by it (an array); {@code match(key, fields...)} a keyword
 * found in any of the fields; {@code mine(field)} the logged-in user's id; {@code in(field, set)}
 * / {@code out(field, set)} an id in (or not in) an id set kept on the user (with {@code
 * whose(key)}: on the user the key names, when sent). Lists of the user are empty for a guest.
 * {@code sort(field)} puts the largest first.
 * <p>
 * Shapes: the bare list by default, cut by page/pagesize/lastid when those keys are sent;
 * {@code page()} a PageResult of such a cut; {@code key(name)} an object holding the list under
 * that name; {@code one()} the first item ({@code one().key(name)} wraps it; with {@code by}
 * filters, one of their keys must be sent). {@code put(key, value)} adds a key to an object reply;
 * "@now" is the server time in seconds, "@name" the whole collection.
 * <p>
 * Items: {@code join(key, collection, field)} gives each the list of another collection's items
 * whose field equals its id; {@code embed(key, collection, field)} the item of another collection
 * that its field names; {@code flag(field, set)} 1 when the user's id set holds it, else 0;
 * {@code mark(marker)} hands the item's copy to a command's own marking (the gifts the user holds).
 */
final class ListCommands {

    static final Row[] TABLE = {
            // home, hot tab (HomeDataRequest, ShowListRequest)
            row(10102, "games").only("blocks", "ext").key("list").put("ext", "小编推荐"),
            row(10209, "games").only("blocks", "show").key("list").put("showname", "热门推荐"),
            row(10219, "games").only("blocks", "show").key("list").put("showname", "热门推荐"),
            row(10220, "games").only("blocks", "new").flag("warmupstate", "subscribed").key("list")
                    .put("showname", "新游首发"),
            row(10218, "games").only("blocks", "class").key("list").put("showname", "精选分类"),
            row(10110, "games").by("timetype", "timetype").sort("opentime").key("list").put("servertime", "@now"),
            row(10212, "channels").embed("appinfo", "games", "appid"),
            row(12101, "goods").by("state", "state").sort("time").key("list"),
            row(10210, "banners").only("single", "0"),
            row(10213, "banners").only("single", "1").one().key("banner"),
            row(10221, "games").only("blocks", "topic").key("topicapplist").put("title", "专题推荐"),
            row(10216, "classgroups").join("applist", "games", "classid"),
            row(10222, "sorttypes").key("classlist").put("title", "游戏分类"),
            // home, BT header (HomeMainBtPresenter): rolling messages, message banner, welfare games
            row(10223, "notices").only("kind", "roll"),
            row(10224, "notices").only("kind", "banner"),
            row(10225, "games").only("blocks", "welfare").key("list").put("title", "福利游戏"),
            // game lists and a game's data (FeedListRequest, RecordListRequest, HomeDataRequest)
            row(10205, "games").by("classid", "classid").page(),
            row(10206, "games").only("blocks", "h5").page(),
            row(10207, "games").in("appid", "played").whose("ouserid"),
            row(10101, "games").by("appid", "appid").one().flag("warmupstate", "subscribed")
                    .join("giftlist", "gifts", "appid").join("activitylist", "activities", "appid")
                    .mark(GamesCommands::markHeldGifts),
            row(10103, "servers").by("appid", "appid").sort("opentime").page(),
            row(10104, "gifts").by("appid", "appid").embed("appinfo", "games", "appid")
                    .mark(GamesCommands::markHeld).page(),
            row(10106, "activities").by("appid", "appid").page(),
            // games area: new games, week top 10, themes (10107-10109 in GamesCommands)
            row(10111, "games").only("state", "1").sort("opentime").page(),
            row(10112, "games").only("state", "1").sort("download").page(),
            row(10113, "themes").by("themeid", "themeid").one(),
            row(10114, "games").by("themeid", "themes").flag("warmupstate", "subscribed").page(),
            // search (SearchRequest, KeywordSearchRequest)
            row(10105, "games").match("keyword", "appname", "classname", "simpledesc").flag("warmupstate", "subscribed")
                    .page().put("list2", "@games").put("hotclass", "@sorttypes"),
            row(10208, "searchtags").key("list").put("type", "2"),
            row(12102, "games").only("blocks", "sale").match("keyword", "appname", "classname").page(),
            // comments, strategies, questions (CommentListRequest, UserRecordRequest)
            row(10907, "comments").by("commentid", "commentid").one().embed("appinfo", "games", "appid")
                    .flag("praisestatus", "praised"),
            row(10908, "comments").by("commentid", "parentid", "0").by("appid", "appid").by("strategyid", "strategyid")
                    .sort("time", "sorttype", "1", "praisecount").flag("praisestatus", "praised").page(),
            row(13105, "comments").by("ouserid", "userid").sort("time").embed("appinfo", "games", "appid")
                    .flag("praisestatus", "praised").page(),
            row(10401, "strategies").by("appid", "appid").sort("time").page(),
            row(10402, "strategies").by("strategyid", "strategyid").one().flag("favorstate", "favorites")
                    .flag("praisestate", "strategypraises"),
            row(10404, "strategies").in("strategyid", "favorites").whose("ouserid").page(),
            row(10502, "games").in("appid", "subscribed").whose("ouserid").flag("warmupstate", "subscribed").page(),
            row(10503, "games").only("state", "2").flag("warmupstate", "subscribed").page(),
            row(10701, "questions").by("appid", "appid").sort("time").page(),
            row(10702, "questions").by("questionid", "questionid").one(),
            row(10705, "answers").by("questionid", "questionid").sort("time").page(),
            // trade (OrderStateRequest; 13104 goods detail is in TradeCommands)
            row(12103, "goods").by("appid", "appid", null, "0").by("classid", "classid", null, "0")
                    .by("platform", "platforms", null, "0").only("state", "1").sort("time", "sorttype", "1", "price").page(),
            row(12113, "orders").mine("userid").by("state", "state", null, "0").sort("time").page(),
            row(12123, "alts").mine("userid").by("appid", "appid").only("state", "1").page(),
            // welfare, messages (system messages 10801 and red dots 10012 in MessageCommands)
            row(10305, "integrals").mine("userid").by("type", "type").sort("time").page(),
            row(10310, "taskgroups").page(),
            row(10313, "mallgoods").page(),
            row(10601, "coupons").only("source", "free").out("couponid", "coupons").embed("appinfo", "games", "appid"),
            row(10603, "coupons").in("couponid", "coupons").embed("appinfo", "games", "appid").flag("status", "coupons").page(),
            // SDK screens: service messages, FAQ, recharge records, rebate applications
            row(10802, "servicemsgs").mine("userid").sort("time").page(),
            row(10803, "faqs").page(),
            row(12118, "payorders").mine("userid").only("type", "2").only("state", "1").sort("time").page(),
            row(12119, "rebates").mine("userid").only("state", "1").sort("time").page(),
            // start-up and rebates (SplashPresenter, RebateFragments)
            row(10031, "splashads"),
            row(10033, "rebates").mine("userid").only("state", "0").sort("paytime").page(),
            // account: provinces with their cities (AdPolicy.loadAreaData), banks (BankCardPresenter)
            row(10010, "areas"),
            row(10014, "banks"),
    };

    private ListCommands() {
    }

    static void register(BackendServer server) {
        for (Row row : TABLE) {
            server.add(row.cmd, row);
        }
    }

    static Row row(int cmd, String collection) {
        return new Row(cmd, collection);
    }

    /** One list command. */
    static final class Row implements BackendServer.Command {
        final int cmd;
        final String from;
        private final List<String[]> only = new ArrayList<>();
        private final List<String[]> by = new ArrayList<>();
        private final List<String[]> joins = new ArrayList<>();
        private final List<String[]> embeds = new ArrayList<>();
        private final List<String[]> flags = new ArrayList<>();
        private final List<BiConsumer<Call, JsonObject>> marks = new ArrayList<>();
        private final Map<String, String> put = new LinkedHashMap<>();
        private String matchKey;
        private String[] matchFields;
        private String mine;
        private String[] in;
        private String whose;
        private boolean out;
        private String sort;
        private String[] sortBy;
        private boolean page;
        private boolean one;
        private String key;

        Row(int cmd, String from) {
            this.cmd = cmd;
            this.from = from;
        }

        Row only(String field, String value) {
            only.add(new String[]{field, value});
            return this;
        }

        Row by(String key, String field) {
            return by(key, field, null);
        }

        /** With the value the field must have when the key is not sent. */
        Row by(String key, String field, String fallback) {
            return by(key, field, fallback, null);
        }

        /** And the key's value that filters nothing (state 0: all records). */
        Row by(String key, String field, String fallback, String any) {
            by.add(new String[]{key, field, fallback, any});
            return this;
        }

        Row match(String key, String... fields) {
            matchKey = key;
            matchFields = fields;
            return this;
        }

        Row mine(String field) {
            mine = field;
            return this;
        }

        Row in(String field, String set) {
            in = new String[]{field, set};
            return this;
        }

        /** The in/out id set is the one of the user whose id the key carries, when it is sent. */
        Row whose(String key) {
            whose = key;
            return this;
        }

        Row out(String field, String set) {
            in(field, set);
            out = true;
            return this;
        }

        /** Newest first by a numeric field. */
        Row sort(String field) {
            sort = field;
            return this;
        }

        /** Newest first by another field when the key has the value (sorttype 1 = most praised). */
        Row sort(String field, String key, String value, String byField) {
            sortBy = new String[]{key, value, byField};
            return sort(field);
        }

        Row page() {
            page = true;
            return this;
        }

        Row one() {
            one = true;
            return this;
        }

        Row key(String name) {
            key = name;
            return this;
        }

        Row put(String name, String value) {
            put.put(name, value);
            return this;
        }

        Row join(String name, String collection, String field) {
            joins.add(new String[]{name, collection, field});
            return this;
        }

        /** Gives each item, under name, the item of the collection its field names by id. */
        Row embed(String name, String collection, String field) {
            embeds.add(new String[]{name, collection, field});
            return this;
        }

        /** Sets field to 1 on each item the user's id set holds, else 0 (praisestatus ...). */
        Row flag(String field, String set) {
            flags.add(new String[]{field, set});
            return this;
        }

        /** Lets the marker change each item's copy for the caller. */
        Row mark(BiConsumer<Call, JsonObject> marker) {
            marks.add(marker);
            return this;
        }

        @Override
        public JsonElement run(Call call) throws Refusal {
            if (one && !by.isEmpty() && by.stream().allMatch(f -> call.str(f[0]) == null)) {
                throw new Refusal("缺少参数" + by.get(0)[0]);
            }
            List<JsonObject> items = select(call);
            if (one) {
                if (items.isEmpty()) {
                    throw new Refusal("内容不存在或已删除");
                }
                return wrap(call, items.get(0));
            }
            JsonArray slice = new JsonArray();
            for (JsonObject item : cut(call, items)) {
                slice.add(item);
            }
            if (page) {
                JsonObject reply = Store.page(slice, items.size(), Math.max(1, call.num("page", 1)),
                        call.num("pagesize", items.size()), call.store.idKey(from));
                addPuts(call, reply);
                return reply;
            }
            return wrap(call, slice);
        }

        private List<JsonObject> select(Call call) {
            JsonObject user = call.user();
            String ownerId = whose == null ? null : call.str(whose);
            JsonObject owner = ownerId == null || ownerId.isEmpty() ? user : call.store.get("users", ownerId);
            List<JsonObject> items = new ArrayList<>();
            if (((mine != null && user == null) || (in != null && owner == null)) && !out) {
                return items;
            }
            for (JsonElement e : call.store.list(from)) {
                JsonObject item = e.getAsJsonObject();
                if (keeps(call, user, owner, item)) {
                    items.add(joined(call, user, item));
                }
            }
            if (sort != null) {
                String field = sortBy != null && sortBy[1].equals(call.str(sortBy[0])) ? sortBy[2] : sort;
                items.sort(Comparator.comparingLong((JsonObject i) -> Store.number(i, field)).reversed());
            }
            return items;
        }

        private boolean keeps(Call call, JsonObject user, JsonObject owner, JsonObject item) {
            for (String[] f : only) {
                if (!Store.holds(item, f[0], f[1])) {
                    return false;
                }
            }
            for (String[] f : by) {
                String value = call.str(f[0]);
                value = value == null || value.isEmpty() ? f[2] : value;
                if (value != null && !value.isEmpty() && !value.equals(f[3]) && !Store.holds(item, f[1], value)) {
                    return false;
                }
            }
            if (matchKey != null) {
                String word = call.str(matchKey);
                if (word != null && !word.trim().isEmpty() && !matches(item, word.trim())) {
                    return false;
                }
            }
            if (mine != null && !Store.text(user, "userid").equals(Store.text(item, mine))) {
                return false;
            }
            if (in != null) {
                String id = Store.text(item, in[0]);
                boolean held = owner != null && id != null && Store.holds(owner, in[1], id);
                return held != out;
            }
            return true;
        }

        private boolean matches(JsonObject item, String word) {
            for (String field : matchFields) {
                String text = Store.text(item, field);
                if (text != null && text.toLowerCase().contains(word.toLowerCase())) {
                    return true;
                }
            }
            return false;
        }

        private JsonObject joined(Call call, JsonObject user, JsonObject item) {
            if (joins.isEmpty() && embeds.isEmpty() && flags.isEmpty() && marks.isEmpty()) {
                return item;
            }
            JsonObject copy = item.deepCopy();
            String id = Store.text(item, call.store.idKey(from));
            for (String[] j : joins) {
                JsonArray list = new JsonArray();
                for (JsonElement e : call.store.list(j[1])) {
                    if (id != null && id.equals(Store.text(e.getAsJsonObject(), j[2]))) {
                        list.add(e.deepCopy());
                    }
                }
                copy.add(j[0], list);
            }
            for (String[] e : embeds) {
                copy.add(e[0], call.store.get(e[1], Store.text(item, e[2])));
            }
            for (String[] f : flags) {
                copy.addProperty(f[0], user != null && id != null && Store.holds(user, f[1], id) ? 1 : 0);
            }
            for (BiConsumer<Call, JsonObject> m : marks) {
                m.accept(call, copy);
            }
            return copy;
        }

        /** The page asked for: after the item lastid names, else page (from 1) of pagesize. */
        private List<JsonObject> cut(Call call, List<JsonObject> items) {
            int size = call.num("pagesize", 0);
            if (size <= 0) {
                return items;
            }
            int start = Math.max(0, call.num("page", 1) - 1) * size;
            String lastId = call.str("lastid");
            if (lastId != null && !lastId.isEmpty() && !"0".equals(lastId)) {
                String idKey = call.store.idKey(from);
                for (int i = 0; i < items.size(); i++) {
                    if (lastId.equals(Store.text(items.get(i), idKey))) {
                        start = i + 1;
                    }
                }
            }
            return items.subList(Math.min(start, items.size()), Math.min(start + size, items.size()));
        }

        private JsonElement wrap(Call call, JsonElement value) {
            if (key == null && put.isEmpty()) {
                return value;
            }
            JsonObject reply = new JsonObject();
            if (key != null) {
                reply.add(key, value);
            }
            addPuts(call, reply);
            return reply;
        }

        private void addPuts(Call call, JsonObject reply) {
            for (Map.Entry<String, String> p : put.entrySet()) {
                String v = p.getValue();
                if ("@now".equals(v)) {
                    reply.addProperty(p.getKey(), Store.now());
                } else if (v.startsWith("@")) {
                    reply.add(p.getKey(), call.store.list(v.substring(1)).deepCopy());
                } else if (v.matches("-?\\d+")) {
                    reply.addProperty(p.getKey(), Long.parseLong(v));
                } else {
                    reply.addProperty(p.getKey(), v);
                }
            }
        }
    }
}
