/*
 * Holds one comment as Gson fills it from the server's JSON keys, and carries it between Android
 * components as a Parcelable. The like count and like status have setters so a screen can update
 * them after a like. writeToParcel and the Parcel constructor must handle the nine fields in the
 * same order, and the user info crosses the parcel as a JSON string.
 */
package app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import app.model.AppInfo;
import lib.shared.sdk.common.account.UserInfo;

/**
 * 评论：praisestatus 1 为已点赞
 */
public class CommentInfo implements Parcelable {

    @SerializedName("commentid")
    public String commentId;

    @SerializedName("content")
    public String content;

    @SerializedName("praisecount")
    public int praiseCount;

    @SerializedName("praisestatus")
    public int praiseStatus;

    /**
     * 评论页地址
     */
    @SerializedName("url")
    public String url;

    /**
     * 评论的游戏
     */
    @SerializedName("appinfo")
    public AppInfo appInfo;

    /**
     * 评论的用户
     */
    @SerializedName("userinfo")
    public UserInfo userInfo;

    /**
     * 游戏评分 1-5（游戏评论）
     */
    @SerializedName("star")
    public int star;

    /**
     * 发表时间（秒）
     */
    @SerializedName("time")
    public long time;

    public CommentInfo() {
    }

    public int getStar() {
        return star;
    }

    /**
     * The value is in seconds, so multiply it by 1000 before building a java.util.Date from it.
     */
    public long getTime() {
        return time;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public int getPraiseStatus() {
        return praiseStatus;
    }

    public String getUrl() {
        return url;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setPraiseStatus(int praiseStatus) {
        this.praiseStatus = praiseStatus;
    }

    /**
     * Gson returns null for null or empty input and throws JsonSyntaxException on malformed JSON.
     */
    public static CommentInfo parse(String json) {
        return new Gson().fromJson(json, CommentInfo.class);
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the same fields in the same order.
        dest.writeString(commentId);
        dest.writeString(content);
        dest.writeInt(praiseCount);
        dest.writeInt(praiseStatus);
        dest.writeString(url);
        // AppInfo is written with its own Parcelable code, and a null appInfo is written as null
        // and read back as null.
        dest.writeParcelable(appInfo, flags);
        // UserInfo is not Parcelable, so it travels as its JSON; null goes as "null" and reads back null.
        dest.writeString(new Gson().toJson(userInfo));
        dest.writeInt(star);
        dest.writeLong(time);
    }

    public CommentInfo(Parcel in) {
        commentId = in.readString();
        content = in.readString();
        praiseCount = in.readInt();
        praiseStatus = in.readInt();
        url = in.readString();
        // The class loader of AppInfo lets the Parcel find that class when it unmarshals the
        // nested object.
        appInfo = in.readParcelable(AppInfo.class.getClassLoader());
        // This read must stay between appInfo and star, because the constructor consumes values
        // strictly in the order writeToParcel wrote them.
        userInfo = new Gson().fromJson(in.readString(), UserInfo.class);
        star = in.readInt();
        time = in.readLong();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances, and newArray
     * sizes arrays of them.
     */
    public static final Creator<CommentInfo> CREATOR = new Creator<CommentInfo>() {
        @Override
        public CommentInfo createFromParcel(Parcel in) {
            return new CommentInfo(in);
        }

        @Override
        public CommentInfo[] newArray(int size) {
            return new CommentInfo[size];
        }
    };
}
