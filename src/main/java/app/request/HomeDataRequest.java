/*
 * Fetches everything one home screen shows in one batch of fourteen commands, then sorts each
 * reply into its own public field. buildRequest lists the commands and hands them to request.
 * onResponse is then called per command and picks the parser by cmd, so a field is filled only if
 * its command answered with a non-empty body. Callers read the fields, directly or through the
 * getters, after the request finishes. The title from command 10222 goes only to onShowTitle.
 */
package app.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONObject;

import app.base.BaseRequest;
import app.config.ServerConfig;
import app.entity.BannerItem;
import app.entity.ChannelInfo;
import app.entity.ClassGroupInfo;
import app.core.client.common.data.HomeRankData;
import app.entity.MarketApp;
import app.entity.SortTypeItem;
import app.model.AppInfo;
import app.net.UrlProvider;

public class HomeDataRequest extends BaseRequest {
    /**
     * Ranking data from command 10115, parsed from the whole reply.
     */
    public HomeRankData rankData;
    public List<ChannelInfo> channels;
    public List<BannerItem> bannerItems;

    /**
     * Name and items of command 10220, read from its "showname" and "list" keys.
     */
    public String newShowName;
    public List<AppInfo> newShowItems;

    /**
     * Name and items of command 10219, read from the same "showname" and "list" keys as the
     * newShow pair.
     */
    public String showName;
    public List<AppInfo> showItems;

    /**
     * Title and items of command 10218; the title comes from that reply's "showname" key.
     */
    public String classTitle;
    public List<AppInfo> classItems;

    /**
     * Groups from command 10216, parsed from the whole reply.
     */
    public List<ClassGroupInfo> tagItems;

    /**
     * listItems come from the "list" key of command 10206, historyItems from the whole reply of
     * 10207, and timeItems from the "list" key of 10110.
     */
    public List<AppInfo> listItems;
    public List<AppInfo> historyItems;
    public List<AppInfo> timeItems;

    /**
     * Sort types from the "classlist" key of command 10222; that reply's "title" is not stored in
     * any field.
     */
    public List<SortTypeItem> classList;

    public String topicTitle;
    public List<AppInfo> topicApps;

    /**
     * Items from the "list" key of command 12101.
     */
    public List<MarketApp> stateList;

    /**
     * banner is the single item under the "banner" key of command 10213. serverTime is the
     * "servertime" value of command 10110, or 0 when the key is absent, since optLong defaults to
     * 0.
     */
    public BannerItem banner;
    public long serverTime;

    @Override
    public boolean onResponse(int cmd, String param, String error) {
        // An empty or null reply skips every branch and leaves that command's fields untouched,
        // yet the method still returns true.
        if (!TextUtils.isEmpty(param)) {
            try {
                // Success is set before parsing, so any non-empty reply marks the request
                // successful even if its parse then throws.
                setSuccess(true);
                if (cmd == 10219) {
                    JSONObject json = new JSONObject(param);
                    // optString returns "" for a missing key, so a reply without "showname" sets
                    // an empty name rather than null.
                    String showName = json.optString("showname");
                    String listStr = json.optString("list");
                    setShowName(showName);
                    setShowItems(AppInfo.parseList(listStr));
                } else if (cmd == 10115) {
                    setRankData(HomeRankData.parse(param));
                } else if (cmd == 10220) {
                    JSONObject json = new JSONObject(param);
                    String showName = json.optString("showname");
                    String listStr = json.optString("list");
                    setNewShowName(showName);
                    setNewShowItems(AppInfo.parseList(listStr));
                } else if (cmd == 10110) {
                    JSONObject json = new JSONObject(param);
                    String listStr = json.optString("list");
                    setServerTime(json.optLong("servertime"));
                    setTimeItems(AppInfo.parseList(listStr));
                } else if (cmd == 10212) {
                    // Channels, banners, history and tag groups are parsed from the whole reply
                    // body, not from a "list" key.
                    setChannels(ChannelInfo.parseList(param));
                } else if (cmd == 12101) {
                    JSONObject jsonObject = new JSONObject(param);
                    String listStr = jsonObject.optString("list");
                    setStateList(MarketApp.parseList(listStr));
                } else if (cmd == 10218) {
                    JSONObject json = new JSONObject(param);
                    String classTitle = json.optString("showname");
                    String listStr = json.optString("list");
                    setClassTitle(classTitle);
                    setClassItems(AppInfo.parseList(listStr));
                } else if (cmd == 10210) {
                    setBannerItems(BannerItem.parseList(param));
                } else if (cmd == 10206) {
                    JSONObject json = new JSONObject(param);
                    String listStr = json.optString("list");
                    setListItems(AppInfo.parseList(listStr));
                } else if (cmd == 10207) {
                    setHistoryItems(AppInfo.parseList(param));
                } else if (cmd == 10213) {
                    JSONObject json = new JSONObject(param);
                    String bannerStr = json.optString("banner");
                    setBanner(BannerItem.parse(bannerStr));
                } else if (cmd == 10221) {
                    JSONObject json = new JSONObject(param);
                    String topicTitle = json.optString("title");
                    String listStr = json.optString("topicapplist");
                    setTopicTitle(topicTitle);
                    setTopicApps(AppInfo.parseList(listStr));
                } else if (cmd == 10216) {
                    setTagItems(ClassGroupInfo.parseList(param));
                } else if (cmd == 10222) {
                    JSONObject json = new JSONObject(param);
                    String classListTitle = json.optString("title");
                    String listStr = json.optString("classlist");
                    // The title goes to onShowTitle instead of a field, so it is kept only if a
                    // subclass overrides that hook.
                    onShowTitle(classListTitle);
                    setClassList(SortTypeItem.parseList(listStr));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }


    /**
     * Builds the fourteen command tables in a fixed order and sends them as one list to the base
     * server address. Each table is a fresh Hashtable holding "cmd" plus any paging or filter
     * keys. onResponse matches replies by cmd, not by their position in this list.
     */
    public HomeDataRequest buildRequest() {
        ArrayList<Hashtable<String, Object>> list = new ArrayList<>();
        Hashtable<String, Object> params;

        params = new Hashtable<>();
        params.put("cmd", 10219);
        list.add(params);

        // The paged commands in this batch ask for the first page: page 1 from lastid 0, with 10
        // items.
        params = new Hashtable<>();
        params.put("cmd", 10115);
        params.put("rankclass", 5);
        params.put("page", 1);
        params.put("lastid", 0);
        params.put("pagesize", 10);
        list.add(params);

        params = new Hashtable<>();
        params.put("cmd", 10220);
        list.add(params);

        // Command 10110 takes the same first-page paging plus a timetype value, and its reply also
        // carries the server time.
        params = new Hashtable<>();
        params.put("cmd", 10110);
        params.put("timetype", 3);
        params.put("page", 1);
        params.put("lastid", 0);
        params.put("pagesize", 10);
        list.add(params);

        params = new Hashtable<>();
        params.put("cmd", 10212);
        list.add(params);

        // Command 12101 carries state and sorttype filters but no paging keys.
        params = new Hashtable<>();
        params.put("cmd", 12101);
        params.put("state", 1);
        params.put("sorttype", 0);
        list.add(params);

        params = new Hashtable<>();
        params.put("cmd", 10218);
        list.add(params);

        // Command 10210 sends page and pagesize without a lastid.
        params = new Hashtable<>();
        params.put("cmd", 10210);
        params.put("page", 1);
        params.put("pagesize", 10);
        list.add(params);


        params = new Hashtable<>();
        params.put("cmd", 10206);
        params.put("page", 1);
        params.put("lastid", 0);
        params.put("pagesize", 10);
        list.add(params);

        params = new Hashtable<>();
        params.put("cmd", 10207);
        list.add(params);

        params = new Hashtable<>();
        params.put("cmd", 10213);
        list.add(params);

        params = new Hashtable<>();
        params.put("cmd", 10221);
        list.add(params);

        params = new Hashtable<>();
        params.put("cmd", 10216);
        list.add(params);

        // This is the last command of the batch; the whole list is then sent in a single request
        // call.
        params = new Hashtable<>();
        params.put("cmd", 10222);
        list.add(params);

        request(new HomeDataUrlProvider(), list);
        return this;
    }

    // Receives the title of the class list; does nothing by default
    public void onShowTitle(String showTitle) {
    }

    public HomeRankData getRankData() {
        return rankData;
    }

    public void setRankData(HomeRankData rankData) {
        this.rankData = rankData;
    }

    public List<ChannelInfo> getChannels() {
        return channels;
    }

    public void setChannels(List<ChannelInfo> channels) {
        this.channels = channels;
    }

    public List<BannerItem> getBannerItems() {
        return bannerItems;
    }

    public void setBannerItems(List<BannerItem> bannerItems) {
        this.bannerItems = bannerItems;
    }

    public List<AppInfo> getShowItems() {
        return showItems;
    }

    public void setShowItems(List<AppInfo> showItems) {
        this.showItems = showItems;
    }

    public List<AppInfo> getClassItems() {
        return classItems;
    }

    public void setClassItems(List<AppInfo> classItems) {
        this.classItems = classItems;
    }

    public List<AppInfo> getListItems() {
        return listItems;
    }

    public void setListItems(List<AppInfo> listItems) {
        this.listItems = listItems;
    }

    public List<AppInfo> getHistoryItems() {
        return historyItems;
    }

    public void setHistoryItems(List<AppInfo> historyItems) {
        this.historyItems = historyItems;
    }

    public BannerItem getBanner() {
        return banner;
    }

    public void setBanner(BannerItem banner) {
        this.banner = banner;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getClassTitle() {
        return classTitle;
    }

    public void setClassTitle(String classTitle) {
        this.classTitle = classTitle;
    }

    public List<AppInfo> getTimeItems() {
        return timeItems;
    }

    public void setTimeItems(List<AppInfo> timeItems) {
        this.timeItems = timeItems;
    }

    public List<MarketApp> getStateList() {
        return stateList;
    }

    public void setStateList(List<MarketApp> stateList) {
        this.stateList = stateList;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public List<AppInfo> getTopicApps() {
        return topicApps;
    }

    public void setTopicApps(List<AppInfo> topicApps) {
        this.topicApps = topicApps;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public String getNewShowName() {
        return newShowName;
    }

    public void setNewShowName(String newShowName) {
        this.newShowName = newShowName;
    }

    public List<AppInfo> getNewShowItems() {
        return newShowItems;
    }

    public void setNewShowItems(List<AppInfo> newShowItems) {
        this.newShowItems = newShowItems;
    }

    public List<ClassGroupInfo> getTagItems() {
        return tagItems;
    }

    public void setTagItems(List<ClassGroupInfo> tagItems) {
        this.tagItems = tagItems;
    }

    public List<SortTypeItem> getClassList() {
        return classList;
    }

    public void setClassList(List<SortTypeItem> classList) {
        this.classList = classList;
    }

    /**
     * Points the batch at the base server address from ServerConfig, the same address every
     * provider in this package returns.
     */
    public static class HomeDataUrlProvider extends UrlProvider {
        @Override
        public String getUrl() {
            return ServerConfig.getBaseUrl();
        }
    }

}
