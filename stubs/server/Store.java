package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

/**
 * The stand-in's data: the collections of {@code server/seed.json} (games, servers, gifts,
 * comments, strategies, questions, activities, goods, coupons, messages, users ...), loaded fresh
 * for each server and changed in memory by the commands. Items are sent as they are stored, so
 * their keys are the JSON keys of the app's model classes; a few keys the models do not read
 * (a user's password and id sets, a game's {@code blocks}) steer the server only.
 */
final class Store {

    private final JsonObject data;

    private Store(JsonObject data) {
        this.data = data;
    }

    static Store load() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IllegalStateException("server/seed.json is not on the classpath");
            }
            return new Store(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A collection; an absent one starts empty. */
    JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** All the data, every collection and setting. */
    JsonObject all() {
        return data;
    }

    /** Server settings: scores, costs, rule texts. */
    JsonObject settings() {
        return data.getAsJsonObject("settings");
    }

    /** A named object of texts beside the settings (the trade notes ...). */
    JsonObject settings(String name) {
        return data.getAsJsonObject(name);
    }

    /** The key that identifies an item of the collection (paging's lastid refers to it). */
    String idKey(String collection) {
        JsonObject ids = data.getAsJsonObject("idkeys");
        return ids.has(collection) ? ids.get(collection).getAsString() : "id";
    }

    JsonObject find(String collection, String key, String value) {
        for (JsonElement e : list(collection)) {
            if (value != null && value.equals(text(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject get(String collection, String id) {
        return find(collection, idKey(collection), id);
    }

    /** Adds an item under the next free numeric id and returns that id. */
    String insert(String collection, JsonObject item) {
        String key = idKey(collection);
        long max = 0;
        for (JsonElement e : list(collection)) {
            try {
                max = Math.max(max, Long.parseLong(text(e.getAsJsonObject(), key)));
            } catch (NumberFormatException ignored) {
                // ids that are not numbers do not take part in the count
            }
        }
        String id = String.valueOf(max + 1);
        item.addProperty(key, id);
        list(collection).add(item);
        return id;
    }

    /** The user as the app sees it: everything but the password. */
    static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        // the app's UserInfo reads the points under "score"
        if (user.has("points")) {
            copy.add("score", user.get("points"));
        }
        return copy;
    }

    /**
     * A paged reply, in the JSON shape of {@code app.model.PageResult}: the page, its size, the
     * total, the id of its last item (the next page's lastid), the list and the server time.
     */
    static JsonObject page(JsonArray list, int total, int page, int pageSize, String idKey) {
        JsonObject reply = new JsonObject();
        reply.addProperty("page", page);
        reply.addProperty("pagesize", pageSize);
        reply.addProperty("total", total);
        reply.addProperty("lastid", list.size() == 0 ? "" : text(list.get(list.size() - 1).getAsJsonObject(), idKey));
        reply.add("list", list);
        reply.addProperty("servertime", now());
        return reply;
    }

    /** An item key as text, or null when absent. */
    static String text(JsonObject item, String key) {
        JsonElement v = item.get(key);
        return v == null || v.isJsonNull() || !v.isJsonPrimitive() ? null : v.getAsString();
    }

    static long number(JsonObject item, String key) {
        String v = text(item, key);
        try {
            return v == null ? 0 : (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Whether the item key (a value or an array of values) holds the value. */
    static boolean holds(JsonObject item, String key, String value) {
        JsonElement v = item.get(key);
        if (v != null && v.isJsonArray()) {
            for (JsonElement e : v.getAsJsonArray()) {
                if (e.getAsString().equals(value)) {
                    return true;
                }
            }
            return false;
        }
        return value.equals(text(item, key));
    }

    /** Adds or removes a value of an id set kept on an item (a user's favourites ...). */
    static void mark(JsonObject item, String set, String value, boolean on) {
        if (!item.has(set)) {
            item.add(set, new JsonArray());
        }
        JsonArray values = item.getAsJsonArray(set);
        for (int i = values.size() - 1; i >= 0; i--) {
            if (values.get(i).getAsString().equals(value)) {
                values.remove(i);
            }
        }
        if (on) {
            values.add(value);
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String today() {
        return LocalDate.now().toString();
    }
}
