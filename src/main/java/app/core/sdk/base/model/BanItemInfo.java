/*
 * Holds one entry that Gson reads from JSON. It maps the keys appid, appname and packagename onto
 * three public fields, which the getters return unchanged.
 */
package app.core.sdk.base.model;

import com.google.gson.annotations.SerializedName;

/**
 * 被封禁的应用
 */
public class BanItemInfo {

    @SerializedName("appid")
    public String appId;

    @SerializedName("appname")
    public String appName;

    @SerializedName("packagename")
    public String packageName;

    public BanItemInfo() {
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }
}
