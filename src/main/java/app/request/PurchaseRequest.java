/*
 * Sends one purchase command, 12114, with state, data id, alt id, coin and an optional SMS code.
 * It reports the outcome through success and message.
 */
package app.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Hashtable;

import app.base.BaseRequest;
import app.config.ServerConfig;
import app.net.UrlProvider;

public class PurchaseRequest extends BaseRequest {
    public PurchaseRequest purchase(int state, String dataId, String altId, String coin, String smsCode) {
        ArrayList<Hashtable<String, Object>> list = new ArrayList<>();
        Hashtable<String, Object> params;

        params = new Hashtable<>();
        params.put("cmd", 12114);
        params.put("state", state);
        // dataId, altId and coin must not be null, because Hashtable.put throws on a null value;
        // smsCode is the only optional value and is left out when empty.
        params.put("dataid", dataId);
        params.put("altid", altId);
        params.put("coin", coin);
        if(!TextUtils.isEmpty(smsCode))
            params.put("smscode", smsCode);
        list.add(params);

        request(new PurchaseUrlProvider(), list);
        return this;
    }

    @Override
    public boolean onResponse(int cmd, String param, String error) {
        if (cmd == 12114) {
            setSuccess(true);
            // The error string of this reply is stored as the message, so callers can show it
            // after a successful purchase too.
            setMessage(error);
            return false;// break the process
        }
        return true;
    }

    public static class PurchaseUrlProvider extends UrlProvider {
        @Override
        public String getUrl() {
            return ServerConfig.getBaseUrl();
        }
    }
}
