/*
 * A tag name and colour string, parsed by Gson and passed between components as a Parcelable. The
 * write order and the read order, name and then color, must match.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 应用标签
 */
public class TagItem implements Parcelable {

    /**
     * 标签名称
     */
    @SerializedName("name")
    public String name;

    /**
     * 标签颜色，如 #FF6600
     */
    @SerializedName("color")
    public String color;

    public TagItem() {
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the colour string as sent, for example #FF6600; nothing here checks or parses it.
     */
    public String getColor() {
        return color;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the same fields in the same order.
        dest.writeString(name);
        dest.writeString(color);
    }

    public TagItem(Parcel in) {
        // Reads name before color, mirroring writeToParcel; swapping either side swaps the two
        // values.
        name = in.readString();
        color = in.readString();
    }

    public static final Creator<TagItem> CREATOR = new Creator<TagItem>() {
        @Override
        public TagItem createFromParcel(Parcel in) {
            return new TagItem(in);
        }

        @Override
        public TagItem[] newArray(int size) {
            return new TagItem[size];
        }
    };
}
