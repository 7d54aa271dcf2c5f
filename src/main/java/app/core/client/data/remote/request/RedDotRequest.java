/*
 * send puts the four device values and the command into one parameter table and passes it to
 * BaseRequest.request. The URL comes from the current server environment. send returns the request
 * itself so callers can chain getRedDots. onResponse fills redDots when command 10012 answers.
 */
package app.core.client.data.remote.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import app.base.BaseRequest;
import app.config.ServerConfig;
import app.core.client.common.entity.RedDotInfo;
import app.net.UrlProvider;

/**
 * Fetches the red dots (new-content marks) with command 10012, sending the device's image size,
 * type and screen size.
 */
public class RedDotRequest extends BaseRequest {
    public List<RedDotInfo> redDots;

    public RedDotRequest send(String imgWidth, String imgHeight, String deviceType, String screenSize) {
        // request takes a list of command tables; this one sends just one.
        ArrayList<Hashtable<String, Object>> list = new ArrayList<>();
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("cmd", 10012);
        params.put("imgwidth", imgWidth);
        params.put("imgheight", imgHeight);
        params.put("devicetype", deviceType);
        params.put("screensize", screenSize);
        list.add(params);
        request(new RedDotUrlProvider(), list);
        return this;
    }

    @Override
    public boolean onResponse(int cmd, String param, String error) {
        // Replies to other commands are acknowledged with true but leave redDots unset and success
        // unchanged.
        if (cmd == 10012) {
            // The TypeToken keeps the element type, so Gson builds RedDotInfo objects rather than
            // maps. A null or empty param gives a null list, still marked a success.
            setRedDots(new Gson().<List<RedDotInfo>>fromJson(param, new TypeToken<List<RedDotInfo>>() {
            }.getType()));
            setSuccess(true);
        }
        return true;
    }

    public List<RedDotInfo> getRedDots() {
        return redDots;
    }

    public void setRedDots(List<RedDotInfo> redDots) {
        this.redDots = redDots;
    }

    public static class RedDotUrlProvider extends UrlProvider {
        @Override
        public String getUrl() {
            // The URL is read on each call, so a switch of environment in ServerConfig applies to
            // later requests.
            return ServerConfig.getBaseUrl();
        }
    }
}
