/*
 * Holds share content, namely title, text, image and target link, built either by Gson from JSON
 * or from a Parcel. parse turns a JSON string into an instance. writeToParcel and the Parcel
 * constructor move the four strings in one fixed order, so an instance can pass between Android
 * components. CREATOR is what Android calls to rebuild it.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * 分享信息
 */
public class ShareInfo implements Parcelable {

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    /**
     * 分享图片
     */
    @SerializedName("imageurl")
    public String imageUrl;

    /**
     * 分享链接
     */
    @SerializedName("targeturl")
    public String targetUrl;

    public ShareInfo() {
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    /**
     * Gson returns null for null or empty input and throws JsonSyntaxException on malformed JSON.
     */
    public static ShareInfo parse(String json) {
        // Builds a new Gson on every call; fields missing from the JSON stay null.
        return new Gson().fromJson(json, ShareInfo.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the same fields in the same order.
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(imageUrl);
        // targetUrl is written last and read last; if the two sides were reordered, the link would
        // land in imageUrl.
        dest.writeString(targetUrl);
    }

    public ShareInfo(Parcel in) {
        title = in.readString();
        content = in.readString();
        imageUrl = in.readString();
        targetUrl = in.readString();
    }

    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel in) {
            return new ShareInfo(in);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            // Array factory required by Parcelable.Creator; every entry starts as null.
            return new ShareInfo[size];
        }
    };
}
