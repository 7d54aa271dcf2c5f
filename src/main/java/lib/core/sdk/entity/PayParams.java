/*
 * Carries one payment's amount in fen, goods id and coupon id, and can be written to a Parcel and
 * rebuilt from one, so it can travel in an Intent or Bundle. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, the int first and then the two strings. A
 * new field has to be added at the same position in both.
 */
package lib.core.sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一次支付的参数，交给 PayLauncher：金额（分）、购买的商品、使用的代金券。
 */
public class PayParams implements Parcelable {

    /**
     * 支付金额（分）
     */
    public int amount;

    /**
     * 购买的商品（角色交易）
     */
    public String goodsId;

    /**
     * 使用的代金券
     */
    public String couponId;

    /**
     * Leaves amount at 0 and both ids null until the setters fill them in.
     */
    public PayParams() {
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(amount);
        dest.writeString(goodsId);
        dest.writeString(couponId);
    }

    /**
     * Reads in the order that writeToParcel writes; any mismatch would shift the strings into the
     * wrong fields.
     */
    public PayParams(Parcel in) {
        amount = in.readInt();
        goodsId = in.readString();
        couponId = in.readString();
    }

    /**
     * Used by Parcel to rebuild instances; newArray creates an empty array of the requested size.
     */
    public static final Creator<PayParams> CREATOR = new Creator<PayParams>() {
        @Override
        public PayParams createFromParcel(Parcel in) {
            return new PayParams(in);
        }

        @Override
        public PayParams[] newArray(int size) {
            return new PayParams[size];
        }
    };
}
