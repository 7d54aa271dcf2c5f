/*
 * One sub-account that can be recycled or redeemed, read by Gson from the keys in the annotations.
 * The fields are public, and the getters return them unchanged. Any key missing from the JSON
 * leaves its number at 0 and its string null.
 */
package core.platform.app.common.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 可回收或赎回的小号；status 1 为已超时
 */
public class RecycleAltItem {

    /**
     * 小号id
     */
    @SerializedName("altid")
    public String id;

    /**
     * 小号昵称
     */
    @SerializedName("altnickname")
    public String name;

    /**
     * 小号充值总金额
     */
    @SerializedName("alttotalmoney")
    public float totalRecharge;

    /**
     * Only 1 has a meaning stated in this code (timed out, per the class note); other values are
     * passed through as received.
     */
    @SerializedName("status")
    public int status;

    /**
     * 卖出说明
     */
    @SerializedName("desc")
    public String desc;

    /**
     * 回收价（平台币）
     */
    @SerializedName("price")
    public int price;

    public RecycleAltItem() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getTotalRecharge() {
        return totalRecharge;
    }

    public int getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    public int getPrice() {
        return price;
    }
}
