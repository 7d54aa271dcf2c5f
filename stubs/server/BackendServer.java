package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the app's backend (the game-box server behind {@code ServerConfig.getBaseUrl()}),
 * which cannot be had here. It is a small HTTP server on the JDK's {@code com.sun.net.httpserver}
 * that answers every command the app sends from the seed data in {@code server/seed.json}, and
 * keeps what the commands change (accounts, sessions, scores, comments, orders) in memory.
 * <p>
 * Wire format: the app posts a batch, a JSON array of command tables, each {@code {"cmd": n, ...}}
 * plus {@code userid} and {@code token} when a user is logged in. The reply is a JSON array with
 * one {@code {"cmd", "code", "msg", "data"}} per command, in order; code 0 is success, 1 a refusal
 * (msg says why), 2 "not logged in", 3 an unknown command.
 * <p>
 * Commands: a list command is one row of the table in {@link ListCommands}; a command that changes
 * state or computes is a {@link Command} (a method taking the {@link Call}) registered with
 * {@link #add} by {@link AccountCommands}, {@link ActionCommands}, {@link PayCommands},
 * {@link HomeCommands}, {@link ProfileCommands}, {@link WelfareCommands}, {@link MessageCommands}, {@link GamesCommands},
 * {@link SdkCommands} or {@link TradeCommands} (or by a new such class, registered in the
 * constructor).
 * <p>
 * Start it with {@code java -cp <classes> server.BackendServer [port]} (default 18080), or in
 * process with {@link #start(int)}. SMS codes are not sent anywhere: each is printed on stdout.
 * Game packages are downloaded from it too ({@link GamesCommands#sendPackage}), and the pages the
 * app opens and the seed's media files are served on GET ({@link Pages}).
 * Payments by Alipay or WeChat stay unpaid unless a test calls {@link #setOrderPaid(String)}.
 */
public class BackendServer {

    public static final int DEFAULT_PORT = 18080;

    private static BackendServer running;

    final Store store;
    private final Map<Integer, Command> commands = new HashMap<>();
    private HttpServer http;

    public BackendServer() {
        store = Store.load();
        ListCommands.register(this);
        AccountCommands.register(this);
        ActionCommands.register(this);
        PayCommands.register(this);
        HomeCommands.register(this);
        SdkCommands.register(this);
        TradeCommands.register(this);
        ProfileCommands.register(this);
        WelfareCommands.register(this);
        MessageCommands.register(this);
        GamesCommands.register(this);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new BackendServer().listen(port);
        System.out.println("server stand-in listening on http://127.0.0.1:" + port + "/");
    }

    /**
     * Starts a server with fresh seed data in this process (tests, the start example), stopping
     * one started here before.
     */
    public static synchronized BackendServer start(int port) {
        stop();
        try {
            BackendServer server = new BackendServer();
            server.listen(port);
            running = server;
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    /** Adds a command; a second one under the same number is a slip in the tables. */
    void add(int cmd, Command command) {
        if (commands.put(cmd, command) != null) {
            throw new IllegalStateException("command " + cmd + " registered twice");
        }
    }

    /**
     * A test's own call: the billing side confirms the order as paid (a recharge then reaches the
     * user's balance). Nothing in the app can do this.
     */
    public void setOrderPaid(String orderId) {
        synchronized (store) {
            PayCommands.markPaid(store, orderId);
        }
    }

    /**
     * A test's own call, made with the one that makes the one-click login stand-in hand out token
     * ({@code UMVerifyHelper.setCarrier}): the carrier vouches that token stands for the phone, so
     * a one-click login (10005) with it logs that phone's user in, once. Nothing in the app can do
     * this; an untied token is refused.
     */
    public void tieCarrierToken(String token, String phone) {
        synchronized (store) {
            JsonObject tie = new JsonObject();
            tie.addProperty("token", token);
            tie.addProperty("phone", phone);
            store.list("carriertokens").add(tie);
        }
    }

    /**
     * A test's own look at the last SMS code the server sent to the phone (the code it printed),
     * null when none is outstanding.
     */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            JsonObject sms = store.find("smscodes", "phone", phone);
            return sms == null ? null : Store.text(sms, "code");
        }
    }

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        http.createContext(GamesCommands.PACKAGES, GamesCommands::sendPackage);
        http.createContext(Pages.HTML, ex -> Pages.sendPage(ex, store));
        http.createContext(Pages.FILES, Pages::sendFile);
        GamesCommands.placePackages(store, "http://127.0.0.1:" + port + GamesCommands.PACKAGES);
        Pages.place(store, "http://127.0.0.1:" + port);
        http.start();
    }

    private void exchange(HttpExchange ex) throws IOException {
        byte[] out;
        int status = 200;
        if (!"POST".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        try {
            out = answer(read(ex.getRequestBody())).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 400;
            out = ("bad batch: " + e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Answers one batch; the commands of a batch run one after another on the shared store. */
    String answer(String body) {
        JsonArray batch = JsonParser.parseString(body).getAsJsonArray();
        JsonArray replies = new JsonArray();
        synchronized (store) {
            for (JsonElement element : batch) {
                JsonObject params = element.getAsJsonObject();
                int cmd = params.get("cmd").getAsInt();
                Call call = new Call(store, params, batch);
                JsonObject reply = new JsonObject();
                reply.addProperty("cmd", cmd);
                try {
                    Command command = commands.get(cmd);
                    if (command == null) {
                        throw new Refusal(3, "未知的命令" + cmd);
                    }
                    JsonElement data = command.run(call);
                    reply.addProperty("code", 0);
                    reply.addProperty("msg", call.message);
                    reply.add("data", data);
                } catch (Refusal r) {
                    reply.addProperty("code", r.code);
                    reply.addProperty("msg", r.getMessage());
                }
                replies.add(reply);
            }
        }
        return replies.toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return buf.toString(StandardCharsets.UTF_8);
    }

    /** One command of the server: the data of a code-0 reply, or a {@link Refusal}. */
    interface Command {
        JsonElement run(Call call) throws Refusal;
    }

    /** A command's refusal: a nonzero code and the text the app shows. */
    static class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }

        Refusal(String message) {
            this(1, message);
        }
    }

    /** One command of a batch as a command sees it: its keys, the session user, the store. */
    static class Call {
        final Store store;
        final JsonObject params;
        final JsonArray batch;
        /** The msg of a code-0 reply. */
        String message = "";

        Call(Store store, JsonObject params, JsonArray batch) {
            this.store = store;
            this.params = params;
            this.batch = batch;
        }

        /**
         * A key of this command; one it lacks, paging keys aside, is taken from the other commands
         * of its batch (10907 reads the commentid of the 10908 beside it). Null when none has it.
         */
        String str(String key) {
            JsonElement v = params.get(key);
            boolean paging = key.equals("page") || key.equals("pagesize") || key.equals("lastid");
            for (int i = 0; !paging && (v == null || v.isJsonNull()) && i < batch.size(); i++) {
                v = batch.get(i).getAsJsonObject().get(key);
            }
            return v == null || v.isJsonNull() ? null : v.getAsString();
        }

        /** A key that must be there and not empty. */
        String need(String key, String what) throws Refusal {
            String v = str(key);
            if (v == null || v.trim().isEmpty()) {
                throw new Refusal(what);
            }
            return v.trim();
        }

        int num(String key, int fallback) {
            String v = str(key);
            try {
                return v == null || v.isEmpty() ? fallback : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The user whose userid and token this command carries, or null. */
        JsonObject user() {
            JsonElement id = params.get("userid");
            JsonElement token = params.get("token");
            if (id == null || token == null) {
                return null;
            }
            JsonObject user = store.find("users", "userid", id.getAsString());
            if (user == null || !user.has("token") || !user.get("token").getAsString().equals(token.getAsString())) {
                return null;
            }
            return user;
        }

        JsonObject needUser() throws Refusal {
            JsonObject user = user();
            if (user == null) {
                throw new Refusal(2, "请先登录");
            }
            return user;
        }
    }
}
