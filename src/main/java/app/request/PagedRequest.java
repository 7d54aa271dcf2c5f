/*
 * Base for paged lists. One command table holds "cmd", page, lastid, pagesize and any extra keys
 * from putParam. Subclasses may add whole extra commands with addParams before sendRequest sends
 * everything as one batch. The reply for requestCmd is parsed into a PageResult of responseClass,
 * and other replies go to onOtherResponse. The static load helpers read the result straight after
 * sendRequest returns and turn failure into an IOException.
 */
package app.request;

import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;

import app.base.BaseRequest;
import app.config.ServerConfig;
import app.model.PageResult;
import app.net.UrlProvider;

public class PagedRequest<M> extends BaseRequest {
    /**
     * requestCmd is stored by sendRequest and tells the paged reply and its errors apart from
     * those of the extra commands.
     */
    public int requestCmd;
    public PageResult<M> result;
    public ArrayList<Hashtable<String, Object>> paramList = new ArrayList<Hashtable<String, Object>>();
    /**
     * Shared table for the paged command. putParam must run before sendRequest so that its keys go
     * out with the command.
     */
    public Hashtable<String, Object> params = new Hashtable<String, Object>();
    public Class responseClass;

    public PagedRequest sendRequest(int cmd, int page, String lastId, int pageSize, Class responseClass) {
        requestCmd = cmd;
        this.responseClass = responseClass;
        params.put("cmd", cmd);
        params.put("page", page);
        // lastId must not be null, because Hashtable rejects null values.
        params.put("lastid", lastId);
        params.put("pagesize", pageSize);
        paramList.add(params);
        request(new PagedUrlProvider(), paramList);
        return this;
    }

    /**
     * One page of the paged command cmd with its keys and values in turn (a null value leaves its
     * key out); a refusal or a network failure throws with its message
     */
    public static <T> PageResult<T> load(int cmd, int page, int pageSize, Class<T> itemClass, Object... keyValues)
            throws IOException {
        return load(new PagedRequest<T>(), cmd, page, pageSize, itemClass, keyValues);
    }

    /**
     * Like {@link #load(int, int, int, Class, Object...)} with request, whose extra commands
     * (addParams) go in the same batch
     */
    public static <T> PageResult<T> load(PagedRequest<T> request, int cmd, int page, int pageSize, Class<T> itemClass,
                                         Object... keyValues) throws IOException {
        // Keys and values are read in pairs, and an odd trailing key is ignored. putParam drops
        // pairs with a null value, so ("state", 2, "tag", null) sends only state=2.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            request.putParam(String.valueOf(keyValues[i]), keyValues[i + 1]);
        }
        // Paging here always starts from lastid "0"; only page and pageSize vary.
        request.sendRequest(cmd, page, "0", pageSize, itemClass);
        if (!request.isSuccess() || request.getResult() == null) {
            // An empty message falls back to a fixed failure text.
            throw new IOException(TextUtils.isEmpty(request.getMessage()) ? "加载失败" : request.getMessage());
        }
        return request.getResult();
    }

    /**
     * An extra command for addParams: cmd with keys and values in turn
     */
    public static Hashtable<String, Object> command(int cmd, Object... keyValues) {
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("cmd", cmd);
        // Pairs are read the same way as in load: ("state", 1, "sorttype", null) gives cmd plus
        // state=1 only.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                params.put(String.valueOf(keyValues[i]), keyValues[i + 1]);
            }
        }
        return params;
    }

    public PageResult<M> getResult() {
        return result;
    }

    public void putParam(String key, Object value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
    }

    public void addParams(Hashtable<String, Object> otherParam) {
        paramList.add(otherParam);
    }

    @Override
    public boolean onResponse(int cmd, String param, String error) {
        // An empty reply to the paged command is handed to onOtherResponse like any other reply
        // and leaves success unchanged.
        if (cmd == requestCmd && !TextUtils.isEmpty(param)) {
            setResult(PageResult.parse(param, responseClass));
            setSuccess(true);
        } else {
            onOtherResponse(cmd, param, error);
        }
        return true;
    }

    @Override
    public boolean onError(int cmd, int errCode, String error) {
        // Only errors of the paged command record the message and clear success; errors of the
        // extra commands are ignored here.
        if (cmd == requestCmd) {
            setMessage(error);
            setSuccess(false);
            return false;
        }
        return true;
    }

    public void setResult(PageResult<M> result) {
        this.result = result;
    }

    // Handles responses to the extra commands sent along with the paged one
    public void onOtherResponse(int cmd, String param, String error) {
    }

    public static class PagedUrlProvider extends UrlProvider {
        @Override
        public String getUrl() {
            return ServerConfig.getBaseUrl();
        }
    }
}
