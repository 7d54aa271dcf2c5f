package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What the stand-in serves on GET besides the packages: plain HTML pages built from the store, and
 * the small media files of the seed (screenshots, a GIF, a video, tip images) kept in
 * {@code server/files/}. The seed writes their addresses as paths ("/html/...", "/files/...");
 * when the server listens they become whole addresses on it ({@link #place}).
 * <p>
 * Pages: {@code /html/NAME.html} is a page of the seed's {@code pages} (license, vip ...);
 * {@code /html/COLLECTION/ID.html} one item of {@link #ITEMS}: a comment with its replies (a
 * reply's page is its comment's), a game activity, a service message.
 */
final class Pages {

    static final String HTML = "/html/";
    static final String FILES = "/files/";

    private static final Pattern PAGE = Pattern.compile("/html/(?:(\\w+)/)?(\\w+)\\.html");
    private static final List<String> ITEMS = List.of("comments", "activities", "servicemsgs");

    private Pages() {
    }

    /** Makes the seed's paths whole addresses on base and gives each comment the address of its page. */
    static void place(Store store, String base) {
        whole(store.all(), base);
        store.settings().addProperty("address", base);
        for (JsonElement e : store.list("comments")) {
            link(store, e.getAsJsonObject());
        }
    }

    /** The comment's url: the page of its thread. */
    static void link(Store store, JsonObject comment) {
        comment.addProperty("url", Store.text(store.settings(), "address") + HTML + "comments/"
                + Store.text(comment, "commentid") + ".html");
    }

    private static void whole(JsonElement element, String base) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                if (path(e.getValue())) {
                    e.setValue(new JsonPrimitive(base + e.getValue().getAsString()));
                } else {
                    whole(e.getValue(), base);
                }
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                if (path(array.get(i))) {
                    array.set(i, new JsonPrimitive(base + array.get(i).getAsString()));
                } else {
                    whole(array.get(i), base);
                }
            }
        }
    }

    private static boolean path(JsonElement e) {
        return e.isJsonPrimitive() && (e.getAsString().startsWith(HTML) || e.getAsString().startsWith(FILES));
    }

    /** GET HTML + a page: the page, or 404 for one the store has not. */
    static void sendPage(HttpExchange ex, Store store) throws IOException {
        Matcher m = PAGE.matcher(ex.getRequestURI().getPath());
        String html = null;
        if (m.matches()) {
            synchronized (store) {
                html = m.group(1) == null ? page(store.settings("pages").getAsJsonObject(m.group(2)))
                        : ITEMS.contains(m.group(1)) ? item(store, m.group(1), m.group(2)) : null;
            }
        }
        send(ex, "text/html; charset=utf-8", html == null ? null : html.getBytes(StandardCharsets.UTF_8));
    }

    /** GET FILES + a name: the seed's media file of that name. */
    static void sendFile(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(FILES.length());
        byte[] bytes = null;
        if (name.matches("\\w+\\.(png|gif|mp4)")) {
            try (InputStream in = Pages.class.getResourceAsStream("files/" + name)) {
                bytes = in == null ? null : in.readAllBytes();
            }
        }
        String type = name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".gif") ? "image/gif" : "image/png";
        send(ex, type, bytes);
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String page(JsonObject page) {
        return page == null ? null : html(Store.text(page, "title"), paragraph(Store.text(page, "content")));
    }

    /** An item's page: its title and content; a comment's thread is the comment and its replies. */
    private static String item(Store store, String collection, String id) {
        JsonObject item = store.get(collection, id);
        if (item == null) {
            return null;
        }
        if (!"comments".equals(collection)) {
            return html(Store.text(item, "title"), paragraph(Store.text(item, "content")));
        }
        JsonObject parent = store.get("comments", Store.text(item, "parentid"));
        JsonObject comment = parent == null ? item : parent;
        StringBuilder body = new StringBuilder(said(comment)).append("<h3>回复（")
                .append(Store.number(comment, "replies")).append("）</h3>");
        for (JsonElement e : store.list("comments")) {
            if (Store.text(comment, "commentid").equals(Store.text(e.getAsJsonObject(), "parentid"))) {
                body.append(said(e.getAsJsonObject()));
            }
        }
        return html(Store.text(comment, "nickname") + "的评论", body.toString());
    }

    private static String said(JsonObject comment) {
        return "<p><b>" + escape(Store.text(comment, "nickname")) + "</b>：" + escape(Store.text(comment, "content")) + "</p>";
    }

    private static String paragraph(String text) {
        return "<p>" + escape(text).replace("\n", "</p><p>") + "</p>";
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h2>"
                + escape(title) + "</h2>" + body + "</body></html>";
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
