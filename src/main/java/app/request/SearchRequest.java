/*
 * Searches by keyword as paged command 10105 and always sends command 10208 for tags in the same
 * batch. onResponse is overridden whole, so PagedRequest's parsing and onOtherResponse are
 * bypassed, while its onError still applies to 10105.
 */
package app.request;

import android.text.TextUtils;

import java.util.Hashtable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.entity.MessageInfo;
import app.entity.SortTypeItem;
import app.model.AppInfo;
import app.model.PageResult;

public class SearchRequest extends PagedRequest<AppInfo> {
    public List<AppInfo> secondList;
    public List<SortTypeItem> hotClasses;
    public List<MessageInfo> tags;

    public SearchRequest loadSearch(int page, String lastId, int pageSize, String content) {
        Hashtable<String, Object> params = new Hashtable<String, Object>();
        params.put("cmd", 10208);
        addParams(params);
        // Turning null into "" keeps the keyword key in the request, because putParam drops null
        // values.
        if (content == null) content = "";
        putParam("keyword", content);
        sendRequest(10105, page, lastId, pageSize, AppInfo.class);
        return this;
    }

    @Override
    public boolean onResponse(int cmd, String param, String error) {
        if (cmd == 10105 && !TextUtils.isEmpty(param)) {
            // The result is set before the extra lists, so a reply without "list2" or "hotclass"
            // still yields a page. getString then throws, the error is printed, and success is
            // still set after the catch.
            setResult(PageResult.parse(param, AppInfo.class));
            try {
                JSONObject jsonObject = new JSONObject(param);
                setSecondList(AppInfo.parseList(jsonObject.getString("list2")));
                // If "list2" is missing, hot classes are not read either, because the throw skips
                // this line.
                setHotClasses(SortTypeItem.parseList(jsonObject.getString("hotclass")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            setSuccess(true);
        } else if (cmd == 10208) {
            try {
                JSONObject jsonObject = new JSONObject(param);
                int type = jsonObject.optInt("type");
                String listStr = jsonObject.optString("list");
                // Tags are stored only when the reply's type is 2; other types leave tags as they
                // were.
                if (listStr != null && type == 2) {
                    setTags(MessageInfo.parseList(listStr));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    public void setTags(List<MessageInfo> tags) {
        this.tags = tags;
    }

    public void setSecondList(List<AppInfo> secondList) {
        this.secondList = secondList;
    }

    public List<SortTypeItem> getHotClasses() {
        return hotClasses;
    }

    public void setHotClasses(List<SortTypeItem> hotClasses) {
        this.hotClasses = hotClasses;
    }

    public List<MessageInfo> getTags() {
        return tags;
    }

    public List<AppInfo> getSecondList() {
        return secondList;
    }
}
