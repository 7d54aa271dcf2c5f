/*
 * Carries a game's payment request, the amount in cents and an optional coupon id, filled in by
 * Gson from the money and couponid keys. It can be put in an Intent as a Parcelable, writing and
 * reading the two fields in the same order.
 */
package core.lib.sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import core.lib.sdk.common.utils.MoneyFormat;

/**
 * SDK支付信息
 */
public class PayInfo implements Parcelable {

    /**
     * 支付金额
     */
    @SerializedName("money")
    public int money;

    /**
     * 使用的代金券
     */
    @SerializedName("couponid")
    public String couponId;

    public PayInfo() {
    }

    /**
     * Amount in cents.
     */
    public int getMoney() {
        return money;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    /**
     * money is in cents; MoneyFormat shows it in yuan, e.g. 1250 as "12.5".
     */
    public String getMoneyText() {
        return MoneyFormat.format(money);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the same fields in the same order.
        dest.writeInt(money);
        dest.writeString(couponId);
    }

    /**
     * Must read in the same order writeToParcel writes, money first and then couponId, or the
     * values get mixed up.
     */
    public PayInfo(Parcel in) {
        money = in.readInt();
        couponId = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<PayInfo> CREATOR = new Creator<PayInfo>() {
        @Override
        public PayInfo createFromParcel(Parcel in) {
            return new PayInfo(in);
        }

        @Override
        public PayInfo[] newArray(int size) {
            return new PayInfo[size];
        }
    };
}
