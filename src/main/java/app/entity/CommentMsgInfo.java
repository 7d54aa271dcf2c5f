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

    public CommentMsgInfo() {
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
