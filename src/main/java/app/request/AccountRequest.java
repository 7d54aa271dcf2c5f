package app.request;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import app.base.BaseRequest;

/**
 * One account command (login, SMS code, profile, bank card ...), or a few sent in one batch, with
 * its keys. {@link #send()} blocks, so it runs off the main thread. It succeeds when every command
 * of the batch is answered with code 0; otherwise {@link #getMessage()} holds the server's text
 * and {@link #errCode} its code (0 when the network failed).
 */
public class AccountRequest extends BaseRequest {

    public static final Gson gson = new Gson();

    public final ArrayList<Hashtable<String, Object>> commands = new ArrayList<>();
    /** JSON text of each answered command's data */
    public final Map<Integer, String> data = new HashMap<>();
    public int errCode;

    public AccountRequest(int cmd) {
        add(cmd);
    }

    /**
     * Adds a command to the batch; later {@link #put} calls fill its keys.
     */
    public AccountRequest add(int cmd) {
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("cmd", cmd);
        commands.add(params);
        return this;
    }

    /**
     * A key of the last added command; empty texts and null are left out.
     */
    public AccountRequest put(String key, Object value) {
        if (value != null && !(value instanceof String && TextUtils.isEmpty((String) value))) {
            commands.get(commands.size() - 1).put(key, value);
        }
        return this;
    }

    public boolean send() {
        request(new PagedRequest.PagedUrlProvider(), commands);
        setSuccess(errCode == 0 && data.size() == commands.size());
        return isSuccess();
    }

    @Override
    public boolean onResponse(int cmd, String param, String error) {
        data.put(cmd, param);
        return true;
    }

    @Override
    public boolean onError(int cmd, int code, String error) {
        if (errCode == 0) {
            errCode = code;
            setMessage(error);
        }
        return true;
    }

    public String getData(int cmd) {
        return data.get(cmd);
    }

    /**
     * A command's data read into the model class, null when it has none.
     */
    public <T> T parse(int cmd, Class<T> type) {
        String json = data.get(cmd);
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, type);
    }
}
