/*
 * Describes one sub-account under an SDK login as Gson fills it from JSON. It travels across
 * Android components as a Parcelable, with its four fields written and read in matching order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * SDK小号信息
 */
public class AltInfo implements Parcelable {

    /**
     * 小号id
     */
    @SerializedName("altid")
    public String id;

    /**
     * 小号账号
     */
    @SerializedName("account")
    public String account;

    /**
     * 小号备注
     */
    @SerializedName("remark")
    public String remark;

    /**
     * 小号类型，1为可选择登录
     */
    @SerializedName("type")
    public int type;

    public AltInfo() {
    }

    /**
     * The id comes from the JSON key altid; the Java field name does not affect parsing.
     */
    public String getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Gson leaves 0 when the type key is absent, and 0 is not the selectable value.
     */
    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the same fields in the same order.
        dest.writeString(id);
        dest.writeString(account);
        dest.writeString(remark);
        // The type is written last as an int, and the Parcel constructor reads it last with
        // readInt.
        dest.writeInt(type);
    }

    public AltInfo(Parcel in) {
        id = in.readString();
        account = in.readString();
        remark = in.readString();
        type = in.readInt();
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds an AltInfo from a Parcel, and
     * newArray sizes arrays of them.
     */
    public static final Creator<AltInfo> CREATOR = new Creator<AltInfo>() {
        @Override
        public AltInfo createFromParcel(Parcel in) {
            return new AltInfo(in);
        }

        @Override
        public AltInfo[] newArray(int size) {
            return new AltInfo[size];
        }
    };
}
