/*
 * Fetches two lists in one batch. Command 10209 gives a named show list. Command 10102, sent as
 * the first page of 10 from lastid 0, gives an extra list with an ext string. onResponse sorts
 * each reply by cmd into the public fields, which callers read once the request is done.
 */
package app.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONObject;

import app.base.BaseRequest;
import app.config.ServerConfig;
import app.model.AppInfo;
import app.net.UrlProvider;

public class ShowListRequest extends BaseRequest {
    public String showName;
    public List<AppInfo> showList;

    public String ext;
    public List<AppInfo> extList;

    public void setShowList(List<AppInfo> showList) {
        this.showList = showList;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setExtList(List<AppInfo> extList) {
        this.extList = extList;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    @Override
    public boolean onResponse(int cmd, String param, String error) {
        // An empty reply skips parsing, so that command's fields keep their previous values.
        if (!TextUtils.isEmpty(param)) {
            try {
                if (cmd == 10209) {
                    JSONObject json = new JSONObject(param);
                    String showName = json.optString("showname");
                    String listStr = json.optString("list");
                    setShowName(showName);
                    setShowList(AppInfo.parseList(listStr));
                    // Only command 10209 sets success; the 10102 reply fills ext and extList
                    // without affecting it.
                    setSuccess(true);
                } else if (cmd == 10102) {
                    JSONObject json = new JSONObject(param);
                    // optString gives "" when "ext" or "list" is missing, so ext is never null
                    // after a parsed 10102 reply.
                    String ext = json.optString("ext");
                    String listStr = json.optString("list");
                    setExt(ext);
                    setExtList(AppInfo.parseList(listStr));
                }
            } catch (Exception e) {
                // A parse error is printed and swallowed, and the method still returns true.
                e.printStackTrace();
            }
        }
        return true;
    }

    public ShowListRequest buildRequest() {
        ArrayList<Hashtable<String, Object>> list = new ArrayList<>();
        Hashtable<String, Object> params;

        params = new Hashtable<>();
        params.put("cmd", 10209);
        list.add(params);

        // Command 10102 goes second, but onResponse matches by cmd, so its reply is handled the
        // same way whatever its position.
        params = new Hashtable<>();
        params.put("cmd", 10102);
        params.put("page", 1);
        params.put("lastid", 0);
        params.put("pagesize", 10);
        list.add(params);


        request(new ShowListUrlProvider(), list);
        return this;
    }

    public String getShowName() {
        return showName;
    }

    public List<AppInfo> getShowList() {
        return showList;
    }

    public String getExt() {
        return ext;
    }

    public List<AppInfo> getExtList() {
        return extList;
    }

    public static class ShowListUrlProvider extends UrlProvider {
        @Override
        public String getUrl() {
            return ServerConfig.getBaseUrl();
        }
    }
}
