/*
 * Gson data holder for one points task, read back through plain getters; JSON keys map to fields
 * through SerializedName, for example taskid to taskId, integral to integrals and buttontext to
 * buttonText.
 */
package app.core.main.common.model;

import com.google.gson.annotations.SerializedName;

import app.model.UrlParser;

/**
 * 赚积分任务：status 0 去完成，1 可领取，其余已完成
 */
public class MakeMoneyTask {

    @SerializedName("taskid")
    public String taskId;

    @SerializedName("title")
    public String title;

    @SerializedName("desc")
    public String desc;

    @SerializedName("icon")
    public String iconUrl;

    @SerializedName("buttontext")
    public String buttonText;

    /**
     * 奖励积分
     */
    @SerializedName("integral")
    public int integrals;

    @SerializedName("status")
    public int status;

    /**
     * 去完成任务的页面
     */
    @SerializedName("jumpinfo")
    public UrlParser jumpInfo;

    /**
     * Gson fills the fields after creating the object through this no-argument constructor; keys
     * missing from the JSON leave 0 or null.
     */
    public MakeMoneyTask() {
    }

    public String getTaskId() {
        return taskId;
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

    public String getButtonText() {
        return buttonText;
    }

    public int getIntegrals() {
        return integrals;
    }

    public int getStatus() {
        return status;
    }

    public UrlParser getJumpInfo() {
        return jumpInfo;
    }
}
