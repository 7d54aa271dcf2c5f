/*
 * Gson model of one red-dot entry: a type, a display status, a version code kept as a string and a
 * count. A missing key leaves its field at 0 or null.
 */
package app.core.client.common.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 红点：status 1 为显示，versioncode 变化后才再次显示
 */
public class RedDotInfo {

    @SerializedName("type")
    public int type;

    @SerializedName("status")
    public int status;

    @SerializedName("versioncode")
    public String versionCode;

    @SerializedName("count")
    public int count;

    public RedDotInfo() {
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public int getCount() {
        return count;
    }
}
