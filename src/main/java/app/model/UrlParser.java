/*
 * Carries one action in two ways: parse fills its five fields from JSON through Gson, and the
 * Parcelable methods write them into a Parcel and read them back.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * 动作信息：服务器下发的跳转动作，如 {"type":24,"param":"1001"}。
 * AppNavigator.dispatchAction switches on type; url, title, content and param are read by the types
 * that need them.
 */
public class UrlParser implements Parcelable {

    /**
     * 动作类型
     */
    @SerializedName("type")
    public int type;

    /**
     * 网页地址
     */
    @SerializedName("url")
    public String url;

    /**
     * 标题
     */
    @SerializedName("title")
    public String title;

    /**
     * 文本内容，如复制或提示的文字
     */
    @SerializedName("content")
    public String content;

    /**
     * 参数，如游戏id、攻略id
     */
    @SerializedName("param")
    public String param;

    public UrlParser() {
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getParam() {
        return param;
    }

    /**
     * Returns null for null or empty input and throws JsonSyntaxException on malformed JSON;
     * absent keys leave type at 0 and the texts null.
     */
    public static UrlParser parse(String json) {
        return new Gson().fromJson(json, UrlParser.class);
    }

    @Override
    public int describeContents() {
        // Zero: the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the same fields in the same order.
        dest.writeInt(type);
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(param);
    }

    /**
     * Reading in another order would shift values into the wrong fields; a null string written
     * comes back null.
     */
    public UrlParser(Parcel in) {
        type = in.readInt();
        url = in.readString();
        title = in.readString();
        content = in.readString();
        param = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild a UrlParser from a parcel; newArray gives
     * an array of nulls.
     */
    public static final Creator<UrlParser> CREATOR = new Creator<UrlParser>() {
        @Override
        public UrlParser createFromParcel(Parcel in) {
            return new UrlParser(in);
        }

        @Override
        public UrlParser[] newArray(int size) {
            return new UrlParser[size];
        }
    };
}
