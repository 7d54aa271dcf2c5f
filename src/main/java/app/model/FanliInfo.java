/*
 * Holds the recharge rebate text, an HTML description and a short tip, as Gson fills it from JSON,
 * and passes it between Android components as a Parcelable.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 充值返利信息
 */
public class FanliInfo implements Parcelable {

    /**
     * 返利说明（html）
     */
    @SerializedName("text")
    public String text;

    /**
     * 返利提示
     */
    @SerializedName("tip")
    public String tip;

    public FanliInfo() {
    }

    /**
     * The text contains HTML markup, so a plain TextView shows the tags unless the text is
     * rendered as HTML first.
     */
    public String getText() {
        return text;
    }

    public String getTip() {
        return tip;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the same fields in the same order.
        dest.writeString(text);
        dest.writeString(tip);
    }

    /**
     * The constructor reads text and then tip, as they were written. Either may be null, because a
     * string written as null reads back as null.
     */
    public FanliInfo(Parcel in) {
        text = in.readString();
        tip = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds a FanliInfo from a Parcel.
     */
    public static final Creator<FanliInfo> CREATOR = new Creator<FanliInfo>() {
        @Override
        public FanliInfo createFromParcel(Parcel in) {
            return new FanliInfo(in);
        }

        @Override
        public FanliInfo[] newArray(int size) {
            return new FanliInfo[size];
        }
    };
}
