/*
 * A guide's detail as Gson maps it from JSON, with HTML content and share info. favorState,
 * praiseState and praiseCount have setters, so the loaded copy can follow a like or favorite
 * without reloading; no setter keeps the count and praiseState consistent, so the caller changes
 * both.
 */
package core.app.client.common.entity;

import com.google.gson.annotations.SerializedName;

import app.model.ShareInfo;

/**
 * 攻略：favorstate、praisestate 1 为已收藏、已点赞
 */
public class StrategyDetail {

    @SerializedName("strategyid")
    public String id;

    @SerializedName("title")
    public String title;

    /**
     * 正文（html）
     */
    @SerializedName("content")
    public String content;

    @SerializedName("favorstate")
    public int favorState;

    @SerializedName("praisestate")
    public int praiseState;

    /**
     * Updated only through setPraiseCount; changing praiseState leaves this number untouched.
     */
    @SerializedName("praisecount")
    public int praiseCount;

    /**
     * Kept as the server sent it and handed out as is by getShareInfo.
     */
    @SerializedName("shareinfo")
    public ShareInfo shareInfo;

    public StrategyDetail() {
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getFavorState() {
        return favorState;
    }

    public int getPraiseState() {
        return praiseState;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setFavorState(int favorState) {
        this.favorState = favorState;
    }

    public void setPraiseState(int praiseState) {
        this.praiseState = praiseState;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }
}
