/*
 * Gson model of the home page's three ranking lists, read from the JSON keys sellwelllist,
 * newgamelist and downloadlist. parse builds one from a string with a new Gson on each call.
 */
package app.core.client.common.data;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import app.model.AppInfo;

import java.util.List;

/**
 * 首页排行榜
 */
public class HomeRankData {

    /**
     * 畅销榜
     */
    @SerializedName("sellwelllist")
    public List<AppInfo> sellWellRankList;

    /**
     * 新游榜
     */
    @SerializedName("newgamelist")
    public List<AppInfo> newGameRankList;

    /**
     * 下载榜
     */
    @SerializedName("downloadlist")
    public List<AppInfo> downloadRankList;

    /**
     * Gson fills the fields of this no-argument instance. A list whose key is missing stays null,
     * not empty, so callers must check the getters for null.
     */
    public HomeRankData() {
    }

    public List<AppInfo> getSellWellRankList() {
        return sellWellRankList;
    }

    public List<AppInfo> getNewGameRankList() {
        return newGameRankList;
    }

    public List<AppInfo> getDownloadRankList() {
        return downloadRankList;
    }

    /**
     * Gson returns null for null or empty input and throws JsonSyntaxException on malformed JSON.
     */
    public static HomeRankData parse(String json) {
        return new Gson().fromJson(json, HomeRankData.class);
    }
}
