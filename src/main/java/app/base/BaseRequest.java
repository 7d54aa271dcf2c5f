package app.base;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Hashtable;

import app.core.sdk.common.account.AccountManager;
import app.net.UrlProvider;

/**
 * Base of the requests to the app's server. {@link #request} posts a batch of commands, each a
 * table with "cmd" and its keys, as one JSON array to the provider's URL and blocks until the
 * reply, so it must run off the main thread. The reply is a JSON array of
 * {"cmd", "code", "msg", "data"}, one per command; each is handed on in order: code 0 to
 * {@link #onResponse} with the JSON text of data, any other code to {@link #onError}. A handler
 * returning false stops the dispatch of the rest. While a user is logged in, each command carries
 * the session's userid and token, unless it names its own.
 */
public class BaseRequest {
    private static final int TIMEOUT_MILLIS = 10000;

    public boolean success;
    public String message;

    public void request(UrlProvider provider, ArrayList<Hashtable<String, Object>> list) {
        String reply;
        try {
            boolean loggedIn = AccountManager.isLogin();
            JSONArray batch = new JSONArray();
            for (Hashtable<String, Object> params : list) {
                JSONObject command = new JSONObject(params);
                if (loggedIn && !command.has("userid")) {
                    command.put("userid", AccountManager.getUserId());
                    command.put("token", AccountManager.getToken());
                }
                batch.put(command);
            }
            reply = post(provider.getUrl(), batch.toString());
        } catch (IOException | JSONException e) {
            setSuccess(false);
            setMessage("网络连接失败，请检查网络后重试");
            return;
        }
        try {
            JSONArray replies = new JSONArray(reply);
            for (int i = 0; i < replies.length(); i++) {
                JSONObject item = replies.getJSONObject(i);
                int cmd = item.optInt("cmd");
                int code = item.optInt("code");
                String msg = item.optString("msg");
                Object data = item.opt("data");
                // A missing or null data is handed on as an empty text.
                String param = data == null || data == JSONObject.NULL ? "" : data.toString();
                boolean next = code == 0 ? onResponse(cmd, param, msg) : onError(cmd, code, msg);
                if (!next) {
                    break;
                }
            }
        } catch (JSONException e) {
            setSuccess(false);
            setMessage("服务器数据异常");
        }
    }

    /**
     * One command's successful reply; param is the JSON text of its data, error the server's
     * message. Return false to stop handing on the rest of the batch.
     */
    public boolean onResponse(int cmd, String param, String error) {
        setSuccess(true);
        return true;
    }

    /**
     * One command's failure: the server's code and message. Return false to stop handing on the
     * rest of the batch.
     */
    public boolean onError(int cmd, int errCode, String error) {
        setMessage(error);
        return true;
    }

    private static String post(String url, String body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MILLIS);
            conn.setReadTimeout(TIMEOUT_MILLIS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0; ) {
                    buf.write(b, 0, n);
                }
                return new String(buf.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            conn.disconnect();
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
