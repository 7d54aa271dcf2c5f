/*
 * Holds one reply notification about a comment, with its fields filled by Gson from the keys in
 * @SerializedName. It has getters only and no parsing or Parcelable code of its own.
 */
package app.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 评论消息
 */
public class CommentMsgInfo {

    /**
     * 评论id
     */
    @SerializedName("commentid")
    public String id;

    /**
     * 评论页地址
     */
    @SerializedName("url")
    public String url;

    /**
     * 回复者的昵称、头像，回复的内容，时间（秒）
     */
    @SerializedName("nickname")
    public String nickname;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("content")
    public String content;

    @SerializedName("time")
    public long time;

    public CommentMsgInfo() {
    }

    /**
     * The id comes from the JSON key commentid, so renaming the field does not change parsing.
     */
    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    /**
     * Multiply the value by 1000 before passing it to java.util.Date.
     */
    public long getTime() {
        return time;
    }
}
