/*
 * Requests the detail for one data id as a single command, 13104, sent to the base server address,
 * and returns itself for chaining.
 */
package app.request;

import java.util.ArrayList;
import java.util.Hashtable;

import app.base.BaseRequest;
import app.config.ServerConfig;
import app.net.UrlProvider;

public class DataDetailRequest extends BaseRequest {

    public DataDetailRequest requestDetail(String dataId) {

        ArrayList<Hashtable<String, Object>> list = new ArrayList<>();
        Hashtable<String, Object> params;

        params = new Hashtable<String, Object>();
        params.put("cmd", 13104);
        // dataId must not be null, because Hashtable.put throws a NullPointerException on a null
        // value.
        params.put("dataid", dataId);
        list.add(params);
        request(new DataDetailUrlProvider(), list);
        return this;
    }
    public static class DataDetailUrlProvider extends UrlProvider {
        @Override
        public String getUrl() {
            return ServerConfig.getBaseUrl();
        }
    }

}
