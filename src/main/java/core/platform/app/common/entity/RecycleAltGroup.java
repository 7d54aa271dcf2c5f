/*
 * Gson entity for one game together with its recyclable sub-accounts; RecycleAltPresenter loads
 * pages of these, and each group's items come from altaccountlist.
 */
package core.platform.app.common.entity;

import com.google.gson.annotations.SerializedName;

import app.model.AppInfo;

import java.util.List;

/**
 * 一个游戏及其可回收的小号
 */
public class RecycleAltGroup {

    @SerializedName("appinfo")
    public AppInfo info;

    @SerializedName("altaccountlist")
    public List<RecycleAltItem> items;

    public RecycleAltGroup() {
    }

    public AppInfo getInfo() {
        return info;
    }

    public List<RecycleAltItem> getItems() {
        return items;
    }
}
