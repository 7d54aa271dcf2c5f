/*
 * One VIP table row with a level number and a name, filled by Gson or by the setters and passed
 * between components as a Parcelable. Of the models shown, it is the only one with setters, so
 * callers can build or change rows by hand.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * VIP表的一行
 */
public class VipTableInfo implements Parcelable {

    /**
     * VIP等级
     */
    @SerializedName("level")
    public int level;

    /**
     * 名称
     */
    @SerializedName("name")
    public String name;

    public VipTableInfo() {
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    /**
     * Stores any int without a range check.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the same fields in the same order.
        dest.writeInt(level);
        // The level goes first as an int and the name follows; the Parcel constructor reads them
        // back in that order.
        dest.writeString(name);
    }

    public VipTableInfo(Parcel in) {
        level = in.readInt();
        name = in.readString();
    }

    public static final Creator<VipTableInfo> CREATOR = new Creator<VipTableInfo>() {
        @Override
        public VipTableInfo createFromParcel(Parcel in) {
            return new VipTableInfo(in);
        }

        @Override
        public VipTableInfo[] newArray(int size) {
            return new VipTableInfo[size];
        }
    };
}
