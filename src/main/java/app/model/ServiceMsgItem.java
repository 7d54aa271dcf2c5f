/*
 * One service message from JSON, with a title, text and an optional jump action parsed into
 * UrlParser.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * 服务消息
 */
public class ServiceMsgItem {

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    @SerializedName("jumpinfo")
    public UrlParser jumpInfo;

    public ServiceMsgItem() {
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * Null when the message carries no jumpinfo object.
     */
    public UrlParser getJumpInfo() {
        return jumpInfo;
    }
}
