/*
 * Holds one game event entry, a title and the address of its page, as Gson fills it from JSON, and
 * passes it between Android components as a Parcelable.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 游戏活动
 */
public class ActivityItem implements Parcelable {

    @SerializedName("title")
    public String title;

    /**
     * 活动页地址
     */
    @SerializedName("jumpurl")
    public String jumpUrl;

    public ActivityItem() {
    }

    public String getTitle() {
        return title;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the same fields in the same order.
        dest.writeString(title);
        dest.writeString(jumpUrl);
    }

    /**
     * The constructor reads title and then jumpUrl, as they were written. A new field must be
     * added at the same position in both methods, or every later value shifts.
     */
    public ActivityItem(Parcel in) {
        title = in.readString();
        jumpUrl = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds an ActivityItem from a Parcel.
     */
    public static final Creator<ActivityItem> CREATOR = new Creator<ActivityItem>() {
        @Override
        public ActivityItem createFromParcel(Parcel in) {
            return new ActivityItem(in);
        }

        @Override
        public ActivityItem[] newArray(int size) {
            return new ActivityItem[size];
        }
    };
}
