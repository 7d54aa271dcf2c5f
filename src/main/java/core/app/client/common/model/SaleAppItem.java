/*
 * One game in the sell-a-role search results, filled by Gson from the JSON keys in the annotations
 * and read through getters only.
 */
package core.app.client.common.model;

import com.google.gson.annotations.SerializedName;

/**
 * 可出售角色的游戏（按关键字搜索）
 */
public class SaleAppItem {

    @SerializedName("appid")
    public String appId;

    @SerializedName("appname")
    public String appName;

    @SerializedName("icon")
    public String icon;

    @SerializedName("classname")
    public String className;

    @SerializedName("desc")
    public String desc;

    public SaleAppItem() {
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getIcon() {
        return icon;
    }

    public String getClassName() {
        return className;
    }

    public String getDesc() {
        return desc;
    }
}
