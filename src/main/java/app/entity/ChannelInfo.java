package app.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import app.model.AppInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页安利墙的一项：推荐的游戏与推荐语
 */
public class ChannelInfo {

    @SerializedName("title")
    public String title;

    /**
     * 推荐语
     */
    @SerializedName("content")
    public String content;

    @SerializedName("appinfo")
    public AppInfo appInfo;

    public ChannelInfo() {
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    /**
     * A TypeToken keeps the element type, which a generic List erases at runtime. Gson returns an
     * ArrayList, or null for null or empty input.
     */
    public static List<ChannelInfo> parseList(String json) {
        Type type = new TypeToken<ArrayList<ChannelInfo>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }
}
