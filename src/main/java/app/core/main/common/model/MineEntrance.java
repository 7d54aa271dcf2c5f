/*
 * Gson data holder for one entry on the mine page: title, an icon URL from the icon key, and the
 * jumpinfo object parsed into a UrlParser exposed as getAction.
 */
package app.core.main.common.model;

import com.google.gson.annotations.SerializedName;

import app.model.UrlParser;

/**
 * 我的页面的入口
 */
public class MineEntrance {

    @SerializedName("title")
    public String title;

    @SerializedName("icon")
    public String iconUrl;

    @SerializedName("jumpinfo")
    public UrlParser action;

    public MineEntrance() {
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public UrlParser getAction() {
        return action;
    }
}
