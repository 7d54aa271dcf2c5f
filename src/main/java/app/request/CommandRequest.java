package app.request;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;

import app.base.BaseRequest;

/**
 * Sends one command on its own (sign-in, lottery info, receiving a coupon, a task reward ...) and
 * keeps its reply: the data text and the server's message, or the message of a refusal.
 */
public class CommandRequest extends BaseRequest {

    public final int cmd;
    public String data;

    public CommandRequest(int cmd) {
        this.cmd = cmd;
    }

    /**
     * Sends the command with the given keys and values (key1, value1, key2, value2 ...); a null
     * value leaves its key out.
     */
    public CommandRequest send(Object... keyValues) {
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("cmd", cmd);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                params.put((String) keyValues[i], keyValues[i + 1]);
            }
        }
        ArrayList<Hashtable<String, Object>> list = new ArrayList<>();
        list.add(params);
        request(new PagedRequest.PagedUrlProvider(), list);
        return this;
    }

    /**
     * Sends the command like {@link #send(Object...)}; a refusal or a network failure throws with
     * its message.
     */
    public CommandRequest call(Object... keyValues) throws IOException {
        send(keyValues);
        if (!isSuccess()) {
            throw new IOException(getMessage());
        }
        return this;
    }

    @Override
    public boolean onResponse(int cmd, String param, String error) {
        if (cmd == this.cmd) {
            data = param;
            setMessage(error);
            setSuccess(true);
        }
        return true;
    }

    @Override
    public boolean onError(int cmd, int errCode, String error) {
        if (cmd == this.cmd) {
            setSuccess(false);
            setMessage(error);
        }
        return true;
    }

    /**
     * The data read as the given model (null when the reply has none)
     */
    public <T> T parse(Class<T> type) {
        return new Gson().fromJson(data, type);
    }
}
