package app.request;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import app.base.BaseRequest;
import app.model.PageResult;

/**
 * A batch of plain commands (not paged): {@link #add} queues a command with its keys (null values
 * are left out), {@link #send} posts the batch and blocks. The data of each reply is kept by
 * command; the first refusal stops the batch and its message is kept.
 */
public class BatchRequest extends BaseRequest {

    public final ArrayList<Hashtable<String, Object>> commands = new ArrayList<>();
    public final Map<Integer, String> replies = new HashMap<>();
    public final Map<Integer, String> messages = new HashMap<>();

    /**
     * Queues command cmd with keys and values in turn: add(10108, "giftid", id)
     */
    public BatchRequest add(int cmd, Object... keyValues) {
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("cmd", cmd);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                params.put(String.valueOf(keyValues[i]), keyValues[i + 1]);
            }
        }
        commands.add(params);
        return this;
    }

    /**
     * One page of a paged list command with its keys; throws with the server's message on failure
     */
    public static <T> PageResult<T> loadPage(int cmd, int page, int pageSize, Class<T> itemClass, Object... keyValues)
            throws IOException {
        return check(new PagedRequest<T>(), cmd, page, pageSize, itemClass, keyValues);
    }

    /**
     * Sends request (extra commands already queued with addParams) for one page of cmd
     */
    public static <T> PageResult<T> check(PagedRequest<T> request, int cmd, int page, int pageSize, Class<T> itemClass,
                                          Object... keyValues) throws IOException {
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            request.putParam(String.valueOf(keyValues[i]), keyValues[i + 1]);
        }
        request.sendRequest(cmd, page, "0", pageSize, itemClass);
        if (!request.isSuccess() || request.getResult() == null) {
            throw new IOException(TextUtils.isEmpty(request.getMessage()) ? "加载失败" : request.getMessage());
        }
        return request.getResult();
    }

    public BatchRequest send() {
        request(new PagedRequest.PagedUrlProvider(), commands);
        return this;
    }

    /**
     * Sends the batch; throws with the server's message when a command was refused or the network failed
     */
    public BatchRequest sendOrThrow() throws IOException {
        send();
        if (!isSuccess()) {
            throw new IOException(TextUtils.isEmpty(getMessage()) ? "请求失败，请稍后重试" : getMessage());
        }
        return this;
    }

    /**
     * The reply data of cmd parsed as type (a class or a TypeToken's type), null when it has none
     */
    public <T> T get(int cmd, Type type) {
        String data = replies.get(cmd);
        return TextUtils.isEmpty(data) ? null : new Gson().<T>fromJson(data, type);
    }

    /**
     * The message of cmd's successful reply ("领取成功" ...)
     */
    public String getReplyMessage(int cmd) {
        return messages.get(cmd);
    }

    @Override
    public boolean onResponse(int cmd, String param, String error) {
        replies.put(cmd, param);
        messages.put(cmd, error);
        return super.onResponse(cmd, param, error);
    }

    @Override
    public boolean onError(int cmd, int errCode, String error) {
        setSuccess(false);
        setMessage(error);
        return false;
    }
}
