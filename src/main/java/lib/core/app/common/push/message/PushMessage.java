/*
 * Gson model of a push payload. userid, title, content and jumpinfo are read from JSON under those
 * keys, while messageId has no annotation and is set afterwards through setMessageId.
 */
package lib.core.app.common.push.message;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import app.model.UrlParser;

/**
 * 推送透传消息；userid 非空时只发给该用户
 */
public class PushMessage {

    /**
     * 推送平台的消息id
     */
    public String messageId;

    @SerializedName("userid")
    public String userId;

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    @SerializedName("jumpinfo")
    public UrlParser jumpInfo;

    public PushMessage() {
    }

    public String getMessageId() {
        return messageId;
    }

    public String getUserId() {
        return userId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public UrlParser getJumpInfo() {
        return jumpInfo;
    }

    /**
     * Lets the caller attach the push platform's id after parsing; PushMessageDispatcher uses it
     * as the notification id.
     */
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    /**
     * Gson returns null for null or empty input and throws JsonSyntaxException on malformed JSON.
     */
    public static PushMessage parse(String json) {
        return new Gson().fromJson(json, PushMessage.class);
    }
}
