/*
 * Gson model of an update notice: the texts for the prompt, a limit on how often it is shown, and
 * two int flags for forced update and for the action taken. parse builds one from a JSON string
 * with a new Gson on each call.
 */
package app.core.client.common.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import app.model.AppInfo;

/**
 * 应用更新信息：forcetype 1 为强制更新，actiontype 1 为打开 actionurl，否则下载 appinfo
 */
public class UpdateInfo {

    @SerializedName("msgid")
    public String msgId;

    /**
     * 最多提示次数
     */
    @SerializedName("tipstimes")
    public int tipsTimes;

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    /**
     * A missing forcetype parses as 0, which the class comment treats as an optional update.
     */
    @SerializedName("forcetype")
    public int forceType;

    /**
     * Likewise a missing actiontype parses as 0, which selects downloading appInfo rather than
     * opening actionUrl.
     */
    @SerializedName("actiontype")
    public int actionType;

    @SerializedName("actionurl")
    public String actionUrl;

    /**
     * Parsed as a nested AppInfo object; it is null when the key is absent.
     */
    @SerializedName("appinfo")
    public AppInfo appInfo;

    public UpdateInfo() {
    }

    public String getMsgId() {
        return msgId;
    }

    public int getTipsTimes() {
        return tipsTimes;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getForceType() {
        return forceType;
    }

    public int getActionType() {
        return actionType;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    /**
     * Gson returns null for null or empty input and throws JsonSyntaxException on malformed JSON.
     */
    public static UpdateInfo parse(String json) {
        return new Gson().fromJson(json, UpdateInfo.class);
    }
}
