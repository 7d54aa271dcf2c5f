/*
 * Describes one voucher and its owning game as Gson fills it from JSON. It turns the discount and
 * threshold into display text through MoneyFormat, and travels between Android components as a
 * Parcelable. setStatus and setAppInfo let screens update a voucher after it arrives. The parcel
 * code writes and reads the six fields in the same order, with the game nested as its own
 * Parcelable.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import core.lib.sdk.common.utils.MoneyFormat;

/**
 * 代金券：满 limit 减 discount；status 1 为已领取
 */
public class CouponInfo implements Parcelable {

    @SerializedName("couponid")
    public String couponId;

    /**
     * 代金券类型
     */
    @SerializedName("coupontype")
    public int couponType;

    @SerializedName("status")
    public int status;

    /**
     * 减免金额
     */
    @SerializedName("discount")
    public int discountAmount;

    /**
     * 使用门槛金额
     */
    @SerializedName("limit")
    public int limitAmount;

    /**
     * 所属游戏
     */
    @SerializedName("appinfo")
    public AppInfo appInfo;

    public CouponInfo() {
    }

    public String getCouponId() {
        return couponId;
    }

    public int getCouponType() {
        return couponType;
    }

    public int getStatus() {
        return status;
    }

    public int getDiscountAmount() {
        return discountAmount;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    /**
     * The setter changes only this in-memory copy, and a later writeToParcel carries the new
     * value.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    /**
     * Amounts are in cents like every money value; the texts are in yuan, e.g. 1000 as "10".
     */
    public String getDiscountText() {
        return MoneyFormat.format(discountAmount);
    }

    /**
     * limitAmount has no plain getter, so this text is its only accessor in the class.
     */
    public String getLimitText() {
        return MoneyFormat.format(limitAmount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the same fields in the same order.
        dest.writeString(couponId);
        dest.writeInt(couponType);
        dest.writeInt(status);
        dest.writeInt(discountAmount);
        dest.writeInt(limitAmount);
        // A null appInfo is allowed and is read back as null.
        dest.writeParcelable(appInfo, flags);
    }

    public CouponInfo(Parcel in) {
        couponId = in.readString();
        couponType = in.readInt();
        status = in.readInt();
        discountAmount = in.readInt();
        limitAmount = in.readInt();
        // The class loader of AppInfo lets the Parcel find that class for the nested object.
        appInfo = in.readParcelable(AppInfo.class.getClassLoader());
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds a CouponInfo from a Parcel.
     */
    public static final Creator<CouponInfo> CREATOR = new Creator<CouponInfo>() {
        @Override
        public CouponInfo createFromParcel(Parcel in) {
            return new CouponInfo(in);
        }

        @Override
        public CouponInfo[] newArray(int size) {
            return new CouponInfo[size];
        }
    };
}
