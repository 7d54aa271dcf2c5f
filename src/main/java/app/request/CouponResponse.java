/*
 * Sends command 10601 on its own to the base URL from ServerConfig and reads the reply data with
 * Gson as a list of CouponInfo. request returns this, so a call can be chained to isSuccess and
 * getCouponList. Replies for any other command are ignored, and success is set only when the 10601
 * reply arrives.
 */
package app.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import app.base.BaseRequest;
import app.config.ServerConfig;
import app.model.CouponInfo;
import app.net.UrlProvider;

/**
 * Fetches with command 10601 the coupons the logged-in user can still receive.
 */
public class CouponResponse extends BaseRequest {
    public List<CouponInfo> couponList;

    public CouponResponse request() {
        ArrayList<Hashtable<String, Object>> list = new ArrayList<>();
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("cmd", 10601);
        list.add(params);
        request(new CouponUrlProvider(), list);
        return this;
    }

    @Override
    public boolean onResponse(int cmd, String param, String error) {
        if (cmd == 10601) {
            // The TypeToken keeps the List<CouponInfo> element type, which a plain List.class
            // would lose to erasure.
            setCouponList(new Gson().<List<CouponInfo>>fromJson(param, new TypeToken<List<CouponInfo>>() {
            }.getType()));
            setSuccess(true);
        }
        return true;
    }

    public List<CouponInfo> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponInfo> couponList) {
        this.couponList = couponList;
    }

    public static class CouponUrlProvider extends UrlProvider {
        @Override
        public String getUrl() {
            return ServerConfig.getBaseUrl();
        }
    }
}
