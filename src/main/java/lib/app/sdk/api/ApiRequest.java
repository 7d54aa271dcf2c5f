package lib.app.sdk.api;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;

import app.base.BaseRequest;
import app.config.ServerConfig;
import app.net.UrlProvider;

/**
 * SDK 页面的单条命令请求：命令号和参数，成功时回复的 data（JSON 文字）在 {@link #data}，
 * 服务器的提示在 message。须在工作线程里发送。
 */
public class ApiRequest extends BaseRequest {

    public final int cmd;
    public final Hashtable<String, Object> params = new Hashtable<>();
    public String data;

    public ApiRequest(int cmd) {
        this.cmd = cmd;
        params.put("cmd", cmd);
    }

    /**
     * 加一个参数；值为 null 时不加
     */
    public ApiRequest put(String key, Object value) {
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }

    public ApiRequest send() {
        ArrayList<Hashtable<String, Object>> list = new ArrayList<>();
        list.add(params);
        request(new UrlProvider() {
            @Override
            public String getUrl() {
                return ServerConfig.getBaseUrl();
            }
        }, list);
        return this;
    }

    /**
     * 发送并返回回复的 data；失败时抛出带服务器提示的异常
     */
    public String call() throws IOException {
        send();
        if (!isSuccess()) {
            throw new IOException(getMessage());
        }
        return data;
    }

    /**
     * 发送并把回复解析为 type；失败时抛出带服务器提示的异常
     */
    public <T> T fetch(Class<T> type) throws IOException {
        return new Gson().fromJson(call(), type);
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
        setMessage(error);
        setSuccess(false);
        return true;
    }
}
