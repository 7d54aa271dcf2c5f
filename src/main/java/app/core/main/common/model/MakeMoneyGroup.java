/*
 * Gson data holder for one task group: each field is filled from the JSON key named in its
 * SerializedName annotation, so the icon key lands in iconUrl, and the getters only read the
 * fields back.
 */
package app.core.main.common.model;

import com.google.gson.annotations.SerializedName;

/**
 * 一组赚钱任务（新手、日常 ...），type 即任务列表页的类型
 */
public class MakeMoneyGroup {

    @SerializedName("type")
    public int type;

    @SerializedName("title")
    public String title;

    @SerializedName("desc")
    public String desc;

    @SerializedName("icon")
    public String iconUrl;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
