/*
 * Holds one gift pack as Gson parses it from JSON and lets it pass between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must stay in step: both handle the ten
 * plain fields and then the nested AppInfo in one fixed order. Adding, removing or reordering a
 * field on one side only shifts every later read onto the wrong value. CREATOR is what Android
 * calls to rebuild an instance from a Parcel or to make an array of them.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 礼包信息
 */
public class GiftInfo implements Parcelable {

    /**
     * 礼包id
     */
    @SerializedName("giftid")
    public String id;

    /**
     * 礼包名称
     */
    @SerializedName("title")
    public String title;

    @SerializedName("icon")
    public String icon;

    /**
     * 礼包类型，3为充值礼包
     */
    @SerializedName("type")
    public int type;

    /**
     * 领取状态，2为已领取
     */
    @SerializedName("status")
    public int status;

    /**
     * 礼包码
     */
    @SerializedName("code")
    public String code;

    /**
     * 领取条件
     */
    @SerializedName("condition")
    public String condition;

    /**
     * 礼包内容
     */
    @SerializedName("content")
    public String content;

    /**
     * 使用方法
     */
    @SerializedName("method")
    public String method;

    /**
     * 有效期
     */
    @SerializedName("validity")
    public String periodOfValidity;

    /**
     * 礼包所属的游戏（全部礼包、我的礼包）
     */
    @SerializedName("appinfo")
    public AppInfo appInfo;

    /**
     * No-argument constructor for building an instance by hand; Gson also uses it, and then sets
     * the fields it finds in the JSON.
     */
    public GiftInfo() {
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getCondition() {
        return condition;
    }

    public String getContent() {
        return content;
    }

    public String getMethod() {
        return method;
    }

    public String getPeriodOfValidity() {
        return periodOfValidity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the same fields in the same order.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(icon);
        // type and status go out as ints, so a missing JSON key arrives as 0, which is neither the
        // recharge type 3 nor the claimed status 2.
        dest.writeInt(type);
        dest.writeInt(status);
        dest.writeString(code);
        dest.writeString(condition);
        dest.writeString(content);
        dest.writeString(method);
        dest.writeString(periodOfValidity);
        // The nested AppInfo is written last as a Parcelable with the same flags; a null appInfo
        // is recorded as null and read back as null.
        dest.writeParcelable(appInfo, flags);
    }

    public GiftInfo(Parcel in) {
        id = in.readString();
        title = in.readString();
        icon = in.readString();
        type = in.readInt();
        status = in.readInt();
        code = in.readString();
        condition = in.readString();
        content = in.readString();
        method = in.readString();
        periodOfValidity = in.readString();
        // Must stay the last read because it was the last write; the AppInfo class loader lets the
        // Parcel find the class while unmarshalling.
        appInfo = in.readParcelable(AppInfo.class.getClassLoader());
    }

    public static final Creator<GiftInfo> CREATOR = new Creator<GiftInfo>() {
        @Override
        public GiftInfo createFromParcel(Parcel in) {
            return new GiftInfo(in);
        }

        @Override
        public GiftInfo[] newArray(int size) {
            // Array factory required by Parcelable.Creator; every entry starts as null.
            return new GiftInfo[size];
        }
    };
}
